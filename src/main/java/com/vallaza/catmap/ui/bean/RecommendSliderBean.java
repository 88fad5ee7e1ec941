/*
 * Plain holder for a slider result envelope: an object, a refrsh flag, info text and an integer
 * code. The object carries a send status, a slider type and a list of slider entries. Each getter
 * returns what its setter stored, and nothing is filtered, so entries in sliderList are not
 * checked here against the object's own sliderType or sendStatus. The entry type repeats
 * HomeIndexBean.ObjectBean.SliderListBean field for field, yet it is its own class.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

public class RecommendSliderBean {

    /**
     * Null until set; getObject then returns null, and so does any chain through it.
     */
    private ObjectBean object;
    private boolean refrsh;
    private String info;
    private int code;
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
         * A String at this level, while each entry's sendStatus is an int. Matching an entry to
         * this value needs a conversion, such as comparing against String.valueOf of the entry's
         * int.
         */
        private String sendStatus;
        private String sliderType;
        private List<SliderListBean> sliderList;

        public String getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(String sendStatus) {
            this.sendStatus = sendStatus;
        }

        public String getSliderType() {
            return sliderType;
        }

        public void setSliderType(String sliderType) {
            this.sliderType = sliderType;
        }

        public List<SliderListBean> getSliderList() {
            return sliderList;
        }

        public void setSliderList(List<SliderListBean> sliderList) {
            this.sliderList = sliderList;
        }

        public static class SliderListBean {

            private String sliderId;
            private String sliderTitle;
            private String content;
            private String sliderImg;
            private String sliderType;
            /**
             * Defaults to 0 when never set, which also reads as a real value of 0.
             */
            private int sendStatus;
            /**
             * Kept as raw text, so the list is in whatever order it was set with, not sorted by
             * date.
             */
            private String createDate;
            private String jumpType;
            /**
             * Stored as given; together with jumpType it is only data here, and acting on either
             * is up to the caller.
             */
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
