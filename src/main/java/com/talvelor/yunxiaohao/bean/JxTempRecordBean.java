/*
 * Holds one recording row as display-ready strings, covering phone, city, duration and two dates,
 * along with its ids, audio url, callermark, collectabstract and a list of record entries. It is
 * Serializable, and writing it also writes the records list, so that list's element type must be
 * serializable too.
 */
package com.talvelor.yunxiaohao.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 页面展示使用的 录音数据
 */
public class JxTempRecordBean implements Serializable {
    private String id;
    private String sessionid;
    private String phoneStr;
    private String callermark;
    /**
     * The element type is nested in CallQueryBean; the getter returns this list itself, not a
     * copy.
     */
    private List<CallQueryBean.DataBean.ListBean.RecordListBean> records;
    private String cityStr;
    private String durationStr;
    private String topDate;
    private String bottomDate;
    private String audiourl;
    private String collectabstract;

    public JxTempRecordBean() {
    }

    /**
     * A null or empty callermark is replaced by "" and stored back, so this getter never returns
     * null. For example, a null field reads as "" on the first call and stays "" afterwards.
     */
    public String getCallermark() {
        if (TextUtils.isEmpty(callermark)){
            callermark ="";
        }
        return callermark;
    }

    /**
     * Sets only phone and city; every other field stays null until its own setter runs.
     */
    public JxTempRecordBean(String phoneStr, String cityStr){
        this.phoneStr = phoneStr;
        this.cityStr = cityStr;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public String getBottomDate() {
        return bottomDate;
    }

    public String getCityStr() {
        return cityStr;
    }

    public String getCollectabstract() {
        return collectabstract;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getId() {
        return id;
    }

    public String getPhoneStr() {
        return phoneStr;
    }

    public List<CallQueryBean.DataBean.ListBean.RecordListBean> getRecords() {
        return records;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getTopDate() {
        return topDate;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setBottomDate(String bottomDate) {
        this.bottomDate = bottomDate;
    }

    public void setCallermark(String callermark) {
        this.callermark = callermark;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public void setCollectabstract(String collectabstract) {
        this.collectabstract = collectabstract;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoneStr(String phoneStr) {
        this.phoneStr = phoneStr;
    }

    public void setRecords(List<CallQueryBean.DataBean.ListBean.RecordListBean> records) {
        this.records = records;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setTopDate(String topDate) {
        this.topDate = topDate;
    }

    /**
     * callermark and collectabstract are left out of this text.
     */
    @Override
    public String toString() {
        return "JxTempRecordBean{" +
                "id='" + id + '\'' +
                ", sessionid='" + sessionid + '\'' +
                ", phoneStr='" + phoneStr + '\'' +
                ", records=" + records +
                ", cityStr='" + cityStr + '\'' +
                ", durationStr='" + durationStr + '\'' +
                ", topDate='" + topDate + '\'' +
                ", bottomDate='" + bottomDate + '\'' +
                ", audiourl='" + audiourl + '\'' +
                '}';
    }
}
