/*
 * Deposit refund progress. DataBean holds the state code, two message strings and the creation
 * time, all as Strings with no checks.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 押金退款进度 (ums/pledge/back/state): refundState 1 审核中 ... 6 退款成功, 7 失败, 8 已取消
 */
public class SgTkStateBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is a String, so compare codes such as "6" with equals; Integer.parseInt would throw
         * on null or non-numeric text.
         */
        private String refundState;
        /**
         * refundStateMsg and refundMsg are two separate strings, and both are stored as received.
         */
        private String refundStateMsg;
        private String refundMsg;
        /**
         * Kept as a String and not parsed.
         */
        private String refundCrtTime;

        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getRefundStateMsg() {
            return refundStateMsg;
        }

        public void setRefundStateMsg(String refundStateMsg) {
            this.refundStateMsg = refundStateMsg;
        }

        public String getRefundMsg() {
            return refundMsg;
        }

        public void setRefundMsg(String refundMsg) {
            this.refundMsg = refundMsg;
        }

        public String getRefundCrtTime() {
            return refundCrtTime;
        }

        public void setRefundCrtTime(String refundCrtTime) {
            this.refundCrtTime = refundCrtTime;
        }
    }
}
