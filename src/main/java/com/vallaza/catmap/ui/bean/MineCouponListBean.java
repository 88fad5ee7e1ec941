/*
 * Carries one page of coupons: code and info, then object wrapping couponList, each coupon with
 * id, name, value, target price, creation date and restaurant. CouponListBean implements
 * Serializable and all its fields are String or double, so a coupon serializes with no extra work.
 * Fields have no setters, so reflection fills them.
 */
package com.vallaza.catmap.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coupons (coupon_list.rm, canuse_coupon_list.rm), one page; object holds couponList.
 */
public class MineCouponListBean {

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
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        /**
         * One coupon; rides in Intents from the coupon picker to checkout.
         */
        public static class CouponListBean implements Serializable {
            private String couponId;
            private String couponName;
            /**
             * couponPrice is a double while targetPrice is text, so comparing the two needs
             * parsing first: "100" gives 100.0.
             */
            private double couponPrice;
            private String targetPrice;
            private String createDate;
            /**
             * Empty for a coupon not tied to one restaurant.
             */
            private String restaurantId;

            public String getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public String getTargetPrice() {
                return targetPrice;
            }

            public String getCreateDate() {
                return createDate;
            }

            /**
             * A missing key leaves null rather than empty, so test for null before isEmpty.
             */
            public String getRestaurantId() {
                return restaurantId;
            }
        }
    }
}
