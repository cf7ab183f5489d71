/*
 * Prologue list response split into two lists. sys entries carry only an id, a name and a subject,
 * while cus entries add an int type, an audio address, an int duration and a status. Neither list
 * is merged or sorted here. SysBean and CusBean share no base type, so a reader must handle each
 * list separately.
 */
package com.talvelor.yunxiaohao.bean;

import java.util.List;

/**
 * 开场白列表 (aide/prologue/list): sys 系统开场白, cus 用户的自定义文字(type 2)与录音(type 3)开场白
 */
public class ProloguelistBean extends BaseEntity {

    /**
     * Null until set, so check it before reading either list.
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
         * Either list may be null, independently of the other.
         */
        private List<SysBean> sys;
        private List<CusBean> cus;

        public List<SysBean> getSys() {
            return sys;
        }

        public void setSys(List<SysBean> sys) {
            this.sys = sys;
        }

        public List<CusBean> getCus() {
            return cus;
        }

        public void setCus(List<CusBean> cus) {
            this.cus = cus;
        }

        /**
         * A system prologue has no type field, so its kind is implied only by the list it came
         * from.
         */
        public static class SysBean {
            private String welcomeid;
            private String welcomename;
            private String welcomesubject;

            public String getWelcomeid() {
                return welcomeid;
            }

            public void setWelcomeid(String welcomeid) {
                this.welcomeid = welcomeid;
            }

            public String getWelcomename() {
                return welcomename;
            }

            public void setWelcomename(String welcomename) {
                this.welcomename = welcomename;
            }

            public String getWelcomesubject() {
                return welcomesubject;
            }

            public void setWelcomesubject(String welcomesubject) {
                this.welcomesubject = welcomesubject;
            }
        }

        public static class CusBean {
            /**
             * welcomeid is a String in both SysBean and CusBean, so ids from either list can be
             * compared with equals.
             */
            private String welcomeid;
            /**
             * type is an int, so compare it numerically against 2 or 3; DzkcBean stores the same
             * value as a String.
             */
            private int type;
            private String welcomename;
            private String welcomesubject;
            private String audiourl;
            /**
             * An int that stays 0 when unset; DzkcBean holds duration as a String, so copying it
             * needs String.valueOf.
             */
            private int duration;
            private String status;

            public String getWelcomeid() {
                return welcomeid;
            }

            public void setWelcomeid(String welcomeid) {
                this.welcomeid = welcomeid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getWelcomename() {
                return welcomename;
            }

            public void setWelcomename(String welcomename) {
                this.welcomename = welcomename;
            }

            public String getWelcomesubject() {
                return welcomesubject;
            }

            public void setWelcomesubject(String welcomesubject) {
                this.welcomesubject = welcomesubject;
            }

            public String getAudiourl() {
                return audiourl;
            }

            public void setAudiourl(String audiourl) {
                this.audiourl = audiourl;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
