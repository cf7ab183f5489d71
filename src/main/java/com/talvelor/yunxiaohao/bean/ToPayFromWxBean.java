/*
 * Six string fields of a WeChat prepay order. Java serialization writes only the fields of classes
 * that implement Serializable, so BaseEntity's fields are included only if BaseEntity does so.
 * Otherwise, after deserialization they come back as BaseEntity's accessible no-arg constructor
 * sets them.
 */
package com.talvelor.yunxiaohao.bean;

import java.io.Serializable;

/**
 * WeChat prepay order of the older pay flows (toPayFromWx, cut payment); Serializable so it can
 * travel in an intent.
 */
public class ToPayFromWxBean extends BaseEntity implements Serializable {

    private String prepayId;
    private String nonceStr;
    /**
     * Kept as a String, as received; convert it only if arithmetic is needed.
     */
    private String timeStamp;
    private String sign;
    private String orderCode;
    private String outTradeNo;

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
