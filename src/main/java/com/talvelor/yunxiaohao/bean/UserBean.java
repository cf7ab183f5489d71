/*
 * Holds a user record: a DataBean of account, balance, status and profile values plus a list of
 * BindTelsBean entries, under a BaseEntity set up by either constructor. Most accessors read or
 * write one field. getBirthday, getNickname, getUprice and getSurplusMinute instead replace a null
 * or empty value in the field itself before returning it, so reading them changes what toString
 * later prints. BindTelsBean is a plain holder whose accessors have no defaults.
 */
package com.talvelor.yunxiaohao.bean;

import android.text.TextUtils;

import java.util.List;

public class UserBean extends BaseEntity {

    /**
     * This field is null after either constructor, and only setData fills it, so getData needs a
     * null check.
     */
    private DataBean data;

    /**
     * Leaves the BaseEntity state to its no-argument constructor, and data stays null.
     */
    public UserBean() {
        super();
    }

    /**
     * Passes the three strings unchanged to the BaseEntity constructor; data is still null
     * afterward.
     */
    public UserBean(String httpCode, String error_response, String msg) {
        super(httpCode, error_response, msg);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String aideStatus;
        private String aideType;
        /**
         * balanceNum and id are ints and read as 0 when unset. The other scalar values are Strings
         * and read as null until a setter or a normalising getter fills them.
         */
        private int balanceNum;
        private String bindStatus;
        private String birthday;
        private String checkCellnumber;
        private String createtime;
        private String credit;
        private String depositPrice;
        private String depositStatus;
        private String headimg;
        private int id;
        private String islegal;
        private String nickname;
        private String openid;
        /**
         * password and sessionKey have plain accessors and appear in the toString output like
         * every other field.
         */
        private String password;
        private String sessionKey;
        private String signStatus;
        private String smsStatus;
        private String status;
        private String sumAxe;
        private String sumPrice;
        private String surplus_buy;
        private String surplus_call;
        private String type;
        private String uprice;
        private String usersign;
        private String wxCellnumber;
        private String surplusMinute;
        private String logoutStatus;
        /**
         * The list is stored and returned by reference and is null until setBindTels. toString
         * prints it through List.toString.
         */
        private List<BindTelsBean> bindTels;

        public String getAideStatus() {
            return aideStatus;
        }

        public void setAideStatus(String aideStatus) {
            this.aideStatus = aideStatus;
        }

        public String getAideType() {
            return aideType;
        }

        public void setAideType(String aideType) {
            this.aideType = aideType;
        }

        public int getBalanceNum() {
            return balanceNum;
        }

        public void setBalanceNum(int balanceNum) {
            this.balanceNum = balanceNum;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getBirthday() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either case is
            // turned into "" and written back to the field. Example: after setBirthday(null),
            // getBirthday() returns "" and leaves birthday equal to "", so a later toString shows
            // birthday='' instead of null.
            if(TextUtils.isEmpty(birthday)){
                birthday = "";
            }
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCheckCellnumber() {
            return checkCellnumber;
        }

        public void setCheckCellnumber(String checkCellnumber) {
            this.checkCellnumber = checkCellnumber;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public String getDepositStatus() {
            return depositStatus;
        }

        public void setDepositStatus(String depositStatus) {
            this.depositStatus = depositStatus;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIslegal() {
            return islegal;
        }

        public void setIslegal(String islegal) {
            this.islegal = islegal;
        }

        public String getNickname() {
            // This uses the same null-or-empty check as getBirthday, but the substitute is a fixed
            // default display name rather than "". The default is stored in the field, so a later
            // toString shows it even though no setter supplied it. A value set with
            // setNickname("") is also replaced on the next read.
            if(TextUtils.isEmpty(nickname)){
                nickname = "云用户";
            }
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getSmsStatus() {
            return smsStatus;
        }

        public void setSmsStatus(String smsStatus) {
            this.smsStatus = smsStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSumAxe() {
            return sumAxe;
        }

        public void setSumAxe(String sumAxe) {
            this.sumAxe = sumAxe;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSurplus_buy() {
            return surplus_buy;
        }

        public void setSurplus_buy(String surplus_buy) {
            this.surplus_buy = surplus_buy;
        }

        public String getSurplus_call() {
            return surplus_call;
        }

        public void setSurplus_call(String surplus_call) {
            this.surplus_call = surplus_call;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUprice() {
            // A null or "" value becomes "" and is stored, as with birthday. This is the String
            // uprice on the user, separate from the int uPrice on each BindTelsBean.
            if(TextUtils.isEmpty(uprice)){
                uprice = "";
            }
            return uprice;
        }

        public void setUprice(String uprice) {
            this.uprice = uprice;
        }

        public String getUsersign() {
            return usersign;
        }

        public void setUsersign(String usersign) {
            this.usersign = usersign;
        }

        public String getWxCellnumber() {
            return wxCellnumber;
        }

        public void setWxCellnumber(String wxCellnumber) {
            this.wxCellnumber = wxCellnumber;
        }

        public String getSurplusMinute() {
            // This uses the same normalisation to "" as birthday and uprice. A caller cannot tell
            // from this getter whether the value was missing, because null and "" both come back
            // as "".
            if(TextUtils.isEmpty(surplusMinute)){
                surplusMinute = "";
            }
            return surplusMinute;
        }

        public void setSurplusMinute(String surplusMinute) {
            this.surplusMinute = surplusMinute;
        }

        public String getLogoutStatus() {
            return logoutStatus;
        }

        public void setLogoutStatus(String logoutStatus) {
            this.logoutStatus = logoutStatus;
        }

        public List<BindTelsBean> getBindTels() {
            return bindTels;
        }

        public void setBindTels(List<BindTelsBean> bindTels) {
            this.bindTels = bindTels;
        }

        /**
         * Reads the fields directly rather than through the getters. Birthday, nickname, uprice
         * and surplusMinute therefore print as null if their getters have not run yet, and as the
         * substituted values once they have. Fields appear in a different order from their
         * declarations. bindTels is added through List.toString, and since BindTelsBean does not
         * override toString, each element prints in Object's default class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", createtime='" + createtime + '\'' +
                    ", surplus_buy='" + surplus_buy + '\'' +
                    ", islegal='" + islegal + '\'' +
                    ", sumAxe='" + sumAxe + '\'' +
                    ", sumPrice='" + sumPrice + '\'' +
                    ", sessionKey='" + sessionKey + '\'' +
                    ", surplusMinute='" + surplusMinute + '\'' +
                    ", surplus_call='" + surplus_call + '\'' +
                    ", openid='" + openid + '\'' +
                    ", signStatus='" + signStatus + '\'' +
                    ", type='" + type + '\'' +
                    ", uprice='" + uprice + '\'' +
                    ", checkCellnumber='" + checkCellnumber + '\'' +
                    ", balanceNum=" + balanceNum +
                    ", wxCellnumber='" + wxCellnumber + '\'' +
                    ", smsStatus='" + smsStatus + '\'' +
                    ", credit='" + credit + '\'' +
                    ", bindStatus='" + bindStatus + '\'' +
                    ", status='" + status + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", usersign='" + usersign + '\'' +
                    ", logoutStatus='" + logoutStatus + '\'' +
                    ", password='" + password + '\'' +
                    ", depositStatus='" + depositStatus + '\'' +
                    ", depositPrice='" + depositPrice + '\'' +
                    ", bindTels=" + bindTels +
                    '}';
        }

        /**
         * Plain holder for one entry of bindTels. Its text fields (cell number, start and end
         * times, status, boot, sumTime, usedTime) read as null when unset, and its int fields (id,
         * specid, uPrice, uid) read as 0. Unlike the outer DataBean, no getter here substitutes a
         * default.
         */
        public static class BindTelsBean {

            private String bindCellnumber;
            private String bindEndTime;
            private String bindStartTime;
            private String bindStatus;
            private String boot;
            private int id;
            private int specid;
            private String sumTime;
            /**
             * The accessors are spelled getUPrice and setUPrice, capitalising the u of the field
             * name.
             */
            private int uPrice;
            private int uid;
            private String usedTime;

            public String getBindCellnumber() {
                return bindCellnumber;
            }

            public void setBindCellnumber(String bindCellnumber) {
                this.bindCellnumber = bindCellnumber;
            }

            public String getBindEndTime() {
                return bindEndTime;
            }

            public void setBindEndTime(String bindEndTime) {
                this.bindEndTime = bindEndTime;
            }

            public String getBindStartTime() {
                return bindStartTime;
            }

            public void setBindStartTime(String bindStartTime) {
                this.bindStartTime = bindStartTime;
            }

            public String getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(String bindStatus) {
                this.bindStatus = bindStatus;
            }

            public String getBoot() {
                return boot;
            }

            public void setBoot(String boot) {
                this.boot = boot;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSpecid() {
                return specid;
            }

            public void setSpecid(int specid) {
                this.specid = specid;
            }

            public String getSumTime() {
                return sumTime;
            }

            public void setSumTime(String sumTime) {
                this.sumTime = sumTime;
            }

            public int getUPrice() {
                return uPrice;
            }

            public void setUPrice(int uPrice) {
                this.uPrice = uPrice;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUsedTime() {
                return usedTime;
            }

            public void setUsedTime(String usedTime) {
                this.usedTime = usedTime;
            }
        }
    }
}
