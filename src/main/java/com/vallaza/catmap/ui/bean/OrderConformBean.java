/*
 * Plain holder for an order result envelope (info text, integer code, refrsh flag) whose nested
 * object describes one order. The order fields are ids, an order type, a name and number, Usd and
 * Rmb amount pairs with an exchange value, integer status fields and a creation date. Getters
 * return stored values unchanged. No amount is derived from another here, so any relation between
 * the currency fields and exchange is whatever the values hold when set.
 */
package com.vallaza.catmap.ui.bean;

public class OrderConformBean {

    private String info;
    private int code;
    /**
     * Null until set; every order field is reached through it, so callers check it first.
     */
    private ObjectBean object;
    private boolean refrsh;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public boolean isRefrsh() {
        return refrsh;
    }

    public void setRefrsh(boolean refrsh) {
        this.refrsh = refrsh;
    }

    public static class ObjectBean {

        /**
         * Null when never set; nothing in this class links it to the amounts.
         */
        private String sysCouponId;
        private String accountInfoId;
        private String orderType;
        /**
         * All money fields are binary doubles, so values such as 0.1 are not stored exactly. For
         * example, 0.1 + 0.2 reads back as 0.30000000000000004 unless the caller rounds when
         * formatting.
         */
        private double amountUsd;
        private double amountRmb;
        private double payAmountUsd;
        private double payAmountRmb;
        /**
         * Stored as given. Nothing here multiplies it against any amount, so this class does not
         * keep amountUsd and amountRmb consistent with it.
         */
        private double exchange;
        private String orderName;
        private String orderNo;
        /**
         * payStatus, status and isEvaluate default to 0 when never set, so 0 cannot be told apart
         * from a missing value.
         */
        private int payStatus;
        private int status;
        private int isEvaluate;
        /**
         * Plain text, not parsed into a date.
         */
        private String createDate;
        private String orderId;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public double getAmountRmb() {
            return amountRmb;
        }

        public void setAmountRmb(double amountRmb) {
            this.amountRmb = amountRmb;
        }

        public double getPayAmountRmb() {
            return payAmountRmb;
        }

        public void setPayAmountRmb(double payAmountRmb) {
            this.payAmountRmb = payAmountRmb;
        }

        public double getAmountUsd() {
            return amountUsd;
        }

        public void setAmountUsd(double amountUsd) {
            this.amountUsd = amountUsd;
        }

        public double getPayAmountUsd() {
            return payAmountUsd;
        }

        public void setPayAmountUsd(double payAmountUsd) {
            this.payAmountUsd = payAmountUsd;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getAccountInfoId() {
            return accountInfoId;
        }

        public void setAccountInfoId(String accountInfoId) {
            this.accountInfoId = accountInfoId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public double getExchange() {
            return exchange;
        }

        public void setExchange(double exchange) {
            this.exchange = exchange;
        }

        public String getSysCouponId() {
            return sysCouponId;
        }

        public void setSysCouponId(String sysCouponId) {
            this.sysCouponId = sysCouponId;
        }
    }
}
