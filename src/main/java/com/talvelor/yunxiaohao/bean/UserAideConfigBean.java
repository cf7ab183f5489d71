/*
 * Wraps one DataBean of five string settings under a BaseEntity. The data field stays null until
 * setData is called, so getData needs a null check. The nested accessors each read or write one
 * field with no defaults or checks.
 */
package com.talvelor.yunxiaohao.bean;

public class UserAideConfigBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All five values are Strings with no initializer, so each getter returns null for any value
     * that was never set.
     */
    public static class DataBean {

        private String aideStatus;
        private String aideType;
        private String timbreid;
        private String welcomeid;
        private String welcometype;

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

        public String getTimbreid() {
            return timbreid;
        }

        public void setTimbreid(String timbreid) {
            this.timbreid = timbreid;
        }

        public String getWelcomeid() {
            return welcomeid;
        }

        public void setWelcomeid(String welcomeid) {
            this.welcomeid = welcomeid;
        }

        public String getWelcometype() {
            return welcometype;
        }

        public void setWelcometype(String welcometype) {
            this.welcometype = welcometype;
        }
    }
}
