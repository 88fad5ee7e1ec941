/*
 * Maps the reply to turning the cart into an order. ObjectBean carries only two Strings: the new
 * order's id and the id of the restaurant it belongs to. getObject returns null if object was
 * never filled.
 */
package com.vallaza.catmap.ui.bean;

/**
 * The order made from the cart at checkout (order_shoppingcart_add.rm).
 */
public class SAOrderDetailBean {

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
        private String orderId;
        private String restaurantId;

        public String getOrderId() {
            return orderId;
        }

        public String getRestaurantId() {
            return restaurantId;
        }
    }
}
