/*
 * Holds a response made of a code, an api string and one nested UserInteBean record, with a getter
 * and setter for every field and no other logic. UserInteBean carries the integer fields id, uid,
 * perpetualsign, temporarysign and losesign, plus losetime and status as plain strings. No value
 * is checked or converted when it is set.
 */
package com.talvelor.yunxiaohao.bean;

public class LoadUserInteBean {

    /**
     * Stored as text; no numeric meaning is applied to it in this class.
     */
    private String code;
    private UserInteBean userInte;
    private String api;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UserInteBean getUserInte() {
        return userInte;
    }

    public void setUserInte(UserInteBean userInte) {
        this.userInte = userInte;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public static class UserInteBean {

        private int id;
        private int uid;
        private int perpetualsign;
        private int temporarysign;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String losetime;
        private int losesign;
        private String status;
        /**
         * Typed as Object, so any value can be stored here and a reader must check its type before
         * use.
         */
        private Object ext;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getPerpetualsign() {
            return perpetualsign;
        }

        public void setPerpetualsign(int perpetualsign) {
            this.perpetualsign = perpetualsign;
        }

        public int getTemporarysign() {
            return temporarysign;
        }

        public void setTemporarysign(int temporarysign) {
            this.temporarysign = temporarysign;
        }

        public String getLosetime() {
            return losetime;
        }

        public void setLosetime(String losetime) {
            this.losetime = losetime;
        }

        public int getLosesign() {
            return losesign;
        }

        public void setLosesign(int losesign) {
            this.losesign = losesign;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getExt() {
            return ext;
        }

        public void setExt(Object ext) {
            this.ext = ext;
        }
    }
}
