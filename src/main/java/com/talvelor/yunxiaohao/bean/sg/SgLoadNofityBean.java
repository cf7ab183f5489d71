/*
 * Carries coord, msg and a list of DataBean entries through plain getters and setters. Each entry
 * has an int id and text fields for clkUrl, crtTime, isValid, title and type. Values are stored
 * and returned as given, with no parsing.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgLoadNofityBean extends BaseEntity {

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

        private String clkUrl;
        /**
         * crtTime is kept as text. Sorting entries by it is a string sort unless the caller parses
         * it into a date first.
         */
        private String crtTime;
        /**
         * An unset id reads as 0, the same as a real id of 0.
         */
        private int id;
        /**
         * isValid is a string, not a boolean, so callers compare its exact text.
         */
        private String isValid;
        private String title;
        private String type;

        public String getClkUrl() {
            return clkUrl;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public int getId() {
            return id;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setClkUrl(String clkUrl) {
            this.clkUrl = clkUrl;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
