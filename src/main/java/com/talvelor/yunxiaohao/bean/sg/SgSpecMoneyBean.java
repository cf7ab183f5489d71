/*
 * Carries coord, msg and a list of DataBean entries through plain accessors. Each entry has an int
 * id, three text fields and two double rates. The entries share field names with those in
 * SgSpecVipBean, except subtitle. Here the rates are doubles, so entries of the two types cannot
 * be swapped without converting those fields.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgSpecMoneyBean extends BaseEntity {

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

        private int id;
        private String intro;
        /**
         * isValid is text, not a boolean, so callers compare its exact value.
         */
        private String isValid;
        /**
         * newRate and oldRate default to 0.0 and nothing here relates them; comparing, say, 0.8
         * against 1.0 is left to the caller.
         */
        private double newRate;
        private double oldRate;
        private String slogan;

        public int getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getIsValid() {
            return isValid;
        }

        public double getNewRate() {
            return newRate;
        }

        public double getOldRate() {
            return oldRate;
        }

        public String getSlogan() {
            return slogan;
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

        public void setNewRate(double newRate) {
            this.newRate = newRate;
        }

        public void setOldRate(double oldRate) {
            this.oldRate = oldRate;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
    }
}
