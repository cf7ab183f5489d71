/*
 * Models a list response whose data holds three lists, cus, init and sys, each with its own nested
 * entry type; every sys entry also carries its own aideDialogCommonNodeList. All types are plain
 * getter and setter holders with no checks. Lists, Strings and Object fields stay null and int
 * fields 0 until set, and getters hand back the stored references rather than copies.
 */
package com.talvelor.yunxiaohao.bean;

import java.util.List;

/**
 * Inherits code, api and message from BaseEntity, so callers can read the status before touching
 * data.
 */
public class CommonlistBean extends BaseEntity {


    /**
     * Null until setData runs; callers must check it before reading any of the three lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three lists; any of them may be null independently, since each has its own setter
     * and no defaults.
     */
    public static class DataBean {
        private List<CusBean> cus;
        private List<InitBean> init;
        private List<SysBean> sys;

        /**
         * Returns the list field itself, so changes made by the caller show through in this
         * object.
         */
        public List<CusBean> getCus() {
            return cus;
        }

        public List<InitBean> getInit() {
            return init;
        }

        public List<SysBean> getSys() {
            return sys;
        }

        public void setCus(List<CusBean> cus) {
            this.cus = cus;
        }

        public void setInit(List<InitBean> init) {
            this.init = init;
        }

        public void setSys(List<SysBean> sys) {
            this.sys = sys;
        }

        /**
         * One cus entry: a numeric id and uid, a String dialogid, name and text, and int
         * dialogtype and selected fields.
         */
        public static class CusBean {

            /**
             * Typed Object rather than String, so a reader must check the runtime type before
             * using it as a URL.
             */
            private Object audiourl;
            private String dialogid;
            private String dialogname;
            /**
             * Also Object, so it is not guaranteed to be a number; cast only after checking.
             */
            private Object audioduration;
            /**
             * uid and id are ints, unlike dialogid, which is a String; the two ids are separate
             * fields and not interchangeable.
             */
            private int uid;
            private int id;
            private String dialogtext;
            private int dialogtype;
            /**
             * Kept as an int, not a boolean; whatever values it takes are set from outside this
             * class.
             */
            private int selected;

            public Object getAudiourl() {
                return audiourl;
            }

            public String getDialogid() {
                return dialogid;
            }

            public String getDialogname() {
                return dialogname;
            }

            public Object getAudioduration() {
                return audioduration;
            }

            public int getUid() {
                return uid;
            }

            public int getId() {
                return id;
            }

            public String getDialogtext() {
                return dialogtext;
            }

            public int getDialogtype() {
                return dialogtype;
            }

            public int getSelected() {
                return selected;
            }

            public void setAudiourl(Object audiourl) {
                this.audiourl = audiourl;
            }

            public void setDialogid(String dialogid) {
                this.dialogid = dialogid;
            }

            public void setDialogname(String dialogname) {
                this.dialogname = dialogname;
            }

            public void setAudioduration(Object audioduration) {
                this.audioduration = audioduration;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDialogtext(String dialogtext) {
                this.dialogtext = dialogtext;
            }

            public void setDialogtype(int dialogtype) {
                this.dialogtype = dialogtype;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }
        }

        /**
         * One init entry: only ids, namely a String dialogid and int id, nodeid and uid, with no
         * text.
         */
        public static class InitBean {

            private String dialogid;
            private int id;
            private int nodeid;
            private int uid;

            public String getDialogid() {
                return dialogid;
            }

            public int getId() {
                return id;
            }

            public int getNodeid() {
                return nodeid;
            }

            public int getUid() {
                return uid;
            }

            public void setDialogid(String dialogid) {
                this.dialogid = dialogid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNodeid(int nodeid) {
                this.nodeid = nodeid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }

        /**
         * One sys entry naming a dialog, its node and its process, each by an id and a name held
         * as Strings. It adds a nested node list that holds the texts.
         */
        public static class SysBean {

            private String dialognodeid;
            private String dialognodename;
            private String dialogname;
            private int id;
            private String dialogprocessid;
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

            public int getId() {
                return id;
            }

            public String getDialogprocessid() {
                return dialogprocessid;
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

            public void setId(int id) {
                this.id = id;
            }

            public void setDialogprocessid(String dialogprocessid) {
                this.dialogprocessid = dialogprocessid;
            }

            public void setDialogprocessname(String dialogprocessname) {
                this.dialogprocessname = dialogprocessname;
            }

            public void setDialogid(String dialogid) {
                this.dialogid = dialogid;
            }

            /**
             * Declared after the methods but belongs to each SysBean; it is null until its setter
             * runs.
             */
            private List<AideDialogCommonNodeListBean> aideDialogCommonNodeList;

            public List<AideDialogCommonNodeListBean> getAideDialogCommonNodeList() {
                return aideDialogCommonNodeList;
            }

            public void setAideDialogCommonNodeList(List<AideDialogCommonNodeListBean> aideDialogCommonNodeList) {
                this.aideDialogCommonNodeList = aideDialogCommonNodeList;
            }

            /**
             * One entry of a sys entry's node list, holding the dialog text and its status for
             * that node.
             */
            public static class AideDialogCommonNodeListBean {

                private String dialogid;
                private int id;
                /**
                 * Typed Object like ext below, so neither seqid nor ext has a fixed type here;
                 * readers must check before casting.
                 */
                private Object seqid;
                /**
                 * Held as a String, whereas effectivestatus in the reject beans is an int.
                 */
                private String status;
                private String dialogtext;
                private Object ext;

                public String getDialogid() {
                    return dialogid;
                }

                public int getId() {
                    return id;
                }

                public Object getSeqid() {
                    return seqid;
                }

                public String getStatus() {
                    return status;
                }

                public String getDialogtext() {
                    return dialogtext;
                }

                public Object getExt() {
                    return ext;
                }

                public void setDialogid(String dialogid) {
                    this.dialogid = dialogid;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSeqid(Object seqid) {
                    this.seqid = seqid;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setDialogtext(String dialogtext) {
                    this.dialogtext = dialogtext;
                }

                public void setExt(Object ext) {
                    this.ext = ext;
                }
            }
        }
    }
}
