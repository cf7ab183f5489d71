/*
 * Carries coord, msg and a list of DataBean entries through plain accessors with no checks. Each
 * entry holds a String id, four ipa-prefixed text fields and two fields typed only as Object.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgDownLoadLxrBean extends BaseEntity {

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

        private String id;
        /**
         * ipaAge and ipaJob are declared as Object, so they accept any value including null.
         * Callers must check the runtime type before casting; a wrong cast fails with
         * ClassCastException at the caller, not here.
         */
        private Object ipaAge;
        private Object ipaJob;
        private String ipaMobile;
        private String ipaName;
        private String ipaNote;
        /**
         * ipaPhoto is kept as text; nothing here loads it or checks what it refers to.
         */
        private String ipaPhoto;

        public String getId() {
            return id;
        }

        public Object getIpaAge() {
            return ipaAge;
        }

        public Object getIpaJob() {
            return ipaJob;
        }

        public String getIpaMobile() {
            return ipaMobile;
        }

        public String getIpaName() {
            return ipaName;
        }

        public String getIpaNote() {
            return ipaNote;
        }

        public String getIpaPhoto() {
            return ipaPhoto;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIpaAge(Object ipaAge) {
            this.ipaAge = ipaAge;
        }

        public void setIpaJob(Object ipaJob) {
            this.ipaJob = ipaJob;
        }

        public void setIpaMobile(String ipaMobile) {
            this.ipaMobile = ipaMobile;
        }

        public void setIpaName(String ipaName) {
            this.ipaName = ipaName;
        }

        public void setIpaNote(String ipaNote) {
            this.ipaNote = ipaNote;
        }

        public void setIpaPhoto(String ipaPhoto) {
            this.ipaPhoto = ipaPhoto;
        }
    }
}
