/*
 * Maps the cart at one restaurant. ObjectBean wraps the lines, and each line pairs a cart entry
 * with a dish, its names, its image, its price and a quantity. Every member is read through
 * getters only.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * The cart's lines at one restaurant (shoppingcart_list.rm); object holds shoppingCartList.
 */
public class ShopCarsBean {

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
        private List<ShoppingCartListBean> shoppingCartList;

        public List<ShoppingCartListBean> getShoppingCartList() {
            return shoppingCartList;
        }

        public static class ShoppingCartListBean {
            /**
             * shoppingCartId and foodId are distinct keys: the first names this cart line, the
             * second names the dish it holds.
             */
            private String shoppingCartId;
            private String foodId;
            private String foodNameCn;
            private String foodNameEn;
            private String head;
            /**
             * price is a double and count is an int. Multiplying them, for example 12.5 × 3 =
             * 37.5, is exact here, but sums of doubles such as 0.1 + 0.2 give 0.30000000000000004,
             * so round before display.
             */
            private double price;
            private int count;

            public String getShoppingCartId() {
                return shoppingCartId;
            }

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

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
