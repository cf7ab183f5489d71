/*
 * Holds one square profile record wrapped with a message string: the outer object carries a
 * DataDTO and msg, and DataDTO carries seventeen String fields, each with a plain setter. Seven
 * getters (age, city, gender, intro, nkName, squareOpenHour, squareCloseHour) turn a null or empty
 * value into "", so they return a non-null String. The other ten getters return the stored value,
 * which may be null. No method depends on another, so setters may be called in any order.
 */
package com.talvelor.yunxiaohao.bean.gc;

import android.text.TextUtils;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.Serializable;

public class GcGetSquareBean extends BaseEntity {

    /**
     * Stays null until setData is called, and getData returns it unchanged, so callers check for
     * null before reading profile fields.
     */
    private DataDTO data;
    private String msg;

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Implements Serializable, and every field is a String, which is itself Serializable, so a
     * DataDTO instance can be serialized with no extra handling.
     */
    public static class DataDTO implements Serializable {

        private String id;
        private String uid;
        private String headurl;
        private String nkName;
        private String age;
        private String gender;
        private String career;
        private String education;
        private String school;
        private String tag;
        private String intro;
        private String isOnline;
        private String city;
        private String squareSwitch;
        /**
         * The open and close hours are kept as Strings here, while
         * GcGetSquareListBean.DataDTO.RecordsDTO stores them as int, so copying between the two
         * needs a conversion.
         */
        private String squareOpenHour;
        private String squareCloseHour;
        private String isInQuiry;
        public String getId() {
            return id;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either case yields
         * "". Any other value, including whitespace such as " ", is returned as stored.
         */
        public String getAge() {
            if (TextUtils.isEmpty(age)) return "";
            return age;
        }

        public String getCity() {
            if (TextUtils.isEmpty(city)) return "";
            return city;
        }

        public String getGender() {
            if (TextUtils.isEmpty(gender)) return "";
            return gender;

        }

        public String getIntro() {
            if (TextUtils.isEmpty(intro)) return "";
            return intro;

        }

        public String getNkName() {
            if (TextUtils.isEmpty(nkName)) return "";

            return nkName;
        }

        public String getSquareCloseHour() {
            if (TextUtils.isEmpty(squareCloseHour)) return "";

            return squareCloseHour;
        }

        public String getSquareOpenHour() {
            if (TextUtils.isEmpty(squareOpenHour)) return "";
            return squareOpenHour;
        }

        /**
         * Unlike the getters above, this getter and the ones that follow return the raw field, so
         * an unset value comes back as null.
         */
        public String getCareer() {
            return career;
        }

        public String getEducation() {
            return education;
        }

        public String getHeadurl() {
            return headurl;
        }




        public String getIsInQuiry() {
            return isInQuiry;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public String getSchool() {
            return school;
        }

        public String getSquareSwitch() {
            return squareSwitch;
        }

        public String getTag() {
            return tag;
        }

        public String getUid() {
            return uid;
        }
        public void setAge(String age) {
            this.age = age;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setEducation(String education) {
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

        public void setIsInQuiry(String isInQuiry) {
            this.isInQuiry = isInQuiry;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public void setNkName(String nkName) {
            this.nkName = nkName;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setSquareCloseHour(String squareCloseHour) {
            this.squareCloseHour = squareCloseHour;
        }

        public void setSquareOpenHour(String squareOpenHour) {
            this.squareOpenHour = squareOpenHour;
        }

        public void setSquareSwitch(String squareSwitch) {
            this.squareSwitch = squareSwitch;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }



        /**
         * Reads the fields directly rather than through the getters, so an unset field prints as
         * 'null' here (for example age='null'), even though getAge returns "".
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", headurl='" + headurl + '\'' +
                    ", nkName='" + nkName + '\'' +
                    ", age='" + age + '\'' +
                    ", gender='" + gender + '\'' +
                    ", career='" + career + '\'' +
                    ", education='" + education + '\'' +
                    ", school='" + school + '\'' +
                    ", tag='" + tag + '\'' +
                    ", intro='" + intro + '\'' +
                    ", isOnline='" + isOnline + '\'' +
                    ", city='" + city + '\'' +
                    ", squareSwitch='" + squareSwitch + '\'' +
                    ", squareOpenHour='" + squareOpenHour + '\'' +
                    ", squareCloseHour='" + squareCloseHour + '\'' +
                    ", isInQuiry='" + isInQuiry + '\'' +
                    '}';
        }
    }
}
