/*
 * Carries one page of collected articles: code and info, then object wrapping colleconList, each
 * entry an article id, title, head and three counts. No field has a setter, so reflection fills
 * them and missing keys leave null or 0.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * The user's collected articles, one page; object holds colleconList.
 */
public class CollectContent3_Bean {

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
         * Null when the reply lacks the key, and the getter hands back this same list, so changes
         * a caller makes show in the bean.
         */
        private List<ColleconListBean> colleconList;

        public List<ColleconListBean> getColleconList() {
            return colleconList;
        }

        public static class ColleconListBean {
            private String informationId;
            private String title;
            private String head;
            /**
             * views, praise and collection are whole counts that read 0 when absent.
             */
            private int views;
            private int praise;
            private int collection;

            public String getInformationId() {
                return informationId;
            }

            public String getTitle() {
                return title;
            }

            public String getHead() {
                return head;
            }

            public int getViews() {
                return views;
            }

            public int getPraise() {
                return praise;
            }

            public int getCollection() {
                return collection;
            }
        }
    }
}
