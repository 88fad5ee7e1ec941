/*
 * Maps one page of restaurant summaries. ObjectBean wraps the list, and each entry carries enough
 * to draw a row, including coordinates and distance, plus trimmed coupon and package lists that
 * keep only a name each. All classes are read-only through getters.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Restaurants near a point, by area, name or partnership (restaurant_list.rm); object holds
 * restaurantList.
 */
public class StoreListBean {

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
        private List<RestaurantListBean> restaurantList;

        public List<RestaurantListBean> getRestaurantList() {
            return restaurantList;
        }

        /**
         * distance is in metres; isSubscribe is "1" when the restaurant takes bookings.
         */
        public static class RestaurantListBean {
            private String restaurantId;
            private String head;
            private String restaurantNameCn;
            private String restaurantNameEn;
            private double score;
            private String cost;
            /**
             * distance is an int, so fractions of a metre are dropped. Showing kilometres needs
             * 2350 / 1000.0 = 2.35, because 2350 / 1000 gives 2.
             */
            private int distance;
            private double lat;
            private double lng;
            private String cityName;
            private String restaurantTypeNameCn;
            private String remark;
            /**
             * gratuity is a double and isSubscribe is a String. Compare isSubscribe with
             * "1".equals(...), which also returns false rather than throwing when the field is
             * null.
             */
            private double gratuity;
            private String isSubscribe;
            /**
             * Both nested lists may be null or empty for a given restaurant. The nested
             * SysCouponListBean and PackagesListBean hold only a name and are distinct from the
             * same-named classes in StoreDetailBean, so imports must pick the right one.
             */
            private List<SysCouponListBean> sysCouponList;
            private List<PackagesListBean> packagesList;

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

            public int getDistance() {
                return distance;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getCityName() {
                return cityName;
            }

            public String getRestaurantTypeNameCn() {
                return restaurantTypeNameCn;
            }

            public String getRemark() {
                return remark;
            }

            public double getGratuity() {
                return gratuity;
            }

            public String getIsSubscribe() {
                return isSubscribe;
            }

            public List<SysCouponListBean> getSysCouponList() {
                return sysCouponList;
            }

            public List<PackagesListBean> getPackagesList() {
                return packagesList;
            }

            public static class SysCouponListBean {
                private String sysCouponName;

                public String getSysCouponName() {
                    return sysCouponName;
                }
            }

            public static class PackagesListBean {
                private String packagesNameCn;

                public String getPackagesNameCn() {
                    return packagesNameCn;
                }
            }
        }
    }
}
