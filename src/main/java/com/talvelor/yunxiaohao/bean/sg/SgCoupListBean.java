/*
 * Carries coord, msg and a list of DataBean entries, all moved through plain accessors. Each entry
 * holds ten text fields and one int, coupId. The accessors store and return values unchanged, with
 * no validation.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgCoupListBean extends BaseEntity {

    private String coord;
    private String msg;
    /**
     * The list is stored and returned by reference, so changes made through getData affect this
     * object.
     */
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

        private String coupCode;
        /**
         * coupCost is text, so any sum or comparison of costs needs the caller to parse it first;
         * nothing here checks that it holds a number.
         */
        private String coupCost;
        private String coupDesc;
        /**
         * coupId is an int while id is a String; they are separate fields and nothing here links
         * them.
         */
        private int coupId;
        private String coupTitle;
        private String coupType;
        private String id;
        private String indateId;
        /**
         * isUsed and isValid are strings rather than booleans, so their meaning rests entirely on
         * the exact values a caller stores.
         */
        private String isUsed;
        private String isValid;
        /**
         * overTime is plain text; no parsing happens here and it is never compared with the
         * current time.
         */
        private String overTime;

        public String getCoupCode() {
            return coupCode;
        }

        public String getCoupCost() {
            return coupCost;
        }

        public String getCoupDesc() {
            return coupDesc;
        }

        public int getCoupId() {
            return coupId;
        }

        public String getCoupTitle() {
            return coupTitle;
        }

        public String getCoupType() {
            return coupType;
        }

        public String getId() {
            return id;
        }

        public String getIndateId() {
            return indateId;
        }

        public String getIsUsed() {
            return isUsed;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setCoupCode(String coupCode) {
            this.coupCode = coupCode;
        }

        public void setCoupCost(String coupCost) {
            this.coupCost = coupCost;
        }

        public void setCoupDesc(String coupDesc) {
            this.coupDesc = coupDesc;
        }

        public void setCoupId(int coupId) {
            this.coupId = coupId;
        }

        public void setCoupTitle(String coupTitle) {
            this.coupTitle = coupTitle;
        }

        public void setCoupType(String coupType) {
            this.coupType = coupType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndateId(String indateId) {
            this.indateId = indateId;
        }

        public void setIsUsed(String isUsed) {
            this.isUsed = isUsed;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }
    }
}
