/*
 * Maps one page of recommended restaurants. The envelope carries info and code, and ObjectBean
 * wraps the list, whose entries hold display fields and three counters. Every member is read
 * through getters only.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Recommended restaurants (recommend_list.rm), one page; object holds recommendList.
 */
public class RecommendStoreBean {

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
         * Null if never filled and empty for a page with no entries, so check for both before
         * handing it to a list adapter.
         */
        private List<RecommendListBean> recommendList;

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public static class RecommendListBean {
            /**
             * recommendId identifies the recommendation; this class has no restaurant id field at
             * all.
             */
            private String recommendId;
            private String restaurantNameCn;
            private String restaurantNameEn;
            private String head;
            private String video;
            /**
             * views, praise and collection are ints that default to 0 when unset, so a missing
             * counter shows as 0 rather than failing.
             */
            private int views;
            private int praise;
            private int collection;

            public String getRecommendId() {
                return recommendId;
            }

            public String getRestaurantNameCn() {
                return restaurantNameCn;
            }

            public String getRestaurantNameEn() {
                return restaurantNameEn;
            }

            public String getHead() {
                return head;
            }

            public String getVideo() {
                return video;
            }

            public int getViews() {
                return views;
            }

            public int getPraise() {
                return praise;
            }

            public int getCollection() {
                return collection;
            }
        }
    }
}
