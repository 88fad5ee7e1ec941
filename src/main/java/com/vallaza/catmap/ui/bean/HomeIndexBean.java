/*
 * Plain holder for a home-screen result envelope: info text, an integer code, a refrsh flag and a
 * nested object that groups a message count with lists of areas, restaurants, tags and sliders.
 * Each getter returns exactly what its setter stored, with no copying, checks or defaults beyond
 * Java's own (0 for int, false for boolean, null for references). Reading a value means walking
 * getObject, then the wanted list, then an element. Check for null at each step, because any level
 * may never have been set.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

public class HomeIndexBean {


    private String info;
    private int code;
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
         * Defaults to 0 when never set, so a zero count and an absent count look the same to
         * callers.
         */
        private int msgCount;
        private List<RestaurantAreaListBean> restaurantAreaList;
        private List<RestaurantListBean> restaurantList;
        /**
         * The element type is left open with a wildcard, so callers get Object elements and must
         * cast or check each one themselves. The setter accepts a list of any element type.
         */
        private List<?> restaurantTagList;
        private List<SliderListBean> sliderList;

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public List<RestaurantAreaListBean> getRestaurantAreaList() {
            return restaurantAreaList;
        }

        public void setRestaurantAreaList(List<RestaurantAreaListBean> restaurantAreaList) {
            this.restaurantAreaList = restaurantAreaList;
        }

        public List<RestaurantListBean> getRestaurantList() {
            return restaurantList;
        }

        public void setRestaurantList(List<RestaurantListBean> restaurantList) {
            this.restaurantList = restaurantList;
        }

        public List<?> getRestaurantTagList() {
            return restaurantTagList;
        }

        public void setRestaurantTagList(List<?> restaurantTagList) {
            this.restaurantTagList = restaurantTagList;
        }

        public List<SliderListBean> getSliderList() {
            return sliderList;
        }

        public void setSliderList(List<SliderListBean> sliderList) {
            this.sliderList = sliderList;
        }

        /**
         * One entry of restaurantAreaList, holding an id, two name fields, an icon string, a
         * remark, an integer indexs and a creation date, all stored as given.
         */
        public static class RestaurantAreaListBean {

            private String restaurantAreaId;
            private String restaurantAreaNameCn;
            private String restaurantAreaNameEn;
            private String icon;
            private String remark;
            /**
             * Defaults to 0 if never set. Nothing here sorts the list by it, so any ordering by
             * indexs is up to the caller.
             */
            private int indexs;
            /**
             * Kept as raw text with no date parsing here, so format problems only surface where a
             * caller parses it.
             */
            private String createDate;

            public String getRestaurantAreaId() {
                return restaurantAreaId;
            }

            public void setRestaurantAreaId(String restaurantAreaId) {
                this.restaurantAreaId = restaurantAreaId;
            }

            public String getRestaurantAreaNameCn() {
                return restaurantAreaNameCn;
            }

            public void setRestaurantAreaNameCn(String restaurantAreaNameCn) {
                this.restaurantAreaNameCn = restaurantAreaNameCn;
            }

            public String getRestaurantAreaNameEn() {
                return restaurantAreaNameEn;
            }

            public void setRestaurantAreaNameEn(String restaurantAreaNameEn) {
                this.restaurantAreaNameEn = restaurantAreaNameEn;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getIndexs() {
                return indexs;
            }

            public void setIndexs(int indexs) {
                this.indexs = indexs;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }

        public static class RestaurantListBean {
        }

        /**
         * Has the same fields as RecommendSliderBean.ObjectBean.SliderListBean but is a separate
         * type. A list of one cannot be assigned to the other without copying each field.
         */
        public static class SliderListBean {

            private String sliderId;
            private String sliderTitle;
            private String content;
            private String sliderImg;
            private String sliderType;
            /**
             * An int here, whereas the outer sendStatus of RecommendSliderBean.ObjectBean is a
             * String, so comparing the two needs a conversion.
             */
            private int sendStatus;
            private String createDate;
            /**
             * jumpType and href are plain strings, and how to act on them is left entirely to the
             * caller.
             */
            private String jumpType;
            private String href;

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getSliderId() {
                return sliderId;
            }

            public void setSliderId(String sliderId) {
                this.sliderId = sliderId;
            }

            public String getSliderTitle() {
                return sliderTitle;
            }

            public void setSliderTitle(String sliderTitle) {
                this.sliderTitle = sliderTitle;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSliderImg() {
                return sliderImg;
            }

            public void setSliderImg(String sliderImg) {
                this.sliderImg = sliderImg;
            }

            public String getSliderType() {
                return sliderType;
            }

            public void setSliderType(String sliderType) {
                this.sliderType = sliderType;
            }

            public int getSendStatus() {
                return sendStatus;
            }

            public void setSendStatus(int sendStatus) {
                this.sendStatus = sendStatus;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }
        }
    }
}
