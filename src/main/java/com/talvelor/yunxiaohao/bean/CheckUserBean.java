/*
 * Holds the three assistant status values of the check-user response as Strings inside DataBean.
 * No value is interpreted here, so callers decide what each string means and must null-check data
 * first.
 */
package com.talvelor.yunxiaohao.bean;

/**
 * 助理用户状态 (aide/checkUser): 助理是否开启、链接是否可用、是否到期
 */
public class CheckUserBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three flags are Strings, so compare them with equals rather than ==; an unset field
         * is null.
         */
        private String aideOpenState;
        private String aideValidStatus;
        private String validStatus;

        public String getAideOpenState() {
            return aideOpenState;
        }

        public void setAideOpenState(String aideOpenState) {
            this.aideOpenState = aideOpenState;
        }

        public String getAideValidStatus() {
            return aideValidStatus;
        }

        public void setAideValidStatus(String aideValidStatus) {
            this.aideValidStatus = aideValidStatus;
        }

        public String getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(String validStatus) {
            this.validStatus = validStatus;
        }
    }
}
