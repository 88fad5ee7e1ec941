/*
 * Carries one coupon order reply: code and info, then object.order pairing a sysCoupon (image,
 * name, value, type and days) with orderDetailsList, whose entries carry only a count. Each level
 * is a static nested class with no setters, filled by reflection. A missing level leaves null, so
 * reading the coupon name walks getObject, getOrder and getSysCoupon, and any of them can be null.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * A coupon order (order_details.rm); object.order holds the coupon and the ordered count.
 */
public class OrderDetailBean {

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
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private SysCouponBean sysCoupon;
            /**
             * A list although each entry holds only a count, so read an element only after
             * checking that the list is non-null and non-empty.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public SysCouponBean getSysCoupon() {
                return sysCoupon;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public static class SysCouponBean {
                private String img;
                private String sysCouponName;
                private double couponPrice;
                /**
                 * An int that reads 0 when absent.
                 */
                private int couponType;
                private String days;

                public String getImg() {
                    return img;
                }

                public String getSysCouponName() {
                    return sysCouponName;
                }

                public double getCouponPrice() {
                    return couponPrice;
                }

                public int getCouponType() {
                    return couponType;
                }

                public String getDays() {
                    return days;
                }
            }

            public static class OrderDetailsListBean {
                private int count;

                public int getCount() {
                    return count;
                }
            }
        }
    }
}
