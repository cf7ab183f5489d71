/*
 * Data holder for one page of assistant call records. DataBean carries the paging numbers and a
 * list of calls. Each ListBean is one call with caller details, start and end times, an audio
 * address, and the transcript as a list of RecordListBean sentences. Nothing here parses or
 * validates values, so every field is stored as received.
 */
package com.talvelor.yunxiaohao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 助理通话记录分页查询 (aide/call/query)
 */
public class CallQueryBean extends BaseEntity {

    /**
     * Null until set, so readers must null-check it before reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * pageNum and nextPage are plain ints that stay 0 until set, and nothing here checks that
         * nextPage follows pageNum.
         */
        private int pageNum;
        private int nextPage;
        /**
         * This list may be null, so null-check it before iterating.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One call. Unlike RecordListBean it does not implement Serializable, so a whole call
         * cannot go into an intent as a Serializable extra; only its sentences can.
         */
        public static class ListBean {

            /**
             * id is an int and sessionid is a separate String, so the two are not interchangeable
             * as keys.
             */
            private int id;
            private String sessionid;
            private String callernum;
            private String callercity;
            private String callermark;
            private String collectabstract;
            /**
             * begintime and endtime are raw strings, so a call length can only be worked out by
             * parsing both in a format the caller knows.
             */
            private String begintime;
            private String endtime;
            private String audiourl;
            /**
             * The transcript of the call, one RecordListBean per sentence; it can be null.
             */
            private List<RecordListBean> recordList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSessionid() {
                return sessionid;
            }

            public void setSessionid(String sessionid) {
                this.sessionid = sessionid;
            }

            public String getCallernum() {
                return callernum;
            }

            public void setCallernum(String callernum) {
                this.callernum = callernum;
            }

            public String getCallercity() {
                return callercity;
            }

            public void setCallercity(String callercity) {
                this.callercity = callercity;
            }

            public String getCallermark() {
                return callermark;
            }

            public void setCallermark(String callermark) {
                this.callermark = callermark;
            }

            public String getCollectabstract() {
                return collectabstract;
            }

            public void setCollectabstract(String collectabstract) {
                this.collectabstract = collectabstract;
            }

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getAudiourl() {
                return audiourl;
            }

            public void setAudiourl(String audiourl) {
                this.audiourl = audiourl;
            }

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<RecordListBean> recordList) {
                this.recordList = recordList;
            }

            /**
             * 一句通话文字: rolecategory AGENT 为助理, CLIENT 为来电方
             */
            public static class RecordListBean implements Serializable {

                /**
                 * Stored as a String, so compare it with equals against the exact text, for
                 * example "AGENT"; a value that differs in case, such as "agent", will not match.
                 */
                private String rolecategory;
                private String sentence;

                public String getRolecategory() {
                    return rolecategory;
                }

                public void setRolecategory(String rolecategory) {
                    this.rolecategory = rolecategory;
                }

                public String getSentence() {
                    return sentence;
                }

                public void setSentence(String sentence) {
                    this.sentence = sentence;
                }
            }
        }
    }
}
