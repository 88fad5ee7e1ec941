/*
 * Carries one page of viewed articles: code and info, then object wrapping moreHistoryList, each
 * entry an article's id, title, content and image. None of the fields has a setter, so reflection
 * fills them and missing keys stay null.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Articles the user has viewed, one page; object holds moreHistoryList.
 */
public class HistoryListInfotmationBean {

    private String info;
    private int code;
    private ObjectBean object;
    private boolean refrsh;

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * Null when the reply lacks the key; the getter returns this list itself, not a copy.
         */
        private List<MoreHistoryListBean> moreHistoryList;

        public List<MoreHistoryListBean> getMoreHistoryList() {
            return moreHistoryList;
        }

        public static class MoreHistoryListBean {
            private String informationId;
            private String title;
            /**
             * HTML.
             */
            private String content;
            private String head;

            public String getInformationId() {
                return informationId;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns the markup unchanged, so rendering it as plain text would show the tags.
             */
            public String getContent() {
                return content;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
