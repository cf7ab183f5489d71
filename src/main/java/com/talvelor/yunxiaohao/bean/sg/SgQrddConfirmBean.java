/*
 * Holds an order-confirmation response: the strings coord and msg plus a DataBean describing the
 * number, its price and fees, rates, bind counts and a nested list of OcoupListBean coupons. Most
 * accessors pass values straight through. getPrice is the exception: it turns a null or empty
 * price into "0" and writes that back into the field, so later reads see "0" as well. Types are
 * mixed: indateId, oldRate, maxBind, sumBindMonthNum and givMinute are ints, newRate is a double,
 * and the remaining scalar fields, including price and havBindMonthNum, are strings.
 */
package com.talvelor.yunxiaohao.bean.sg;

import android.text.TextUtils;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

//确认订单返回参数    心号续费确认订单

public class SgQrddConfirmBean extends BaseEntity {

    private String coord;
    /**
     * Null until set; check getData() before reading anything from it.
     */
    private DataBean data;
    private String msg;

    public String getCoord() {
        return coord;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        /**
         * mobile : 号码
         * city : 城市
         * isCanOpenSms : 00  是否可以开通短信
         * price : 30.00          开通价格
         * serviceChargePrice : 0.00  需要多补的费用
         * isHasServiceCharge : 00    是否存在服务费
         * indateId : 9           日期识别码
         * operator : 运营商
         * oldRate : 50      原来折扣
         * newRate : 3.31      最新折扣
         * maxBind : 0
         * sumBindMonthNum : 0                   总的绑定号码
         * havBindMonthNum : 0                  已经绑定的号码
         * ocoupList : 优惠券列表
         * kindType : 00     卡的类型
         * expTime : 过期时间
         * intro :  介绍
         * givMinute : 1000                             给与的分钟数
         */

        private String mobile;
        private String city;
        private String isCanOpenSms;
        /**
         * The only field with a defaulting getter. Read through getPrice it never comes back null
         * or empty, but the field itself stays null until the first getPrice call.
         */
        private String price;
        private String serviceChargePrice;
        private String isHasServiceCharge;
        private int indateId;
        private String operator;
        /**
         * oldRate is an int but newRate is a double, so only newRate can hold fractional values
         * such as 3.31. Mixed arithmetic or comparison widens oldRate to double automatically.
         */
        private int oldRate;
        private double newRate;
        private int maxBind;
        /**
         * sumBindMonthNum is an int but havBindMonthNum is a String, so combining them, for
         * example 0 total and 0 used, needs havBindMonthNum parsed first. Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private int sumBindMonthNum;
        private String havBindMonthNum;
        private String kindType;
        private String expTime;
        private String intro;
        private int givMinute;
        /**
         * Null rather than empty until set; check it before iterating the coupons.
         */
        private List<OcoupListBean> ocoupList;


        /**
         * TextUtils.isEmpty is true for null or zero-length text, so null becomes "0" and ""
         * becomes "0", while " " and "30.00" pass through unchanged. The replacement is stored in
         * the field, so this getter changes state on its first empty read, and callers never get
         * null back.
         */
        public String getPrice() {
            if (TextUtils.isEmpty(price)){
                price = "0";
            }
            return price;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIsCanOpenSms() {
            return isCanOpenSms;
        }

        public void setIsCanOpenSms(String isCanOpenSms) {
            this.isCanOpenSms = isCanOpenSms;
        }


        /**
         * Stores the value exactly as given, including null or "". The "0" default applies only
         * when the value is read through getPrice.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getServiceChargePrice() {
            return serviceChargePrice;
        }

        public void setServiceChargePrice(String serviceChargePrice) {
            this.serviceChargePrice = serviceChargePrice;
        }

        public String getIsHasServiceCharge() {
            return isHasServiceCharge;
        }

        public void setIsHasServiceCharge(String isHasServiceCharge) {
            this.isHasServiceCharge = isHasServiceCharge;
        }

        public int getIndateId() {
            return indateId;
        }

        public void setIndateId(int indateId) {
            this.indateId = indateId;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public int getOldRate() {
            return oldRate;
        }

        public void setOldRate(int oldRate) {
            this.oldRate = oldRate;
        }

        public double getNewRate() {
            return newRate;
        }

        public void setNewRate(double newRate) {
            this.newRate = newRate;
        }

        public int getMaxBind() {
            return maxBind;
        }

        public void setMaxBind(int maxBind) {
            this.maxBind = maxBind;
        }

        public int getSumBindMonthNum() {
            return sumBindMonthNum;
        }

        public void setSumBindMonthNum(int sumBindMonthNum) {
            this.sumBindMonthNum = sumBindMonthNum;
        }

        public String getHavBindMonthNum() {
            return havBindMonthNum;
        }

        public void setHavBindMonthNum(String havBindMonthNum) {
            this.havBindMonthNum = havBindMonthNum;
        }

        public String getKindType() {
            return kindType;
        }

        public void setKindType(String kindType) {
            this.kindType = kindType;
        }

        public String getExpTime() {
            return expTime;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getGivMinute() {
            return givMinute;
        }

        public void setGivMinute(int givMinute) {
            this.givMinute = givMinute;
        }

        public List<OcoupListBean> getOcoupList() {
            return ocoupList;
        }

        public void setOcoupList(List<OcoupListBean> ocoupList) {
            this.ocoupList = ocoupList;
        }

        /**
         * Static nested coupon entry. coupCost is an int and reads 0 when unset, and coupDesc is
         * typed Object, so it holds whatever value is set, including null.
         */
        public static class OcoupListBean {
            /**
             * coupCost : 5           优惠金额
             * overTime :             过期时间
             * coupTitle : 十元优惠劵     描述
             * coupType : 00         类型
             * coupUserId : 00       用户ID
             * coupDesc : null       介绍
             */

            private int coupCost;
            private String overTime;
            private String coupTitle;
            private String coupType;
            /**
             * Kept as a String even though it is an id, so compare it with equals.
             */
            private String coupUserId;
            /**
             * Typed Object, so callers must check its runtime type before casting; a wrong cast
             * throws ClassCastException.
             */
            private Object coupDesc;

            public int getCoupCost() {
                return coupCost;
            }

            public void setCoupCost(int coupCost) {
                this.coupCost = coupCost;
            }

            public String getOverTime() {
                return overTime;
            }

            public void setOverTime(String overTime) {
                this.overTime = overTime;
            }

            public String getCoupTitle() {
                return coupTitle;
            }

            public void setCoupTitle(String coupTitle) {
                this.coupTitle = coupTitle;
            }

            public String getCoupType() {
                return coupType;
            }

            public void setCoupType(String coupType) {
                this.coupType = coupType;
            }

            public String getCoupUserId() {
                return coupUserId;
            }

            public void setCoupUserId(String coupUserId) {
                this.coupUserId = coupUserId;
            }

            public Object getCoupDesc() {
                return coupDesc;
            }

            public void setCoupDesc(Object couDesc) {
                this.coupDesc = couDesc;
            }
        }
    }
}
