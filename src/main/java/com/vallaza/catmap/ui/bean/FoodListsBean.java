/*
 * Keeps a dish list reply: code and info, then object wrapping foodList, each dish with id, names,
 * image, remark, price and cart count. Fields lack setters and can only be filled by reflection,
 * so a key missing from the reply leaves its field null.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * A restaurant's dishes of one food type (food_list.rm); object holds foodList.
 */
public class FoodListsBean {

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
        private List<FoodListBean> foodList;

        public List<FoodListBean> getFoodList() {
            return foodList;
        }

        /**
         * count is the number in the cart as text; empty when the dish is not in the cart.
         */
        public static class FoodListBean {
            private String foodId;
            private String foodNameCn;
            private String foodNameEn;
            private String head;
            private String remark;
            /**
             * Also text, so Double.parseDouble("8.5") gives 8.5 for totals.
             */
            private String price;
            /**
             * Guard the empty case before Integer.parseInt: "3" gives 3, "" throws
             * NumberFormatException, and a missing key leaves null.
             */
            private String count;

            public String getFoodId() {
                return foodId;
            }

            public String getFoodNameCn() {
                return foodNameCn;
            }

            public String getFoodNameEn() {
                return foodNameEn;
            }

            public String getHead() {
                return head;
            }

            public String getRemark() {
                return remark;
            }

            public String getPrice() {
                return price;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
