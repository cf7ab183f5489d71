/*
 * Holds a list response whose entries carry rates, minute amounts and flags: the strings coord and
 * msg plus a list of DataBean entries. Each entry maps the JSON key code to the field codeX
 * through Gson's @SerializedName. Rates and spendMinute are doubles, id and givMinute are ints,
 * and all flags are strings. Accessors pass values straight through unchanged.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.google.gson.annotations.SerializedName;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

//特殊号码表

public class SgSpecIndateBean extends BaseEntity {

    private String coord;
    private String msg;
    /**
     * Null rather than empty until set; check it before iterating.
     */
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested entry. Numeric fields read 0 or 0.0 when unset, so an unset rate and a real
     * zero can't be told apart here.
     */
    public static class DataBean {
        /**
         * id : 1
         * spendMinute : 10000
         * slogan : 1折购买（可留5W分钟）
         * code : 00
         * intro : 介绍
         * givMinute : 50000
         * isCallIn : 00                   是否呼入
         * isCallUp : 00                   是否呼出
         * isSmsIn : 00                   是否接收
         * isSmsUp : 00                   是否发送
         * isValid : 00                   是否可用
         * eoldRate : 300.00              原始费率
         * enewRate : 0.30                现在费率
         * vnewRate : 0.30              现在费率
         * voldRate : 300.00            原始费率
         */

        private int id;
        /**
         * A double while givMinute is an int, so 10000 reads back as 10000.0. Cast or format it
         * before showing it as a whole count.
         */
        private double spendMinute;
        private String slogan;
        /**
         * The v and e rate pairs are separate doubles; for example, voldRate 300.00 and vnewRate
         * 0.30 read back as 300.0 and 0.3. Nothing here relates one pair to the other.
         */
        private double vnewRate;
        private double voldRate;
        /**
         * Gson reads and writes this field under the JSON key code, so the Java name codeX never
         * appears in the JSON. Renaming the field leaves the mapping intact, but changing the
         * annotation value breaks it.
         */
        @SerializedName("code")
        private String codeX;
        private String intro;
        private int givMinute;
        private String isCallIn;
        private String isCallUp;
        private String isSmsIn;
        private String isSmsUp;
        /**
         * Flag strings such as isValid are two-character codes; compare them with equals, not ==.
         */
        private String isValid;
        private double eoldRate;
        private double enewRate;

        public int getId() {

            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getSpendMinute() {
            return spendMinute;
        }

        public void setSpendMinute(double spendMinute) {
            this.spendMinute = spendMinute;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public double getVnewRate() {
            return vnewRate;
        }

        public void setVnewRate(double vnewRate) {
            this.vnewRate = vnewRate;
        }

        public double getVoldRate() {
            return voldRate;
        }

        public void setVoldRate(double voldRate) {
            this.voldRate = voldRate;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getGivMinute() {
            return givMinute;
        }

        public void setGivMinute(int givMinute) {
            this.givMinute = givMinute;
        }

        public String getIsCallIn() {
            return isCallIn;
        }

        public void setIsCallIn(String isCallIn) {
            this.isCallIn = isCallIn;
        }

        public String getIsCallUp() {
            return isCallUp;
        }

        public void setIsCallUp(String isCallUp) {
            this.isCallUp = isCallUp;
        }

        public String getIsSmsIn() {
            return isSmsIn;
        }

        public void setIsSmsIn(String isSmsIn) {
            this.isSmsIn = isSmsIn;
        }

        public String getIsSmsUp() {
            return isSmsUp;
        }

        public void setIsSmsUp(String isSmsUp) {
            this.isSmsUp = isSmsUp;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public double getEoldRate() {
            return eoldRate;
        }

        public void setEoldRate(double eoldRate) {
            this.eoldRate = eoldRate;
        }

        public double getEnewRate() {
            return enewRate;
        }

        public void setEnewRate(double enewRate) {
            this.enewRate = enewRate;
        }
    }
}
