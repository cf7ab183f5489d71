/*
 * Holds a msg, an int total and a list of DataBean entries, all set and read through plain
 * accessors. Each entry mixes text fields with the ints duration and id. total is stored on its
 * own and is not computed from data. A caller who changes the list must also set total if the two
 * are meant to agree.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class LorvaLixBean extends BaseEntity {

    private String msg;
    /**
     * Defaults to 0, and nothing ties it to data.size(): after setData with three entries,
     * getTotal still returns 0 until setTotal(3) is called.
     */
    private int total;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private String called;
        private String calling;
        private String connectState;
        private String connectType;
        private String crtTime;
        /**
         * duration and id default to 0 when never set, which reads the same as a real 0.
         */
        private int duration;
        private int id;
        /**
         * isRecord is text, not a boolean, so any check on it is a string comparison made by the
         * caller.
         */
        private String isRecord;
        private String privMobile;

        public String getCalled() {
            return called;
        }

        public String getCalling() {
            return calling;
        }

        public String getConnectState() {
            return connectState;
        }

        public String getConnectType() {
            return connectType;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public int getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public String getIsRecord() {
            return isRecord;
        }

        public String getPrivMobile() {
            return privMobile;
        }

        public void setCalled(String called) {
            this.called = called;
        }

        public void setCalling(String calling) {
            this.calling = calling;
        }

        public void setConnectState(String connectState) {
            this.connectState = connectState;
        }

        public void setConnectType(String connectType) {
            this.connectType = connectType;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRecord(String isRecord) {
            this.isRecord = isRecord;
        }

        public void setPrivMobile(String privMobile) {
            this.privMobile = privMobile;
        }
    }
}
