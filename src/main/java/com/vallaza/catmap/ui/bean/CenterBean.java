/*
 * Keeps a help-text reply: code, info and an object whose one field carries the help as HTML; a
 * missing key leaves it null.
 */
package com.vallaza.catmap.ui.bean;

/**
 * A help text (help_center.rm); object.help is HTML.
 */
public class CenterBean {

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
        private String help;

        public String getHelp() {
            return help;
        }
    }
}
