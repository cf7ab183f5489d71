/*
 * The blacklist response puts its entries directly in a list under data, and each entry has a
 * number and a name string.
 */
package com.talvelor.yunxiaohao.bean;

import java.util.List;

/**
 * 助理黑名单 (aide/black/select)
 */
public class HmdSelectBean extends BaseEntity {

    /**
     * May be null, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as received; nothing here formats or checks it.
         */
        private String blacknum;
        private String blackname;

        public String getBlacknum() {
            return blacknum;
        }

        public void setBlacknum(String blacknum) {
            this.blacknum = blacknum;
        }

        public String getBlackname() {
            return blackname;
        }

        public void setBlackname(String blackname) {
            this.blackname = blackname;
        }
    }
}
