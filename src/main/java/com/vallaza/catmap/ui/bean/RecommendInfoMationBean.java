/*
 * Keeps a list of articles of one type: code and info, then object wrapping informationList, each
 * article with id, title, content, remark, image, video and three counts. The nested classes are
 * static with no setters, so reflection builds and fills them, and a key missing from the reply
 * leaves null or 0.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Articles of one information type (information_list.rm); object holds informationList.
 */
public class RecommendInfoMationBean {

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
        private List<InformationListBean> informationList;

        public List<InformationListBean> getInformationList() {
            return informationList;
        }

        /**
         * content is HTML; video is empty when the article has none.
         */
        public static class InformationListBean {
            private String informationId;
            private String title;
            private String content;
            private String remark;
            private String head;
            /**
             * A missing key leaves null rather than empty, so test for null before isEmpty.
             */
            private String video;
            /**
             * The counts are ints that read 0 when absent; with no setter, a new value comes only
             * with a new reply.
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

            public String getContent() {
                return content;
            }

            public String getRemark() {
                return remark;
            }

            public String getHead() {
                return head;
            }

            public String getVideo() {
                return video;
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
