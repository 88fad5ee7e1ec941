/*
 * Carries one page of the viewed-restaurants reply: code and info, then object wrapping
 * moreHistoryList. Each entry is a restaurant with its names, rating, cost, distance, booking
 * flag, city and type. No field has a setter, so only reflection fills them, and a key missing
 * from a reply leaves its field null or 0.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Restaurants the user has viewed, one page; object holds moreHistoryList.
 */
public class BrowseContentStoreBean {

    private String info;
    private int code;
    /**
     * Null when the reply has no object key, so check it before calling getMoreHistoryList.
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

    /**
     * Static, so an instance can be built without an enclosing BrowseContentStoreBean.
     */
    public static class ObjectBean {
        private List<MoreHistoryListBean> moreHistoryList;

        public List<MoreHistoryListBean> getMoreHistoryList() {
            return moreHistoryList;
        }

        public static class MoreHistoryListBean {
            private String restaurantId;
            private String head;
            private String restaurantNameCn;
            private String restaurantNameEn;
            /**
             * score is a number while cost is text, so cost must be parsed before any arithmetic.
             */
            private double score;
            private String cost;
            /**
             * In metres.
             */
            private double distance;
            private String remark;
            private double gratuity;
            /**
             * "1" when the restaurant takes bookings.
             */
            private String isSubscribe;
            private String cityName;
            private String restaurantTypeNameCn;

            public String getRestaurantId() {
                return restaurantId;
            }

            public String getHead() {
                return head;
            }

            public String getRestaurantNameCn() {
                return restaurantNameCn;
            }

            public String getRestaurantNameEn() {
                return restaurantNameEn;
            }

            public double getScore() {
                return score;
            }

            public String getCost() {
                return cost;
            }

            /**
             * Dividing by 1000 gives kilometres, so 1250.0 becomes 1.25.
             */
            public double getDistance() {
                return distance;
            }

            public String getRemark() {
                return remark;
            }

            public double getGratuity() {
                return gratuity;
            }

            /**
             * Compare with "1".equals(getIsSubscribe()) so that a missing value, which is null,
             * reads as no bookings.
             */
            public String getIsSubscribe() {
                return isSubscribe;
            }

            public String getCityName() {
                return cityName;
            }

            public String getRestaurantTypeNameCn() {
                return restaurantTypeNameCn;
            }
        }
    }
}
