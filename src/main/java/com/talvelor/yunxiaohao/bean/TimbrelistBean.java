/*
 * Holds a list of DataBean records, each made of text identifiers and names, integer counters and
 * two boolean flags. The list lives in one field that is null until setData runs. getData and
 * setData pass the same list reference through, so later edits the caller makes to that list also
 * show up here, and the reverse. Each DataBean accessor reads or writes one field with no checks
 * or defaults.
 */
package com.talvelor.yunxiaohao.bean;

import java.util.List;

public class TimbrelistBean extends BaseEntity{

    /**
     * This field has no initializer, so getData returns null on a fresh instance and any caller
     * that loops over it must check for null first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The int fields (completion, effectivestatus, id, orderid, speechtype, total) read as 0
         * until set. A stored 0 therefore cannot be told apart from a value that was never
         * supplied.
         */
        private int completion;
        private String customizespeechid;
        /**
         * This field is typed as Object rather than String, so any value type can be stored in it
         * and a reader must check the type before casting.
         */
        private Object customizespeechname;
        private int effectivestatus;
        private String haswelcome;
        private String iconUrl;
        private int id;
        private int orderid;
        private String speechid;
        private String speechname;
        private int speechtype;
        private String status;
        private String timbreid;
        private String timbrename;
        private int total;
        /**
         * These two flags are the only fields with explicit initializers, and both start false.
         * Nothing here changes them except setCheck and setPlay.
         */
        private boolean isCheck=false;
        private boolean isPlay=false;

        public int getCompletion() {
            return completion;
        }

        public String getCustomizespeechid() {
            return customizespeechid;
        }

        public Object getCustomizespeechname() {
            return customizespeechname;
        }

        public int getEffectivestatus() {
            return effectivestatus;
        }

        public String getHaswelcome() {
            return haswelcome;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public int getOrderid() {
            return orderid;
        }

        public String getSpeechid() {
            return speechid;
        }

        public String getSpeechname() {
            return speechname;
        }

        public int getSpeechtype() {
            return speechtype;
        }

        public String getStatus() {
            return status;
        }

        public String getTimbreid() {
            return timbreid;
        }

        public String getTimbrename() {
            return timbrename;
        }

        public int getTotal() {
            return total;
        }

        /**
         * The accessors for isCheck are isCheck and setCheck, so the setter drops the "is" prefix.
         * isPlay follows the same pattern with isPlay and setPlay.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCompletion(int completion) {
            this.completion = completion;
        }

        public void setCustomizespeechid(String customizespeechid) {
            this.customizespeechid = customizespeechid;
        }

        public void setCustomizespeechname(Object customizespeechname) {
            this.customizespeechname = customizespeechname;
        }

        public void setEffectivestatus(int effectivestatus) {
            this.effectivestatus = effectivestatus;
        }

        public void setHaswelcome(String haswelcome) {
            this.haswelcome = haswelcome;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setSpeechid(String speechid) {
            this.speechid = speechid;
        }

        public void setSpeechname(String speechname) {
            this.speechname = speechname;
        }

        public void setSpeechtype(int speechtype) {
            this.speechtype = speechtype;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTimbreid(String timbreid) {
            this.timbreid = timbreid;
        }

        public void setTimbrename(String timbrename) {
            this.timbrename = timbrename;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
