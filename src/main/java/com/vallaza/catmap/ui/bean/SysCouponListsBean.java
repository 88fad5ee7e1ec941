/*
 * Maps the list of coupons on sale. ObjectBean wraps the coupons, and the coupon class is the only
 * class here that is Serializable and has setters, which cover its id, name, image, type and
 * price.
 */
package com.vallaza.catmap.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons on sale (syscoupon_list.rm); object holds sysCouponList.
 */
public class SysCouponListsBean {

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
        private List<SysCouponListBean> sysCouponList;

        public List<SysCouponListBean> getSysCouponList() {
            return sysCouponList;
        }

        /**
         * Serializable: it rides to OrderConformActivity as "sysCouponBean". couponType 1 is for given
         * restaurants only.
         */
        public static class SysCouponListBean implements Serializable {
            /**
             * All fields are Strings, ints or doubles, so Java serialization writes every one. A
             * field of a type that is not Serializable would make writing fail with
             * NotSerializableException.
             */
            private String sysCouponId;
            private String sysCouponName;
            private String img;
            private int couponType;
            /**
             * couponPrice is a double, as in StoreDetailBean, but the two are separate classes, so
             * one cannot be cast to the other.
             */
            private double couponPrice;
            /**
             * targetPrice, saleCount, days and createDate have getters only, so a coupon built in
             * code through the setters leaves them null or 0.
             */
            private String targetPrice;
            private int saleCount;
            /**
             * days is a String; parse it before any date arithmetic.
             */
            private String days;
            private String createDate;

            public String getSysCouponId() {
                return sysCouponId;
            }

            public void setSysCouponId(String sysCouponId) {
                this.sysCouponId = sysCouponId;
            }

            public String getSysCouponName() {
                return sysCouponName;
            }

            public void setSysCouponName(String sysCouponName) {
                this.sysCouponName = sysCouponName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getTargetPrice() {
                return targetPrice;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public String getDays() {
                return days;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
