/*
 * Plain data row for one call record: callId, calling and called numbers, privMobie, start time,
 * duration, connect type and state, isRecord, clientId, name, username and isDel. Every column
 * passed to the constructor is a String, including duration and the flag-like fields, so
 * comparisons on them are by text. The extra enable flag is not among the constructor arguments
 * and is reached only through isEnable and setEnable.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "LORVA_LIX_RECORD".
 */
public class LorvaLixRecord {

    /**
     * Boxed Long, so it may be null.
     */
    private Long id;
    private String callId;
    private String calling;
    private String called;
    private String privMobie;
    /**
     * Start time as a string; ordering by it as text matches time order only if every value shares
     * one fixed-width format.
     */
    private String staTime;
    /**
     * Duration is text, so sorting records by it as strings puts "10" before "9".
     */
    private String duration;
    /**
     * connect_type and connect_state keep their underscore names, and the accessors mirror them as
     * getConnect_type and getConnect_state.
     */
    private String connect_type;
    private String connect_state;
    private String isRecord;
    private String clientId;
    private String name;
    private String username;
    private String isDel;

    /** 列表选中状态，不入库 */
    private transient boolean enable;

    /**
     * Leaves every field null and enable false.
     */
    public LorvaLixRecord() {
    }

    /**
     * Sets all fourteen columns in declaration order but not enable, which therefore starts false.
     */
    public LorvaLixRecord(Long id, String callId, String calling, String called, String privMobie, String staTime, String duration, String connect_type, String connect_state, String isRecord, String clientId, String name, String username, String isDel) {
        this.id = id;
        this.callId = callId;
        this.calling = calling;
        this.called = called;
        this.privMobie = privMobie;
        this.staTime = staTime;
        this.duration = duration;
        this.connect_type = connect_type;
        this.connect_state = connect_state;
        this.isRecord = isRecord;
        this.clientId = clientId;
        this.name = name;
        this.username = username;
        this.isDel = isDel;
    }

    /**
     * Changed only through setEnable; neither constructor sets it.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCalling() {
        return calling;
    }

    public void setCalling(String calling) {
        this.calling = calling;
    }

    public String getCalled() {
        return called;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public String getPrivMobie() {
        return privMobie;
    }

    public void setPrivMobie(String privMobie) {
        this.privMobie = privMobie;
    }

    public String getStaTime() {
        return staTime;
    }

    public void setStaTime(String staTime) {
        this.staTime = staTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getConnect_type() {
        return connect_type;
    }

    public void setConnect_type(String connect_type) {
        this.connect_type = connect_type;
    }

    public String getConnect_state() {
        return connect_state;
    }

    public void setConnect_state(String connect_state) {
        this.connect_state = connect_state;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

}
