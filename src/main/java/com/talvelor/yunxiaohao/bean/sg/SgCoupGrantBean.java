/*
 * Holds a coupon-list response: the strings coord and msg and a list of DataBean entries. Each
 * entry mixes int values for ids, cost and expiry with string codes and dates. All accessors pass
 * values straight through unchanged.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

//优惠券列表 返回参数

public class SgCoupGrantBean extends BaseEntity {

    private String coord;
    private String msg;
    /**
     * Null rather than empty until set, so loops over getData() need a null check first.
     */
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested entry. id, coupId, coupCost and coupExpiry are ints and read 0 when unset; the
     * rest are Strings and read null.
     */
    public static class DataBean {
        /**
         * coupId : 2             优惠券ID
         * coupCost : 100         优惠价
         * coupTitle : 新会员赠送  优惠劵描述
         * id : 1                 ID号
         * coupExpiry : 60        有效时间
         * coupCode :             领取编码
         * coupType : 01          活动类型
         * endDate :              结束时间
         * isGet    是否领取（已经领取   00    ，未领取01）
         */

        private int coupId;
        /**
         * An int, so only whole amounts fit in this field.
         */
        private int coupCost;
        private String coupTitle;
        private int id;
        /**
         * Stored as a plain count with no unit attached in code, and nothing here combines it with
         * endDate.
         */
        private int coupExpiry;
        private String coupCode;
        private String coupType;
        private String endDate;
        /**
         * Test it with equals against the code strings rather than ==, since two distinct String
         * objects with the same text are not == to each other.
         */
        private String isGet;


        public int getCoupId() {
            return coupId;
        }

        public void setCoupId(int coupId) {
            this.coupId = coupId;
        }

        public int getCoupCost() {
            return coupCost;
        }

        public void setCoupCost(int coupCost) {
            this.coupCost = coupCost;
        }

        public String getCoupTitle() {
            return coupTitle;
        }

        public void setCoupTitle(String coupTitle) {
            this.coupTitle = coupTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoupExpiry() {
            return coupExpiry;
        }

        public void setCoupExpiry(int coupExpiry) {
            this.coupExpiry = coupExpiry;
        }

        public String getCoupCode() {
            return coupCode;
        }

        public void setCoupCode(String coupCode) {
            this.coupCode = coupCode;
        }

        public String getCoupType() {
            return coupType;
        }

        public void setCoupType(String coupType) {
            this.coupType = coupType;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getIsGet() {
            return isGet;
        }

        public void setIsGet(String isGet) {
            this.isGet = isGet;
        }

    }
}
