/*
 * Keeps the payment parameters that a pay request returns: code and info, then object with fields
 * for one pay method or the other. Every field is private with no setter, so only reflection fills
 * it.
 */
package com.vallaza.catmap.ui.bean;

/**
 * Payment parameters for an order (pay_sub.rm).
 */
public class PayBean {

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

    /**
     * A WxPay reply fills appId to sign; an AliPay reply fills url, the signed order string.
     */
    public static class ObjectBean {
        /**
         * All seven fields are Strings, timeStamp included, so they pass on as text; a key the
         * reply leaves out stays null, so testing url or appId for null shows which ones were
         * sent.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private String url;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getUrl() {
            return url;
        }
    }
}
