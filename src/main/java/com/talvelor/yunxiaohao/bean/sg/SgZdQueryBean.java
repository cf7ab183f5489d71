/*
 * Models one page of a paged query: DataBean gives the total page count and the list of
 * RecordsBean rows, and each row carries a group code, a payment scene and description, a creation
 * time, two amounts and a minute count. None of these classes is Serializable, unlike the other
 * response beans in this package, so their instances cannot go through Java serialization. The
 * nested classes are static, so each can be created without an enclosing instance.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

/**
 * 账单明细分页查询 (dms/detail/query): group 1 消费, 2 通话/短信; payScene 为消费场景
 */
public class SgZdQueryBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Total number of pages; stays 0 when never set.
         */
        private int pages;
        /**
         * Null when never set, so callers must check before iterating.
         */
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String group;
            private String payScene;
            private String payDesc;
            private String crtTime;
            /**
             * Amounts are doubles, so a value such as 0.1 is held only approximately and sums over
             * many rows can pick up small binary rounding errors.
             */
            private double payPrice;
            private double expPrice;
            /**
             * Whole minutes as a primitive int; reads 0 when never set.
             */
            private int expMinute;

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public String getPayScene() {
                return payScene;
            }

            public void setPayScene(String payScene) {
                this.payScene = payScene;
            }

            public String getPayDesc() {
                return payDesc;
            }

            public void setPayDesc(String payDesc) {
                this.payDesc = payDesc;
            }

            public String getCrtTime() {
                return crtTime;
            }

            public void setCrtTime(String crtTime) {
                this.crtTime = crtTime;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(double payPrice) {
                this.payPrice = payPrice;
            }

            public double getExpPrice() {
                return expPrice;
            }

            public void setExpPrice(double expPrice) {
                this.expPrice = expPrice;
            }

            public int getExpMinute() {
                return expMinute;
            }

            public void setExpMinute(int expMinute) {
                this.expMinute = expMinute;
            }
        }
    }
}
