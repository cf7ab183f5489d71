/*
 * Account status response. DataBean mixes money values as Strings, minute and day counts as ints,
 * and seven is-prefixed flags as Strings. Nothing is computed or checked here; the int fields stay
 * 0 and the Strings stay null when unset.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 当前账号的使用状态（ums/user/active 的返回）：余额、剩余分钟、押金与认证状态
 */
public class SgUserActiveBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String. Parsing it as a double can introduce binary rounding; for example, 0.1
         * + 0.2 gives 0.30000000000000004, while BigDecimal keeps the decimal digits.
         */
        private String havPrice;
        /**
         * An int, so it holds whole minutes only, and a value of 0 cannot be told apart from an
         * unset field.
         */
        private int havMinute;
        private int havCallDayNum;
        private String plePrice;
        /**
         * The flags are Strings, so compare them with equals against the sent value and expect
         * null when a field is unset.
         */
        private String isLegal;
        private String isCard;
        /**
         * isPledge here and SgUserBean's depositStatus are separate fields from different
         * responses.
         */
        private String isPledge;
        private String isAuth;
        private String isVip;
        private String isSendable;
        private String isCanDial;

        public String getHavPrice() {
            return havPrice;
        }

        public void setHavPrice(String havPrice) {
            this.havPrice = havPrice;
        }

        public int getHavMinute() {
            return havMinute;
        }

        public void setHavMinute(int havMinute) {
            this.havMinute = havMinute;
        }

        public int getHavCallDayNum() {
            return havCallDayNum;
        }

        public void setHavCallDayNum(int havCallDayNum) {
            this.havCallDayNum = havCallDayNum;
        }

        public String getPlePrice() {
            return plePrice;
        }

        public void setPlePrice(String plePrice) {
            this.plePrice = plePrice;
        }

        public String getIsLegal() {
            return isLegal;
        }

        public void setIsLegal(String isLegal) {
            this.isLegal = isLegal;
        }

        public String getIsCard() {
            return isCard;
        }

        public void setIsCard(String isCard) {
            this.isCard = isCard;
        }

        public String getIsPledge() {
            return isPledge;
        }

        public void setIsPledge(String isPledge) {
            this.isPledge = isPledge;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getIsSendable() {
            return isSendable;
        }

        public void setIsSendable(String isSendable) {
            this.isSendable = isSendable;
        }

        public String getIsCanDial() {
            return isCanDial;
        }

        public void setIsCanDial(String isCanDial) {
            this.isCanDial = isCanDial;
        }
    }

}
