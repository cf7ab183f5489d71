/*
 * Pairs coord and msg with a list of DataBean entries, each holding a city string and an int
 * countNum, through plain getters and setters with no checks.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgCityBean extends BaseEntity {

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

        private String city;
        /**
         * Starts at 0, so an entry whose count was never set reads the same as one set to 0; a
         * caller summing counts, say 12 plus an unset entry, gets 12.
         */
        private int countNum;

        public String getCity() {
            return city;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }
    }
}
