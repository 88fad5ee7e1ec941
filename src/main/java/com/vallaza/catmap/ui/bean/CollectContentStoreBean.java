/*
 * Carries one page of collected restaurants: code and info, then object wrapping colleconList,
 * each entry a restaurant's id, image, names, score, cost, distance, remark, gratuity and booking
 * flag. It matches the viewed-restaurants entry without the city and type names. No field has a
 * setter, so reflection fills them and missing keys stay null or 0.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * The user's collected restaurants, one page; object holds colleconList.
 */
public class CollectContentStoreBean {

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
        private List<ColleconListBean> colleconList;

        public List<ColleconListBean> getColleconList() {
            return colleconList;
        }

        public static class ColleconListBean {
            private String restaurantId;
            private String head;
            private String restaurantNameCn;
            private String restaurantNameEn;
            /**
             * score, distance and gratuity are doubles that read 0.0 when absent, which looks the
             * same as a real zero.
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
             * Metres, so 850.0 divided by 1000 gives 0.85 km.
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
             * A missing value is null, so "1".equals(getIsSubscribe()) avoids a
             * NullPointerException.
             */
            public String getIsSubscribe() {
                return isSubscribe;
            }
        }
    }
}
