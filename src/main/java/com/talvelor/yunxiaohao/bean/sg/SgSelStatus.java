/*
 * Plain data holder built on BaseEntity: a coord string plus a list of DataBean entries, each
 * carrying three strings. The accessors only get and set, with no checks.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgSelStatus extends BaseEntity {

    private String coord;
    /**
     * Kept by reference, so changes made through the list from getData show up here. It stays null
     * until setData is called.
     */
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing SgSelStatus. Each field starts
     * as null.
     */
    public static class DataBean {

        private String sendState;
        private String clientId;
        private String sendType;

        public String getSendState() {
            return sendState;
        }

        public String getClientId() {
            return clientId;
        }

        public String getSendType() {
            return sendType;
        }

        public void setSendState(String sendState) {
            this.sendState = sendState;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }
    }
}
