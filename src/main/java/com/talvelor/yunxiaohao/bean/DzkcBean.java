/*
 * Display model for one prologue row; unlike the response beans, it does not extend BaseEntity.
 * type, duration and status are Strings here, while ProloguelistBean's CusBean holds type and
 * duration as ints, so copying from it requires a conversion such as String.valueOf.
 */
package com.talvelor.yunxiaohao.bean;

/**
 * 页面展示使用的 开场白: type 1 系统, 2 自定义文字, 3 录音
 */
public class DzkcBean {
    private String welcomeid;
    /**
     * Compare it as one of the strings "1", "2" or "3", not as a number.
     */
    private String type;
    private String name;
    private String welcomesubject;
    private String audiourl;
    private String duration;
    private String status;
    /**
     * Boolean flag read through isCheck; it starts false.
     */
    private boolean check;

    public String getWelcomeid() {
        return welcomeid;
    }

    public void setWelcomeid(String welcomeid) {
        this.welcomeid = welcomeid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWelcomesubject() {
        return welcomesubject;
    }

    public void setWelcomesubject(String welcomesubject) {
        this.welcomesubject = welcomesubject;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }
}
