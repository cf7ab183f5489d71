/*
 * Holds one number's detail response: the strings coord and msg plus a DataBean with its minute
 * counts, price, flags and times. Both the outer class and DataBean are declared Serializable, so
 * both can take part in Java serialization as one object graph. Values use mixed types: sumMinute,
 * usedMinute and smsRefreshCycle are ints, usedPrice is a double, and every other field is a
 * String. Accessors do no checks.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.Serializable;

//号码详情返回参数

public class SgDetailsBean extends BaseEntity implements Serializable {

    private String coord;
    /**
     * Its type must also implement Serializable; otherwise serializing this object with a non-null
     * data throws NotSerializableException.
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
     * Static nested, so it serializes on its own, whereas a non-static inner class would also
     * carry a hidden reference to the outer object.
     */
    public static class DataBean implements Serializable {
        /**
         * privMobile : 号码
         * sumMinute : 总分钟数
         * city : 地区
         * kindType : 00  号码所属类别，00代表99号码，01代表虚拟号码
         * usedPrice : 所需费用
         * gradeType : 临时   会员属性，临时或永久
         * isRecord : 00  是否启用录音（00  不用录，01录）
         * crtTime : 号码开通时间
         * intro  :  号码描述
         * <p>
         * expTime : 到期时间
         * usedMinute : 0  已用分钟数
         * operator : 运营商
         * isSmsActive : 00  是否短信激活
         * isSmsOpen : 00 是否开通了短信功能
         */

        private String privMobile;
        /**
         * These int counts read 0 when unset, so an unset value and a real zero look the same. No
         * parsing is needed: sumMinute minus usedMinute, for example 400 minus 0, gives 400
         * directly.
         */
        private int sumMinute;
        private String city;
        private String kindType;
        private String intro;
        /**
         * A double, so amounts such as 0.1 are held in binary floating point and may not be exact.
         * Round or format the value before showing or comparing it.
         */
        private double usedPrice;
        private String gradeType;
        /**
         * Two-character codes; compare them with equals, not ==.
         */
        private String isRecord;
        private String crtTime;
        /**
         * Times are kept as raw text; no parsing or time-zone handling happens here.
         */
        private String expTime;
        private int usedMinute;
        private String operator;
        private String isMobActive;
        private String isSmsOpen;
        private String isSmsActive;
        /**
         * isSmsSelected and isAutoContinue are plain String flags like the others, stored with no
         * validation.
         */
        private String isSmsSelected;
        private String privName;
        /**
         * An int that reads 0 when unset; this class attaches no unit to it.
         */
        private int smsRefreshCycle;
        private String isAutoContinue;

        public String getPrivMobile() {
            return privMobile;
        }

        public void setPrivMobile(String privMobile) {
            this.privMobile = privMobile;
        }

        public int getSumMinute() {
            return sumMinute;
        }

        public void setSumMinute(int sumMinute) {
            this.sumMinute = sumMinute;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }


        public String getKindType() {
            return kindType;
        }

        public void setKindType(String kindType) {
            this.kindType = kindType;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public double getUsedPrice() {
            return usedPrice;
        }

        public void setUsedPrice(double usedPrice) {
            this.usedPrice = usedPrice;
        }

        public String getGradeType() {
            return gradeType;
        }

        public void setGradeType(String gradeType) {
            this.gradeType = gradeType;
        }

        public String getIsRecord() {
            return isRecord;
        }

        public void setIsRecord(String isRecord) {
            this.isRecord = isRecord;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public String getExpTime() {
            return expTime;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }

        public int getUsedMinute() {
            return usedMinute;
        }

        public void setUsedMinute(int usedMinute) {
            this.usedMinute = usedMinute;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getIsMobActive() {
            return isMobActive;
        }

        public void setIsMobActive(String isMobActive) {
            this.isMobActive = isMobActive;
        }

        public String getIsSmsActive() {
            return isSmsActive;
        }

        public void setIsSmsActive(String ifSmsActive) {
            this.isSmsActive = ifSmsActive;
        }

        public String getIsSmsOpen() {
            return isSmsOpen;
        }

        public void setIsSmsOpen(String isSmsOpen) {
            this.isSmsOpen = isSmsOpen;
        }

        public String getIsSmsSelected() {
            return isSmsSelected;
        }

        public void setIsSmsSelected(String isSmsSelected) {
            this.isSmsSelected = isSmsSelected;
        }

        public String getPrivName() {
            return privName;
        }

        public void setPrivName(String privName) {
            this.privName = privName;
        }

        public int getSmsRefreshCycle() {
            return smsRefreshCycle;
        }

        public void setSmsRefreshCycle(int smsRefreshCycle) {
            this.smsRefreshCycle = smsRefreshCycle;
        }

        public String getIsAutoContinue() {
            return isAutoContinue;
        }

        public void setIsAutoContinue(String isAutoContinue) {
            this.isAutoContinue = isAutoContinue;
        }
    }
}
