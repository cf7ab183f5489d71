/*
 * Holds a response as the strings coord and msg plus one nested DataBean of seven string values,
 * exposed only through plain getters and setters. Nothing is validated or defaulted, so unset
 * values read back as null. Callers must check getData() before using any of its fields.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

//获取ocr签名返回参数

public class GetMelreZaBean extends BaseEntity {

    private String coord;
    /**
     * A single object rather than a list, so reading any of its values needs a null check here
     * first.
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
     * Static nested holder whose seven fields are all Strings. Unlike the face-id response's
     * DataBean, it has no faceId field.
     */
    public static class DataBean {

        private String licence;
        private String userId;
        private String nonce;
        /**
         * Stored exactly as given; nothing here computes it or checks it against the other fields.
         */
        private String sign;
        private String orderNo;
        private String appId;
        private String version;

        public String getAppId() {
            return appId;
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
