/*
 * Maps the detail reply for one restaurant. ObjectBean gathers five independent parts: the
 * restaurant card, its dishes, its packages, the coupons on offer and the diners' reviews, and
 * each list may be null or empty on its own. Every class here is read-only through getters, and
 * none is Serializable, so none of them can be put into an Intent as a Serializable extra. The
 * card holds the fields that need parsing: business hours packed into one String, and coordinates
 * as two doubles.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * One restaurant with its dishes, packages, coupons and reviews (restaurant_details.rm).
 */
public class StoreDetailBean {

    private String info;
    private int code;
    /**
     * Null until filled; check it, and then each part, before use.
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
        /**
         * This card has no restaurantId, unlike the list beans, so the caller must keep the id it
         * fetched this detail with.
         */
        private RestaurantBean restaurant;
        private List<FoodListBean> foodList;
        private List<PackagesListBean> packagesList;
        private List<SysCouponListBean> sysCouponList;
        private List<OrderEvaluateListBean> orderEvaluateList;

        public RestaurantBean getRestaurant() {
            return restaurant;
        }

        public List<FoodListBean> getFoodList() {
            return foodList;
        }

        public List<PackagesListBean> getPackagesList() {
            return packagesList;
        }

        public List<SysCouponListBean> getSysCouponList() {
            return sysCouponList;
        }

        public List<OrderEvaluateListBean> getOrderEvaluateList() {
            return orderEvaluateList;
        }

        /**
         * businessHours holds seven comma-separated entries, Monday first; isCollecon is 1 when
         * the user keeps the restaurant among the favourites.
         */
        public static class RestaurantBean {
            private String restaurantNameCn;
            private String restaurantNameEn;
            private String restaurantTypeNameCn;
            private String addressEn;
            private String head;
            private String remark;
            private String phone;
            /**
             * Split on "," to get the days: for "a,b,c,d,e,f,g", index 0 is Monday's "a" and index
             * 6 is Sunday's "g". A value with fewer than seven parts makes a fixed index such as
             * [6] throw ArrayIndexOutOfBoundsException.
             */
            private String businessHours;
            /**
             * lat and lng are doubles that default to 0.0 when unset, and 0,0 is a real point, so
             * an unset location cannot be told apart from that point.
             */
            private double lat;
            private double lng;
            /**
             * score is a double and cost is a String, so cost must be parsed before any
             * comparison.
             */
            private double score;
            private String cost;
            /**
             * An int here, unlike the String isSubscribe flag in the list beans, so compare it
             * with 1, not "1".
             */
            private int isCollecon;

            public String getRestaurantNameCn() {
                return restaurantNameCn;
            }

            public String getRestaurantNameEn() {
                return restaurantNameEn;
            }

            public String getRestaurantTypeNameCn() {
                return restaurantTypeNameCn;
            }

            public String getAddressEn() {
                return addressEn;
            }

            public String getHead() {
                return head;
            }

            public String getRemark() {
                return remark;
            }

            public String getPhone() {
                return phone;
            }

            public String getBusinessHours() {
                return businessHours;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public double getScore() {
                return score;
            }

            public String getCost() {
                return cost;
            }

            public int getIsCollecon() {
                return isCollecon;
            }
        }

        /**
         * Holds only the id, the Chinese name and the image; there is no price, so this list
         * cannot show what a dish costs.
         */
        public static class FoodListBean {
            private String foodId;
            private String foodNameCn;
            private String head;

            public String getFoodId() {
                return foodId;
            }

            public String getFoodNameCn() {
                return foodNameCn;
            }

            public String getHead() {
                return head;
            }
        }

        public static class PackagesListBean {
            private String packagesId;
            private String packagesNameCn;
            private String content;
            private String head;
            /**
             * saleCount is an int but amount is a String, so amount must be parsed for arithmetic.
             */
            private int saleCount;
            private String amount;

            public String getPackagesId() {
                return packagesId;
            }

            public String getPackagesNameCn() {
                return packagesNameCn;
            }

            public String getContent() {
                return content;
            }

            public String getHead() {
                return head;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public String getAmount() {
                return amount;
            }
        }

        public static class SysCouponListBean {
            private String sysCouponId;
            private String img;
            private String sysCouponName;
            /**
             * couponType is an int code. Here couponPrice is a double and targetPrice is a String,
             * unlike RecommendStoreDetailBean's coupon, where both are Strings, so the two classes
             * are not interchangeable.
             */
            private int couponType;
            private double couponPrice;
            private String targetPrice;

            public String getSysCouponId() {
                return sysCouponId;
            }

            public String getImg() {
                return img;
            }

            public String getSysCouponName() {
                return sysCouponName;
            }

            public int getCouponType() {
                return couponType;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public String getTargetPrice() {
                return targetPrice;
            }
        }

        /**
         * imgs holds comma-separated image paths.
         */
        public static class OrderEvaluateListBean {
            private String nickName;
            private String userHead;
            private String createDate;
            private String content;
            /**
             * Split on "," to get the paths. A null value means no images, but "".split(",")
             * yields one empty String rather than none, so filter out empty parts.
             */
            private String imgs;
            /**
             * The three grades are separate ints, so any overall rating is left to the caller. Int
             * division drops the fraction: (4 + 5 + 4) / 3 gives 4, not 4.33, so divide by 3.0
             * where decimals matter.
             */
            private int environmentGrade;
            private int serviceGrade;
            private int tasteGrade;

            public String getNickName() {
                return nickName;
            }

            public String getUserHead() {
                return userHead;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getContent() {
                return content;
            }

            public String getImgs() {
                return imgs;
            }

            public int getEnvironmentGrade() {
                return environmentGrade;
            }

            public int getServiceGrade() {
                return serviceGrade;
            }

            public int getTasteGrade() {
                return tasteGrade;
            }
        }
    }
}
