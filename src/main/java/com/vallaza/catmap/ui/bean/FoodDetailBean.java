/*
 * Carries one dish reply: code and info, then object.food with the dish's names, image, English
 * synopsis, price and favourite flag. Fields have no setters, so only reflection fills them, and
 * keys missing from the reply leave null or 0.
 */
package com.vallaza.catmap.ui.bean;

/**
 * One dish (food_details.rm); object.food holds it, isCollecon 1 when it is a favourite.
 */
public class FoodDetailBean {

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
        private FoodBean food;

        public FoodBean getFood() {
            return food;
        }

        public static class FoodBean {
            private String foodNameCn;
            private String foodNameEn;
            private String head;
            private String synopsisEn;
            /**
             * Price is text, so parse it before any arithmetic.
             */
            private String price;
            /**
             * An int, so a missing key reads 0, the same as not a favourite.
             */
            private int isCollecon;

            public String getFoodNameCn() {
                return foodNameCn;
            }

            public String getFoodNameEn() {
                return foodNameEn;
            }

            public String getHead() {
                return head;
            }

            public String getSynopsisEn() {
                return synopsisEn;
            }

            public String getPrice() {
                return price;
            }

            public int getIsCollecon() {
                return isCollecon;
            }
        }
    }
}
