/*
 * Carries coord, msg and a list of DataBean entries, each with an int id and six text fields,
 * through plain getters and setters. Its rate fields are strings, so any numeric use needs parsing
 * by the caller.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgSpecVipBean extends BaseEntity {

    private String coord;
    private String msg;
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set, the same as a real id of 0.
         */
        private int id;
        private String intro;
        private String isValid;
        /**
         * newRate and oldRate are held as text. A value such as "0.8" must go through
         * Double.parseDouble before arithmetic, and non-numeric text makes that call throw
         * NumberFormatException.
         */
        private String newRate;
        private String oldRate;
        private String slogan;
        /**
         * subtitle exists only in this type's entries, not in those of SgSpecMoneyBean.
         */
        private String subtitle;

        public int getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getNewRate() {
            return newRate;
        }

        public String getOldRate() {
            return oldRate;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public void setNewRate(String newRate) {
            this.newRate = newRate;
        }

        public void setOldRate(String oldRate) {
            this.oldRate = oldRate;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
