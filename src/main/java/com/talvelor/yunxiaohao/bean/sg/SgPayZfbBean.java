/*
 * Wraps coord, msg and a single DataBean holding two strings, orderInfo and orderNo, passed
 * through plain getters and setters without checks.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SgPayZfbBean extends BaseEntity {

    private String coord;
    private String msg;
    /**
     * One object, not a list. It stays null until setData is called, so getData().getOrderNo()
     * throws NullPointerException before that.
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

        private String orderInfo;
        private String orderNo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
