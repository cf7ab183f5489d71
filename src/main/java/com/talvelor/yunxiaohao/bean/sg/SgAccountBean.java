/*
 * Holds an account response: the strings coord and msg plus one DataBean with the account's flags,
 * balances and counts. DataBean stores most values as strings, including money and minutes. Only
 * havCallDayNum and havBindMonthNum are ints, so those read 0 when unset while the unset strings
 * read null. Getters and setters pass values straight through with no checks.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

//我的账户 返回参数

public class SgAccountBean extends BaseEntity {

    private String coord;
    /**
     * Null until set. Read getData() and check it before touching any account field.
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
     * Static nested holder with its field declarations split: havBindMonthNum's accessors sit
     * between fields and username is declared last. Java allows this because field order in a
     * class body does not affect access from methods.
     */
    public static class DataBean {
        /**
         * isSendable : 00            是否第一次提交资料
         * isCard : 00                是否需要打印照片
         * plePrice : 100             押金
         * isCanDial : 00             是否可以拨号
         * havMinute : 0              剩余分钟数
         * username :                 用户名
         * isBindingNum : 00          是否绑定虚拟号码
         * isAuth : 00                是否身份认证
         * isRefund : 00           是否需要退押金
         * havCallDayNum : 0       待结算天数
         * nickname :              用户昵称
         * headurl :               头像
         * havPrice : 0.000     账户余额
         * havBindMonthNum : 0      剩余绑定次数
         * isLegal : 00     判断是否有过用户提交过资料
         * isPledge : 00     是否押过金
         */

        private String isSendable;
        private String isCard;
        /**
         * Money values such as plePrice and havPrice are strings, for example "0.000". Parse them,
         * for instance with BigDecimal, before any arithmetic or comparison; comparing the strings
         * themselves would order "100" before "20".
         */
        private String plePrice;
        private String isCanDial;
        private String havMinute;
        private String isBindingNum;
        private String isAuth;
        private String isRefund;
        /**
         * An int, so an unset value reads as 0, the same as a real zero count; the two cases can't
         * be told apart here.
         */
        private int havCallDayNum;
        private String headurl;
        private String nickname;

        private String havPrice;
        /**
         * Has the same int default as havCallDayNum: 0 both when unset and when the count is
         * really zero.
         */
        private int havBindMonthNum;

        public int getHavBindMonthNum() {
            return havBindMonthNum;
        }

        public void setHavBindMonthNum(int havBindMonthNum) {
            this.havBindMonthNum = havBindMonthNum;
        }

        /**
         * Two-character flag codes; compare them with equals, not ==.
         */
        private String isLegal;
        private String isPledge;


        public String getIsSendable() {
            return isSendable;
        }

        public void setIsSendable(String isSendable) {
            this.isSendable = isSendable;
        }

        public String getIsCard() {
            return isCard;
        }

        public void setIsCard(String isCard) {
            this.isCard = isCard;
        }

        public String getPlePrice() {
            return plePrice;
        }

        public void setPlePrice(String plePrice) {
            this.plePrice = plePrice;
        }

        public String getIsCanDial() {
            return isCanDial;
        }

        public void setIsCanDial(String isCanDial) {
            this.isCanDial = isCanDial;
        }

        public String getHavMinute() {
            return havMinute;
        }

        public void setHavMinute(String havMinute) {
            this.havMinute = havMinute;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIsBindingNum() {
            return isBindingNum;
        }

        public void setIsBindingNum(String isBindingNum) {
            this.isBindingNum = isBindingNum;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(String isRefund) {
            this.isRefund = isRefund;
        }

        public int getHavCallDayNum() {
            return havCallDayNum;
        }

        public void setHavCallDayNum(int havCallDayNum) {
            this.havCallDayNum = havCallDayNum;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHavPrice() {
            return havPrice;
        }

        public void setHavPrice(String havPrice) {
            this.havPrice = havPrice;
        }


        public String getIsLegal() {
            return isLegal;
        }

        public void setIsLegal(String isLegal) {
            this.isLegal = isLegal;
        }

        public String getIsPledge() {
            return isPledge;
        }

        public void setIsPledge(String isPledge) {
            this.isPledge = isPledge;
        }

        /**
         * Declared after every method, but still an ordinary instance field, read and written by
         * getUsername and setUsername above.
         */
        private String username;
    }
}
