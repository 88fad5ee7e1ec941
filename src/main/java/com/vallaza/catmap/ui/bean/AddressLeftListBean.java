/*
 * Holds a reply that lists areas: info and code as sent by the server, and an object whose areas
 * list gives each area's id, name and coordinates.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * Countries (country_list.rm) or one country's cities (city_all_list.rm); object holds areas.
 */
public class AddressLeftListBean {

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
            private String areaId;
            private String areaName;
            /**
             * Latitude and longitude are kept as strings; they and the name have setters, so a
             * screen can rewrite them after parsing.
             */
            private String lat;
            private String lng;
            /**
             * Marks the selected row of the area list; set by the screen, not by the server.
             */
            private boolean selete;

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public boolean isSelete() {
                return selete;
            }

            public void setSelete(boolean selete) {
                this.selete = selete;
            }
        }
    }
}
