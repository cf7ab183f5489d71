/*
 * Holds a response as three top-level values: the string coord, the string msg and one nested
 * DataBean. Each is reachable only through a plain getter and setter pair, with no checks or
 * defaults. DataBean keeps eight string values that are returned together. A caller reads
 * getData() first and must handle a null result before reading any of them.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

//获取FACE_ID返回参数

public class GetFaceIdBean extends BaseEntity {

    private String coord;
    /**
     * Null until setData is called, since nothing here creates a DataBean.
     */
    private DataBean data;
    private String msg;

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

    /**
     * Static nested, so it can be created with no outer instance. Every field is a String and
     * starts null.
     */
    public static class DataBean {

        private String faceId;
        private String userId;
        private String orderNo;
        private String appId;
        private String nonce;
        private String licence;
        private String version;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getFaceId() {
            return faceId;
        }

        public String getLicence() {
            return licence;
        }

        public String getNonce() {
            return nonce;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getSign() {
            return sign;
        }

        public String getUserId() {
            return userId;
        }

        public String getVersion() {
            return version;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
