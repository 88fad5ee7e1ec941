/*
 * Maps one page of replies to a comment. ObjectBean wraps the list, and each reply carries its id,
 * its text, its date and its own like count and state.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Replies to one comment (comment_detail.rm), one page; object holds commentList.
 */
public class ReplyDetailBean {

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
        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * Lighter than the comment classes in the detail beans: it has no author name, avatar or
         * reply count, and it is not Serializable, so a reply cannot be put into an Intent as a
         * Serializable extra.
         */
        public static class CommentListBean {
            private String commentId;
            private String content;
            private String createDate;
            private int praise;
            private int isPraise;

            public String getCommentId() {
                return commentId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getPraise() {
                return praise;
            }

            /**
             * setPraise and setIsPraise let a like on a reply update that row in place.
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
