package com.vallaza.catmap.ui.bean;

/**
 * Reply to an SMS code request (get_smscode.rm); only the envelope is read.
 */
public class YzmInfoBean {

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
