/*
 * Keeps one page of bargain coupons: code and info, then object wrapping couponList, each coupon
 * with id, name, image, full value, amount bargained and two times. Fields have no setters, so
 * reflection fills them.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * The user's bargain coupons, one page; object holds couponList.
 */
public class OrderKanJiaBean {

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

        public static class CouponListBean {
            private String sysCouponId;
            private String couponName;
            private String img;
            private double couponPrice;
            /**
             * The amount bargained off so far.
             */
            private double bargain;
            /**
             * The server's time now; with validityEndTime it gives the time left.
             */
            private String sysDate;
            /**
             * Text like sysDate, so parse both with the same format; a server time of 10:00 and an
             * end of 12:30 then leave 9000 seconds.
             */
            private String validityEndTime;

            public String getSysCouponId() {
                return sysCouponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getImg() {
                return img;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            /**
             * Both are doubles, so getCouponPrice() - getBargain() needs no parsing: 50.0 minus
             * 12.5 gives 37.5.
             */
            public double getBargain() {
                return bargain;
            }

            /**
             * Parsing fails on null, so check for the missing-key case first.
             */
            public String getSysDate() {
                return sysDate;
            }

            public String getValidityEndTime() {
                return validityEndTime;
            }
        }
    }
}
