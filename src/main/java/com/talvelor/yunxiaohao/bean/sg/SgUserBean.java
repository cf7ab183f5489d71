/*
 * Profile of the logged-in user. DataBean holds identity, contact and account fields, mostly as
 * Strings, plus the bound phone numbers as a list of BindTelsBean. BindTelsBean is nested in
 * SgUserBean itself, not in DataBean, so it is referred to as SgUserBean.BindTelsBean. Several
 * flags here (isAuth, isVip, isLegal and isCard) also appear in SgUserActiveBean, and nothing here
 * keeps the two responses in step.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

/**
 * 当前登录用户的资料（ums/user 的返回）
 */
public class SgUserBean extends BaseEntity {

    /**
     * Null until set, so check it before reading any profile field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is a String here, so compare it with equals.
         */
        private String id;
        private String username;
        private String nickname;
        private String headimg;
        /**
         * birthday is a raw String, and no date parsing is done.
         */
        private String birthday;
        /**
         * Holds whatever string the response carries under this key; nothing here hashes or masks
         * it.
         */
        private String password;
        private String checkCellnumber;
        /**
         * uprice is a String, not a number, so parse it before any arithmetic.
         */
        private String uprice;
        /**
         * islegal and isLegal are two separate fields whose names differ only in case. They map to
         * two different response keys and may hold different values.
         */
        private String islegal;
        /**
         * depositStatus is a String, while SgUserActiveBean reports the deposit as isPledge
         * instead.
         */
        private String depositStatus;
        private String isAuth;
        private String isVip;
        private String isLegal;
        private String isCard;
        private String isPwdExist;
        /**
         * May be null or empty, so check it before iterating.
         */
        private List<BindTelsBean> bindTels;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getCheckCellnumber() {
            return checkCellnumber;
        }

        public void setCheckCellnumber(String checkCellnumber) {
            this.checkCellnumber = checkCellnumber;
        }

        public String getUprice() {
            return uprice;
        }

        public void setUprice(String uprice) {
            this.uprice = uprice;
        }

        public String getIslegal() {
            return islegal;
        }

        public void setIslegal(String islegal) {
            this.islegal = islegal;
        }

        public String getDepositStatus() {
            return depositStatus;
        }

        public void setDepositStatus(String depositStatus) {
            this.depositStatus = depositStatus;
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

        public String getIsPwdExist() {
            return isPwdExist;
        }

        public void setIsPwdExist(String isPwdExist) {
            this.isPwdExist = isPwdExist;
        }

        public List<BindTelsBean> getBindTels() {
            return bindTels;
        }

        public void setBindTels(List<BindTelsBean> bindTels) {
            this.bindTels = bindTels;
        }
    }

    /** 已绑定的号码 */
    public static class BindTelsBean {
        /**
         * The number is kept as a String, so leading zeros and a leading + are preserved.
         */
        private String bindCellnumber;
        /**
         * bindStatus is a String whose values are not checked here, so compare it with equals.
         */
        private String bindStatus;

        public String getBindCellnumber() {
            return bindCellnumber;
        }

        public void setBindCellnumber(String bindCellnumber) {
            this.bindCellnumber = bindCellnumber;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }
    }
}
