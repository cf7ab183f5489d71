/*
 * Wraps coord, msg and a single DataBean of seven text values plus one int timeout, set and read
 * through plain accessors. The values are kept exactly as given; nothing here builds, checks or
 * combines them. Any later use depends on the caller passing them on unchanged.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SgPayWxBean extends BaseEntity {

    private String coord;
    private String msg;
    /**
     * A single object, not a list; it is null until setData is called.
     */
    private DataBean data;

    public String getCoord() {
        return coord;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String nonceStr;
        private String orderTime;
        private String outTradeNo;
        /**
         * package is a reserved word in Java, so a field cannot carry that exact name; this value
         * is held as packages instead.
         */
        private String packages;
        private String prepayId;
        /**
         * sign is stored as given; nothing here computes it from the other fields or verifies it
         * against them.
         */
        private String sign;
        /**
         * timeStamp is text while timeout is an int; they are separate fields and nothing here
         * compares or converts them.
         */
        private String timeStamp;
        /**
         * Defaults to 0 when never set, which reads the same as an explicit 0.
         */
        private int timeout;

        public String getNonceStr() {
            return nonceStr;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPackages() {
            return packages;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }
}
