/*
 * Keeps a system message reply: code, info and a list of messages, each with title, content, send
 * date and read status. Reflection fills the fields, none of which has a setter.
 */
package com.vallaza.catmap.ui.bean;

import java.util.List;

/**
 * System messages (message_list.rm), one page; object is the list of messages itself.
 */
public class MessageListBean {

    private String info;
    private int code;
    /**
     * A list, unlike the single object in the other replies, so code that reads getObject the same
     * way for every reply must expect a List here.
     */
    private List<ObjectBean> object;
    private boolean refrsh;

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private String title;
        private String content;
        private String sendDate;
        /**
         * 1 once read.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendDate() {
            return sendDate;
        }

        public int getStatus() {
            return status;
        }
    }
}
