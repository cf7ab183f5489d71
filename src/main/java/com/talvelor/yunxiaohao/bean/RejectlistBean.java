/*
 * Models a reject-list response whose data holds init and sys lists. Unlike CommonlistBean, it has
 * no cus list, and its sys entries carry dialogtext and effectivestatus directly instead of a
 * nested node list. All members are plain getters and setters: lists, Strings and ext stay null,
 * and ints stay 0, until set.
 */
package com.talvelor.yunxiaohao.bean;

import java.util.List;

/**
 * Inherits code, api and message, so a failed call can be detected from the status before data is
 * read.
 */
public class RejectlistBean extends BaseEntity {


    /**
     * Null until setData runs; check it before reading either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two lists; either may be null on its own, since nothing sets defaults.
     */
    public static class DataBean {
        private List<InitBean> init;
        private List<SysBean> sys;

        public List<InitBean> getInit() {
            return init;
        }

        public List<SysBean> getSys() {
            return sys;
        }

        public void setInit(List<InitBean> init) {
            this.init = init;
        }

        public void setSys(List<SysBean> sys) {
            this.sys = sys;
        }

        /**
         * One init entry: the dialog, node and process ids as Strings, numeric id and uid, an int
         * effectivestatus, a String status and an untyped ext.
         */
        public static class InitBean {

            private String dialognodeid;
            /**
             * An int here but a String in HjhfItemBean, so values copied between the two need
             * converting.
             */
            private int effectivestatus;
            private String dialogprocessid;
            private int id;
            /**
             * A String kept next to the int effectivestatus; the two fields are separate.
             */
            private String status;
            private int uid;
            private String dialogid;
            /**
             * Typed Object, so its runtime type must be checked before any cast.
             */
            private Object ext;

            public String getDialognodeid() {
                return dialognodeid;
            }

            public int getEffectivestatus() {
                return effectivestatus;
            }

            public String getDialogprocessid() {
                return dialogprocessid;
            }

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public int getUid() {
                return uid;
            }

            public String getDialogid() {
                return dialogid;
            }

            public Object getExt() {
                return ext;
            }

            public void setDialognodeid(String dialognodeid) {
                this.dialognodeid = dialognodeid;
            }

            public void setEffectivestatus(int effectivestatus) {
                this.effectivestatus = effectivestatus;
            }

            public void setDialogprocessid(String dialogprocessid) {
                this.dialogprocessid = dialogprocessid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setDialogid(String dialogid) {
                this.dialogid = dialogid;
            }

            public void setExt(Object ext) {
                this.ext = ext;
            }
        }

        /**
         * One sys entry: dialog, node and process named by String ids and names, with the dialog
         * text and an int effectivestatus inline.
         */
        public static class SysBean {

            private String dialognodeid;
            private String dialognodename;
            private String dialogname;
            private String dialogprocessid;
            /**
             * The text sits on the entry itself here, whereas CommonlistBean keeps texts in a
             * nested list under each sys entry.
             */
            private String dialogtext;
            private int effectivestatus;
            private int id;
            private String dialogprocessname;
            private String dialogid;

            public String getDialognodeid() {
                return dialognodeid;
            }

            public String getDialognodename() {
                return dialognodename;
            }

            public String getDialogname() {
                return dialogname;
            }

            public String getDialogprocessid() {
                return dialogprocessid;
            }

            public String getDialogtext() {
                return dialogtext;
            }

            public int getEffectivestatus() {
                return effectivestatus;
            }

            public int getId() {
                return id;
            }

            public String getDialogprocessname() {
                return dialogprocessname;
            }

            public String getDialogid() {
                return dialogid;
            }

            public void setDialognodeid(String dialognodeid) {
                this.dialognodeid = dialognodeid;
            }

            public void setDialognodename(String dialognodename) {
                this.dialognodename = dialognodename;
            }

            public void setDialogname(String dialogname) {
                this.dialogname = dialogname;
            }

            public void setDialogprocessid(String dialogprocessid) {
                this.dialogprocessid = dialogprocessid;
            }

            public void setDialogtext(String dialogtext) {
                this.dialogtext = dialogtext;
            }

            public void setEffectivestatus(int effectivestatus) {
                this.effectivestatus = effectivestatus;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDialogprocessname(String dialogprocessname) {
                this.dialogprocessname = dialogprocessname;
            }

            public void setDialogid(String dialogid) {
                this.dialogid = dialogid;
            }
        }
    }
}
