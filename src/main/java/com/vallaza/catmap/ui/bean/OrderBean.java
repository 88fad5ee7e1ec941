/*
 * Keeps one page of orders: code and info, then object wrapping orderList. Each order holds ids,
 * name, image, item count, amount, type, payment and order status, and a review flag. The nested
 * classes are static and have no setters, so reflection builds and fills them, and a key missing
 * from the reply leaves null or 0.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * The user's orders (order_list.rm), one page; object holds orderList.
 */
public class OrderBean {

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
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {
            private String orderId;
            private String restaurantId;
            private String orderName;
            private String img;
            private int count;
            private double payAmountUsd;
            /**
             * "ShoppingCart" or "SysCoupon".
             */
            private String orderType;
            private int payStatus;
            /**
             * -1 cancelled, 0 unpaid, 1 to consume, 20 completed, 21 reviewed.
             */
            private int status;
            /**
             * 1 once reviewed.
             */
            private int isEvaluate;

            public String getOrderId() {
                return orderId;
            }

            public String getRestaurantId() {
                return restaurantId;
            }

            public String getOrderName() {
                return orderName;
            }

            public String getImg() {
                return img;
            }

            public int getCount() {
                return count;
            }

            /**
             * A double, so format it with two decimals for display, since 12.5 prints as "12.5".
             */
            public double getPayAmountUsd() {
                return payAmountUsd;
            }

            /**
             * Compare with "ShoppingCart".equals(getOrderType()) so that a null type falls into
             * neither branch.
             */
            public String getOrderType() {
                return orderType;
            }

            public int getPayStatus() {
                return payStatus;
            }

            /**
             * A missing key leaves 0, which reads the same as unpaid.
             */
            public int getStatus() {
                return status;
            }

            /**
             * This is also 0 when absent, so a completed order with no flag looks unreviewed.
             */
            public int getIsEvaluate() {
                return isEvaluate;
            }
        }
    }
}
