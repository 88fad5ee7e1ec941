/*
 * Keeps a city-search reply: code and info, then object with a list of areas. No field has a
 * setter, so values can only arrive through reflection, and a key missing from the reply leaves
 * null or 0.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Cities whose name matches a search (city_all_list.rm); object holds areas.
 */
public class AddressListBean {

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
        private List<AreasBean> areas;

        public List<AreasBean> getAreas() {
            return areas;
        }

        public static class AreasBean {
            private String areaName;
            /**
             * Coordinates arrive as text: Double.parseDouble("31.2") yields 31.2, and an empty
             * value throws NumberFormatException.
             */
            private String lat;
            private String lng;

            public String getAreaName() {
                return areaName;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
