/*
 * System message list response. Besides data, it has its own coord and msg strings, and data holds
 * one DataBean per message. Both the wrapper and DataBean implement Serializable, so a single
 * message can go into an intent on its own. Whether the whole list can depends on the List
 * implementation that was set.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for system messages (zms/msg/system); Serializable so it can travel in an intent.
 */
public class SgSystemMsgBean extends BaseEntity implements Serializable {

    /**
     * coord and msg are declared here in addition to whatever BaseEntity declares, and both are
     * stored as received.
     */
    private String coord;
    private String msg;
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One system message; msgType 3 carries the privacy text in msgBody.
     */
    public static class DataBean implements Serializable {

        /**
         * clkType and clkUrl are plain Strings, and nothing here checks that a URL is present for
         * any clkType.
         */
        private String clkType;
        private String clkUrl;
        /**
         * The creation time is kept as a String, and no parsing is done.
         */
        private String crtTime;
        private String msgBody;
        private String msgSubtitle;
        private String msgTitle;
        /**
         * This is a String, so match the type 3 case with "3".equals(msgType), which also copes
         * with a null value.
         */
        private String msgType;

        public String getClkType() {
            return clkType;
        }

        public void setClkType(String clkType) {
            this.clkType = clkType;
        }

        public String getClkUrl() {
            return clkUrl;
        }

        public void setClkUrl(String clkUrl) {
            this.clkUrl = clkUrl;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public String getMsgBody() {
            return msgBody;
        }

        public void setMsgBody(String msgBody) {
            this.msgBody = msgBody;
        }

        public String getMsgSubtitle() {
            return msgSubtitle;
        }

        public void setMsgSubtitle(String msgSubtitle) {
            this.msgSubtitle = msgSubtitle;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }
}
