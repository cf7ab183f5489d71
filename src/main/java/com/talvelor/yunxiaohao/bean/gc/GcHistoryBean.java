/*
 * Holds one page of history records in the same shape as GcGetSquareListBean: an outer object with
 * coord, msg and a DataDTO that carries paging counters, flags and the records list. Here countId
 * and maxLimit are typed String rather than Object. Each RecordsDTO describes one entry with ids,
 * a call duration, a call time, a city, a nickname and an online flag. All members are plain
 * getters and setters that store and return values unchanged, with no defaults beyond Java's null,
 * 0 and false.
 */
package com.talvelor.yunxiaohao.bean.gc;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class GcHistoryBean extends BaseEntity {

    private String coord;
    private DataDTO data;
    private String msg;
    public String getCoord() {
        return coord;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * current, pages, size and total are stored separately and never cross-checked, so a
     * combination such as current 2 with pages 1 is accepted as set.
     */
    public static class DataDTO {
        private String countId;
        private int current;
        private boolean hitCount;
        private String maxLimit;
        private boolean optimizeCountSql;
        private List<?> orders;
        private int pages;
        /**
         * getRecords hands back this reference directly, and it is null until setRecords is
         * called, so loops over it need a null check.
         */
        private List<RecordsDTO> records;
        private boolean searchCount;
        private int size;
        private int total;
        public String getCountId() {
            return countId;
        }

        public int getCurrent() {
            return current;
        }

        public String getMaxLimit() {
            return maxLimit;
        }

        public List<?> getOrders() {
            return orders;
        }

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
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

        public void setCountId(String countId) {
            this.countId = countId;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setMaxLimit(String maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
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

        /**
         * Carries two identifiers besides id, uid and usid, each stored and returned separately
         * with no link between them.
         */
        public static class RecordsDTO {

            private String id;
            private String uid;
            private String headurl;
            /**
             * callDuration is an int that reads 0 when unset, so a zero duration and a missing one
             * look the same. callTime, by contrast, is a String kept exactly as set, with no
             * parsing or format check.
             */
            private int callDuration;
            private String callTime;
            private String city;
            private String nkName;
            /**
             * isOnline is a String, not a boolean, so callers compare its text themselves. It is
             * null when unset.
             */
            private String isOnline;
            private String usid;
            public String getId() {
                return id;
            }

            public String getUsid() {
                return usid;
            }

            public int getCallDuration() {
                return callDuration;
            }

            public String getCallTime() {
                return callTime;
            }

            public String getCity() {
                return city;
            }

            public String getHeadurl() {
                return headurl;
            }

            public String getIsOnline() {
                return isOnline;
            }

            public String getNkName() {
                return nkName;
            }

            public String getUid() {
                return uid;
            }

            public void setUsid(String usid) {
                this.usid = usid;
            }

            public void setCallDuration(int callDuration) {
                this.callDuration = callDuration;
            }

            public void setCallTime(String callTime) {
                this.callTime = callTime;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setHeadurl(String headurl) {
                this.headurl = headurl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsOnline(String isOnline) {
                this.isOnline = isOnline;
            }

            public void setNkName(String nkName) {
                this.nkName = nkName;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
