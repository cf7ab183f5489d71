/*
 * Wraps a single DataBean page rather than a list. The page holds the paging counters current,
 * pages, size and total, three boolean flags, two Object fields, a wildcard orders list and a list
 * of RecordsBean rows. Each row is a flat set of text fields plus the ints id, indateId and price.
 * Every value goes through plain getters and setters, so no counter is recalculated when records
 * change. The caller must keep the counters consistent with the rows.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class SgHmlbListBean extends BaseEntity {

    private String coord;
    private String msg;
    /**
     * Here data is one object, not a list; it is null until setData is called, so
     * getData().getRecords() throws NullPointerException if read first.
     */
    private DataBean data;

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

    /**
     * Paging values are stored independently. Setting total to 45 and size to 10 leaves pages at 0
     * until setPages(5) is called, since nothing here divides total by size.
     */
    public static class DataBean {

        private Object countId;
        /**
         * current, pages, size and total default to 0, and the three booleans default to false. An
         * unset page therefore reads as zero counts with every flag off.
         */
        private int current;
        private boolean hitCount;
        private Object maxLimit;
        private boolean optimizeCountSql;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * Declared with a wildcard, so elements read back only as Object, and nothing but null can
         * be added through the returned list.
         */
        private List<?> orders;
        /**
         * Stored and returned by reference; its length is never checked against size or total.
         */
        private List<RecordsBean> records;

        public Object getCountId() {
            return countId;
        }

        public int getCurrent() {
            return current;
        }

        public Object getMaxLimit() {
            return maxLimit;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCountId(Object countId) {
            this.countId = countId;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setMaxLimit(Object maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<?> getOrders() {
            return orders;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Declares Serializable, which its enclosing types do not, so a single row can be passed
         * where a Serializable is required. All its fields are String or int, which Java
         * serialization handles without extra code.
         */
        public static class RecordsBean implements Serializable {

            private String city;
            private String gradeType;
            private int id;
            private int indateId;
            private String intro;
            /**
             * isCallUp and isSmsUp are strings, not booleans, so checks on them are string
             * comparisons made by the caller.
             */
            private String isCallUp;
            private String isSmsUp;
            private String kindType;
            private String mobile;
            private String operator;
            /**
             * As an int, price cannot hold a fractional amount, and an unset price reads as 0.
             */
            private int price;

            public String getCity() {
                return city;
            }

            public String getGradeType() {
                return gradeType;
            }

            public int getId() {
                return id;
            }

            public int getIndateId() {
                return indateId;
            }

            public String getIntro() {
                return intro;
            }

            public String getIsCallUp() {
                return isCallUp;
            }

            public String getIsSmsUp() {
                return isSmsUp;
            }

            public String getKindType() {
                return kindType;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOperator() {
                return operator;
            }

            public int getPrice() {
                return price;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setGradeType(String gradeType) {
                this.gradeType = gradeType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIndateId(int indateId) {
                this.indateId = indateId;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIsCallUp(String isCallUp) {
                this.isCallUp = isCallUp;
            }

            public void setIsSmsUp(String isSmsUp) {
                this.isSmsUp = isSmsUp;
            }

            public void setKindType(String kindType) {
                this.kindType = kindType;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
