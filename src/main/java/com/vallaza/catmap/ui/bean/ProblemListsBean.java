/*
 * Carries a common-problem reply: code and info, then object wrapping problemList, each problem a
 * title in two forms. Fields have no setters, so reflection fills them and missing keys leave
 * null.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Common problems; object holds problemList.
 */
public class ProblemListsBean {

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
         * Null when the key is absent, so check it before iterating.
         */
        private List<ProblemListBean> problemList;

        public List<ProblemListBean> getProblemList() {
            return problemList;
        }

        public static class ProblemListBean {
            private String problemTitleCn;
            private String problemTitleEn;

            public String getProblemTitleCn() {
                return problemTitleCn;
            }

            public String getProblemTitleEn() {
                return problemTitleEn;
            }
        }
    }
}
