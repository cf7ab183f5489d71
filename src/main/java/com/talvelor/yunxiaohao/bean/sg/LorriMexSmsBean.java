/*
 * Holds a record of three values: coord, msg and a list of nested DataBean entries. Each entry is
 * a flat set of text fields plus one int. All values pass through plain getters and setters with
 * no checks and no derived values. A null or empty list that a caller sets comes back unchanged.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class LorriMexSmsBean extends BaseEntity {

    private String coord;
    private String msg;
    /**
     * getData returns this same list object, not a copy, so edits made through the returned list
     * change what every later caller of getData sees.
     */
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One entry of data; every field starts as null, except split, which starts at 0.
     */
    public static class DataBean {

        private String crtTime;
        private String id;
        private String msg;
        private String privMobile;
        private String receiver;
        /**
         * sendState and transState are free text; nothing here limits them to a fixed set of
         * values, so any comparison must match the exact strings stored.
         */
        private String sendState;
        private String sendType;
        private String sender;
        private String sid;
        /**
         * As an int, an unset split reads as 0, the same as an explicit 0, so callers cannot tell
         * the two apart from this value alone.
         */
        private int split;
        private String transState;
        private String udi;

        public String getCrtTime() {
            return crtTime;
        }

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public String getPrivMobile() {
            return privMobile;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getSendState() {
            return sendState;
        }

        public String getSendType() {
            return sendType;
        }

        public String getSender() {
            return sender;
        }

        public String getSid() {
            return sid;
        }

        public int getSplit() {
            return split;
        }

        public String getTransState() {
            return transState;
        }

        public String getUdi() {
            return udi;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPrivMobile(String privMobile) {
            this.privMobile = privMobile;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setSendState(String sendState) {
            this.sendState = sendState;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSplit(int split) {
            this.split = split;
        }

        public void setTransState(String transState) {
            this.transState = transState;
        }

        public void setUdi(String udi) {
            this.udi = udi;
        }
    }
}
