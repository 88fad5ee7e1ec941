/*
 * Plain holder for a search result envelope (info text, refrsh flag, nested object, integer code).
 * The object carries a list of search values, each with an integer count. Getters return stored
 * values unchanged and nothing sorts the list, so any ranking by count happens in the caller.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

public class SearchHotBean {

    private String info;
    private boolean refrsh;
    private ObjectBean object;
    private int code;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isRefrsh() {
        return refrsh;
    }

    public void setRefrsh(boolean refrsh) {
        this.refrsh = refrsh;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class ObjectBean {
        private List<SearchsListBean> searchsList;

        public List<SearchsListBean> getSearchsList() {
            return searchsList;
        }

        public void setSearchsList(List<SearchsListBean> searchsList) {
            this.searchsList = searchsList;
        }

        public static class SearchsListBean {

            /**
             * Defaults to 0 when never set, so a missing count and a count of zero read the same.
             */
            private int count;
            private String searchsVal;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getSearchsVal() {
                return searchsVal;
            }

            public void setSearchsVal(String searchsVal) {
                this.searchsVal = searchsVal;
            }
        }
    }
}
