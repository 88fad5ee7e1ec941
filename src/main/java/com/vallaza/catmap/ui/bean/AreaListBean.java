/*
 * Plain holder for a result envelope with info text, an integer code, a refrsh flag and a nested
 * object whose msgNoList carries name/value pairs. Each getter returns what its setter last
 * stored, and nothing is computed or checked. The list entries also implement the pickerview
 * IPickerViewData interface, so they can feed a picker directly.
 */
package com.vallaza.catmap.ui.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class AreaListBean implements Serializable {

    private String info;
    private int code;
    private ObjectBean object;
    private boolean refrsh;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public boolean isRefrsh() {
        return refrsh;
    }

    public void setRefrsh(boolean refrsh) {
        this.refrsh = refrsh;
    }

    /**
     * This nested type must be Serializable too, because serializing the outer bean writes this
     * object through its field when it is not null.
     */
    public static class ObjectBean implements Serializable {
        private List<MsgNoListBean> msgNoList;

        public List<MsgNoListBean> getMsgNoList() {
            return msgNoList;
        }

        public void setMsgNoList(List<MsgNoListBean> msgNoList) {
            this.msgNoList = msgNoList;
        }

        public static class MsgNoListBean implements IPickerViewData,Serializable {

            private String msgNoName;
            private String msgNoVal;

            public String getMsgNoName() {
                return msgNoName;
            }

            public void setMsgNoName(String msgNoName) {
                this.msgNoName = msgNoName;
            }

            public String getMsgNoVal() {
                return msgNoVal;
            }

            public void setMsgNoVal(String msgNoVal) {
                this.msgNoVal = msgNoVal;
            }

            @Override
            public String getPickerViewText() {
                // The picker shows msgNoName as each row's text, while msgNoVal stays on the entry
                // for the caller to read after a selection.
                return msgNoName;
            }
        }
    }
}
