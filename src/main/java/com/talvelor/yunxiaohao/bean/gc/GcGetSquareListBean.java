/*
 * Holds one page of square records: the outer object carries a coord string, a msg string and a
 * DataDTO. DataDTO holds paging counters (current, pages, size, total), three flags, two loosely
 * typed Object fields, an untyped orders list and the records list itself. Each RecordsDTO
 * describes one profile with a mix of String, int and Object fields. All methods are plain getters
 * and setters, so values read back are exactly those last set, with nothing checked or derived.
 * Callers reach a record through getData, then getRecords, then an index into the list, and either
 * getter returns null if its setter was never called.
 */
package com.talvelor.yunxiaohao.bean.gc;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class GcGetSquareListBean extends BaseEntity {
    /**
     * coord is stored as an opaque String, and nothing in this class parses it.
     */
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
     * The paging fields are independent: setting total or size does not update pages or current.
     * For example, total 45 and size 20 leave pages at whatever was last set, which is 0 if it was
     * never set.
     */
    public static class DataDTO {
        /**
         * countId and maxLimit are Object, so their runtime type depends on what was passed to the
         * setter, and readers must check it before casting. GcHistoryBean types the same two
         * fields as String.
         */
        private Object countId;
        private int current;
        private boolean hitCount;
        private Object maxLimit;
        private boolean optimizeCountSql;
        /**
         * Through this wildcard list, elements can be read only as Object, and nothing but null
         * can be added.
         */
        private List<?> orders;
        private int pages;
        /**
         * Holds the records for this page. setRecords stores the given list reference itself, so
         * later changes to that list show through getRecords.
         */
        private List<RecordsDTO> records;
        private boolean searchCount;
        private int size;
        private int total;
        public Object getCountId() {
            return countId;
        }

        public int getCurrent() {
            return current;
        }

        public Object getMaxLimit() {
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
         * Unlike GcGetSquareBean.DataDTO, age and the two square hours are int here, and no getter
         * replaces a missing value. An unset String getter returns null, and an unset int returns
         * 0.
         */
        public static class RecordsDTO {

            private String id;
            private String uid;
            private String headurl;
            private String nkName;
            /**
             * An int age defaults to 0, so 0 cannot be told apart from an age that was never set.
             */
            private int age;
            private String gender;
            private String career;
            /**
             * education, school, tag and isInQuiry are Object, so code reading them must check the
             * runtime type before casting, for example to String.
             */
            private Object education;
            private Object school;
            private Object tag;
            private String intro;
            private String isOnline;
            private String city;
            private String squareSwitch;
            /**
             * Both hours are plain ints with no range check, so any int value is stored and
             * returned as given.
             */
            private int squareOpenHour;
            private int squareCloseHour;
            private Object isInQuiry;
            public String getId() {
                return id;
            }

            public int getAge() {
                return age;
            }

            public String getCareer() {
                return career;
            }

            public String getCity() {
                return city;
            }

            public Object getEducation() {
                return education;
            }

            public String getGender() {
                return gender;
            }

            public String getHeadurl() {
                return headurl;
            }

            public String getIntro() {
                return intro;
            }

            public Object getIsInQuiry() {
                return isInQuiry;
            }

            public String getIsOnline() {
                return isOnline;
            }

            public String getNkName() {
                return nkName;
            }

            public Object getSchool() {
                return school;
            }

            public int getSquareCloseHour() {
                return squareCloseHour;
            }

            public int getSquareOpenHour() {
                return squareOpenHour;
            }

            public String getSquareSwitch() {
                return squareSwitch;
            }

            public Object getTag() {
                return tag;
            }

            public String getUid() {
                return uid;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setCareer(String career) {
                this.career = career;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setEducation(Object education) {
                this.education = education;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setHeadurl(String headurl) {
                this.headurl = headurl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIsInQuiry(Object isInQuiry) {
                this.isInQuiry = isInQuiry;
            }

            public void setIsOnline(String isOnline) {
                this.isOnline = isOnline;
            }

            public void setNkName(String nkName) {
                this.nkName = nkName;
            }

            public void setSchool(Object school) {
                this.school = school;
            }

            public void setSquareCloseHour(int squareCloseHour) {
                this.squareCloseHour = squareCloseHour;
            }

            public void setSquareOpenHour(int squareOpenHour) {
                this.squareOpenHour = squareOpenHour;
            }

            public void setSquareSwitch(String squareSwitch) {
                this.squareSwitch = squareSwitch;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
