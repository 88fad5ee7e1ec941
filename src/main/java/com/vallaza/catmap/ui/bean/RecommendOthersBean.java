/*
 * Holds the reply for one article: an envelope of info and code wraps an ObjectBean that carries
 * the article text, two int flags for the current user and a list of comments. Every class here is
 * read-only through getters, except the comment class, whose two setters let a like update a row
 * in place.
 */
package com.vallaza.catmap.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An article (information_details.rm): the article, like/collect flags and a page of comments.
 */
public class RecommendOthersBean {

    /**
     * info, code and object follow the same envelope layout as the other reply beans here, apart
     * from YzmInfoBean, which has no object, and TranslateBean.
     */
    private String info;
    private int code;
    /**
     * Never assigned inside this class, so it is null unless filled from outside; check it before
     * descending into information or commentList.
     */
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
        private InformationBean information;
        /**
         * isPraise and isCollecon have no setters, so the article-level like and collect state
         * cannot be changed through this object.
         */
        private int isPraise;
        private int isCollecon;
        /**
         * May be null or empty. Each CommentListBean is Serializable on its own, but ObjectBean is
         * not, so single comments, not this whole object, can be put into an Intent as a
         * Serializable extra.
         */
        private List<CommentListBean> commentList;

        public InformationBean getInformation() {
            return information;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getIsCollecon() {
            return isCollecon;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * The article: title, type ("1".."4"), cover image, optional video and its title, HTML content.
         */
        public static class InformationBean {
            private String title;
            /**
             * informationType is a String, so compare it with equals against "1" to "4", never
             * with ==.
             */
            private String informationType;
            private String video;
            private String head;
            private String remark;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getInformationType() {
                return informationType;
            }

            public String getVideo() {
                return video;
            }

            public String getHead() {
                return head;
            }

            public String getRemark() {
                return remark;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * One comment; rides in an Intent to the comment detail. praise/isPraise change on a like.
         */
        public static class CommentListBean implements Serializable {
            /**
             * Every field is a String or an int, so Java serialization writes all of them. Adding
             * a field of a type that is not Serializable would make writing this object fail with
             * NotSerializableException.
             */
            private String commentId;
            private String userHead;
            private String nickName;
            private String content;
            private String createDate;
            private int replyCounts;
            private int praise;
            private int isPraise;

            public String getCommentId() {
                return commentId;
            }

            public String getUserHead() {
                return userHead;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getReplyCounts() {
                return replyCounts;
            }

            public int getPraise() {
                return praise;
            }

            /**
             * setPraise and setIsPraise are the only mutators in this class, so a like can change
             * the count and state on the object already held by a list, with no refetch; every
             * other field stays as filled.
             */
            public void setPraise(int praise) {
                this.praise = praise;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }
        }
    }
}
