package com.vallaza.catmap.ui.bean;

/**
 * Tab titles. The screens build the DicsBean entries themselves; nothing parses this bean.
 */
public class ATabTitleBean {

    public static class ObjectBean {
        public static class DicsBean {
            private String dicValue;
            private String dicName;

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }
        }
    }
}
