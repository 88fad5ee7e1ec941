/*
 * Plain holder for a result envelope (info text, integer code, refrsh flag, nested object) whose
 * object carries a list of food types. Each food type has an id, names in two language fields, an
 * isHot string and a checked flag. Getters return what setters stored, and nothing is validated or
 * converted. Unlike AreaListBean, none of these classes implements Serializable.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

public class FoodTypeBean {

    private String info;
    private int code;
    /**
     * Null until set, and its foodTypeList is likewise null until set, so both levels need a check
     * before iterating.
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
        private List<FoodTypeListBean> foodTypeList;

        public List<FoodTypeListBean> getFoodTypeList() {
            return foodTypeList;
        }

        public void setFoodTypeList(List<FoodTypeListBean> foodTypeList) {
            this.foodTypeList = foodTypeList;
        }

        public static class FoodTypeListBean {

            private String foodTypeId;
            private String foodTypeNameCn;
            private String foodTypeNameEn;
            /**
             * Kept as a String, so any hot or not-hot test is a string comparison made by the
             * caller.
             */
            private String isHot;
            /**
             * Starts false on every new instance. It is exposed as the bean property checked,
             * through isChecked and setChecked, rather than under the field's own name.
             */
            private boolean isChecked;

            public String getIsHot() {
                return isHot;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getFoodTypeId() {
                return foodTypeId;
            }

            public void setFoodTypeId(String foodTypeId) {
                this.foodTypeId = foodTypeId;
            }

            public String getFoodTypeNameCn() {
                return foodTypeNameCn;
            }

            public void setFoodTypeNameCn(String foodTypeNameCn) {
                this.foodTypeNameCn = foodTypeNameCn;
            }

            public String getFoodTypeNameEn() {
                return foodTypeNameEn;
            }

            public void setFoodTypeNameEn(String foodTypeNameEn) {
                this.foodTypeNameEn = foodTypeNameEn;
            }
        }
    }
}
