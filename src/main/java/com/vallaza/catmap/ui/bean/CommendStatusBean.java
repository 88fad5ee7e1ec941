package com.vallaza.catmap.ui.bean;

/**
 * The reply to liking a comment or taking the like back (comment_praise.rm, praise_cancle.rm).
 */
public class CommendStatusBean {

    private String info;
    private int code;
    private boolean refrsh;

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }
}
