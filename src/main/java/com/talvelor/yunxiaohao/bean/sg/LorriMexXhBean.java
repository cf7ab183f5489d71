/*
 * Holds a list response: the strings coord, msg and total, plus a list of DataBean entries, each
 * describing one number with its minute counts, flags and times. All values are stored exactly as
 * set, with no parsing. Counts such as total and the minute fields therefore stay strings and must
 * be parsed by the caller before any arithmetic.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

//心号管理返回参数

public class LorriMexXhBean extends BaseEntity {

    private String coord;
    /**
     * Kept as a String rather than a number, and null until set. Parse it before comparing it with
     * a count such as data.size().
     */
    private String total;
    private String msg;
    /**
     * Null, not an empty list, until set, so callers iterating it must check for null first.
     */
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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
     * Static nested entry type. id is the only int field, so it reads as 0 when unset, while every
     * other field reads as null.
     */
    public static class DataBean {
        /**
         * privMobile : 所属号码
         * sumMinute : 400   总分钟数
         * privName :   绑定号码
         * usedMinute : 0     已经使用的分钟数
         * isMobActive : 00    是否行程号码 00为不行程
         * isSmsActive : 00    是否行程短信 00为不行程
         * usedPrice : 0    是否为已用价格
         * neckid : 0    备用ID
         * expTime : 快到期时间
         * id : 2  ID
         * isSmsOpen : 00  是否开通了短信功能 00没有
         * lockTime : 00:00:00   锁和时间
         * isBinding : 00     是否为绑定号码 00指的是为绑定
         */

        private String privMobile;
        /**
         * sumMinute and usedMinute are both Strings, so arithmetic on them, for example 400 minus
         * 0, needs both parsed first. A null or non-numeric value makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String sumMinute;
        private String privName;
        private String usedMinute;
        /**
         * Flag fields hold two-character codes such as 00. Compare them with equals rather than
         * ==, because == tests reference identity, not text.
         */
        private String isMobActive;
        private String isSmsActive;
        private String usedPrice;
        private String neckid;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String expTime;
        private int id;
        private String isSmsOpen;
        private String lockTime;
        private String isBinding;



        public String getPrivMobile() {
            return privMobile;
        }

        public void setPrivMobile(String privMobile) {
            this.privMobile = privMobile;
        }

        public String getSumMinute() {
            return sumMinute;
        }

        public void setSumMinute(String sumMinute) {
            this.sumMinute = sumMinute;
        }

        public String getPrivName() {
            return privName;
        }

        public void setPrivName(String privName) {
            this.privName = privName;
        }

        public String getUsedMinute() {
            return usedMinute;
        }

        public void setUsedMinute(String usedMinute) {
            this.usedMinute = usedMinute;
        }

        public String getIsMobActive() {
            return isMobActive;
        }

        public void setIsMobActive(String ifMobActive) {
            this.isMobActive = ifMobActive;
        }

        public String getIsSmsActive() {
            return isSmsActive;
        }

        public void setIsSmsActive(String ifSmsActive) {
            this.isSmsActive = ifSmsActive;
        }

        public String getUsedPrice() {
            return usedPrice;
        }

        public void setUsedPrice(String usedPrice) {
            this.usedPrice = usedPrice;
        }

        public String getNeckid() {
            return neckid;
        }

        public void setNeckid(String neckid) {
            this.neckid = neckid;
        }

        public String getExpTime() {
            return expTime;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsSmsOpen() {
            return isSmsOpen;
        }

        public void setIsSmsOpen(String isSmsOpen) {
            this.isSmsOpen = isSmsOpen;
        }

        public String getLockTime() {
            return lockTime;
        }

        public void setLockTime(String lockTime) {
            this.lockTime = lockTime;
        }

        public String getIsBinding() {
            return isBinding;
        }

        public void setIsBinding(String isBinding) {
            this.isBinding = isBinding;
        }
    }
}
