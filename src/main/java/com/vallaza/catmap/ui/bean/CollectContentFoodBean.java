/*
 * Keeps one page of collected dishes: code and info, then object wrapping colleconList, each entry
 * a dish id, image, names in two forms, remark and price. Fields have no setters and can only be
 * filled by reflection, so keys missing from the reply stay null.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * The user's collected dishes, one page; object holds colleconList.
 */
public class CollectContentFoodBean {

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
        /**
         * Null when the reply holds no list, so check it before iterating.
         */
        private List<ColleconListBean> colleconList;

        public List<ColleconListBean> getColleconList() {
            return colleconList;
        }

        public static class ColleconListBean {
            private String foodId;
            private String head;
            private String foodNameCn;
            private String foodNameEn;
            private String remark;
            /**
             * price is text, so adding prices needs parsing first: Double.parseDouble("12.50")
             * gives 12.5.
             */
            private String price;

            public String getFoodId() {
                return foodId;
            }

            public String getHead() {
                return head;
            }

            public String getFoodNameCn() {
                return foodNameCn;
            }

            public String getFoodNameEn() {
                return foodNameEn;
            }

            public String getRemark() {
                return remark;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
