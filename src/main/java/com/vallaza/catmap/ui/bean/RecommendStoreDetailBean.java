/*
 * Maps the detail reply for one recommended restaurant. ObjectBean joins four parts: the
 * recommendation article, a RestaurantBeanX wrapper that pairs the restaurant card with its
 * coupons, the user's two int flags, and the first comments. The comment class is Serializable and
 * has setters for its like count and state; every other class here is read-only through getters.
 * Coupons are at getObject().getRestaurant().getSysCouponList(), and the card sits one level
 * deeper, behind a second getRestaurant() call.
 */
package com.vallaza.catmap.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended restaurant (recommend_details.rm): article, restaurant card with coupons, like/collect flags, a page
 * of comments.
 */
public class RecommendStoreDetailBean {

    private String info;
    private int code;
    /**
     * Fields that were never filled stay null, so each step of a chain such as
     * getObject().getRestaurant().getRestaurant() needs its own null check.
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
        private RecommendBean recommend;
        /**
         * Typed as RestaurantBeanX, not RestaurantBean, so the card and its coupons arrive side by
         * side; the two getRestaurant methods at different levels return different types.
         */
        private RestaurantBeanX restaurant;
        /**
         * Article-level flags with no setters, unlike the per-comment flags, which can be changed.
         */
        private int isPraise;
        private int isCollecon;
        /**
         * Same shape as the CommentListBean in RecommendOthersBean, but a separate class, so the
         * two are not interchangeable and a value read from an Intent must be cast to the matching
         * one.
         */
        private List<CommentListBean> commentList;

        public RecommendBean getRecommend() {
            return recommend;
        }

        public RestaurantBeanX getRestaurant() {
            return restaurant;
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
         * The article: cover image, optional video and its title, HTML content.
         */
        public static class RecommendBean {
            /**
             * Unlike InformationBean in RecommendOthersBean, this class has no title or type, so a
             * screen shared by both kinds of article must cope with the missing title.
             */
            private String video;
            private String head;
            private String remark;
            private String content;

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
         * Wrapper for the restaurant card and the coupons offered with it; either one may be null
         * independently of the other.
         */
        public static class RestaurantBeanX {
            private RestaurantBean restaurant;
            private List<SysCouponListBean> sysCouponList;

            public RestaurantBean getRestaurant() {
                return restaurant;
            }

            public List<SysCouponListBean> getSysCouponList() {
                return sysCouponList;
            }

            public static class RestaurantBean {
                /**
                 * restaurantId is the only identifier on the card.
                 */
                private String restaurantId;
                private String restaurantNameCn;
                private String restaurantNameEn;
                private String restaurantTypeNameCn;
                private String head;
                private String cityName;
                private String remark;
                /**
                 * score and gratuity are doubles, while cost and isSubscribe are Strings, so cost
                 * must be parsed for arithmetic and isSubscribe compared with equals.
                 */
                private double score;
                private String cost;
                private double gratuity;
                private String isSubscribe;

                public String getRestaurantId() {
                    return restaurantId;
                }

                public String getRestaurantNameCn() {
                    return restaurantNameCn;
                }

                public String getRestaurantNameEn() {
                    return restaurantNameEn;
                }

                public String getRestaurantTypeNameCn() {
                    return restaurantTypeNameCn;
                }

                public String getHead() {
                    return head;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getRemark() {
                    return remark;
                }

                public double getScore() {
                    return score;
                }

                public String getCost() {
                    return cost;
                }

                public double getGratuity() {
                    return gratuity;
                }

                public String getIsSubscribe() {
                    return isSubscribe;
                }
            }

            /**
             * couponPrice and targetPrice are both Strings here, whereas StoreDetailBean's coupon
             * keeps couponPrice as a double; parse them before any arithmetic.
             */
            public static class SysCouponListBean {
                private String sysCouponId;
                private String sysCouponName;
                private String couponPrice;
                /**
                 * Null when the coupon has no minimum spend.
                 */
                private String targetPrice;

                public String getSysCouponId() {
                    return sysCouponId;
                }

                public String getSysCouponName() {
                    return sysCouponName;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public String getTargetPrice() {
                    return targetPrice;
                }
            }
        }

        /**
         * One comment; rides in an Intent to the comment detail. praise/isPraise change on a like.
         */
        public static class CommentListBean implements Serializable {
            /**
             * All fields are Strings or ints, so Java serialization of this class works. A new
             * field of a type that is not Serializable would fail at write time with
             * NotSerializableException.
             */
            private String commentId;
            private String userHead;
            private String nickName;
            private String content;
            private String createDate;
            /**
             * Only the number of replies; the replies themselves are not held in this class.
             */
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
             * These two setters are the only mutators, so a like updates praise and isPraise in
             * place on the object already in the list, while every other field stays fixed.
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
