/*
 * Plain data row for one call: calling and called numbers, the called party's name, inventedNum,
 * start time, duration, status and type codes, a deletion marker and callidentifier. It has only
 * getters, setters and two constructors, so any meaning of the integer codes lives in the code
 * that reads them.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "CALL_RECORD".
 */
public class CallRecord {

    /**
     * Boxed so an unsaved record can hold a null id, unlike the int columns below.
     */
    private Long id;
    private String calling;
    private String called;
    private String calledName;
    private String inventedNum;
    private String startTime;
    /**
     * callStatus, callType and isDelete are primitive ints. The no-argument constructor leaves
     * each at 0, so 0 cannot tell an unset value from a stored 0.
     */
    private int callStatus;
    /**
     * Duration is text, not a number; a caller must parse it before doing any arithmetic.
     */
    private String callDuration;
    private int callType;
    private int isDelete;
    private String callidentifier;

    public CallRecord() {
    }

    /**
     * Arguments follow field declaration order. Swapping two String arguments, such as calling and
     * called, compiles without error and stores them reversed.
     */
    public CallRecord(Long id, String calling, String called, String calledName, String inventedNum, String startTime, int callStatus, String callDuration, int callType, int isDelete, String callidentifier) {
        this.id = id;
        this.calling = calling;
        this.called = called;
        this.calledName = calledName;
        this.inventedNum = inventedNum;
        this.startTime = startTime;
        this.callStatus = callStatus;
        this.callDuration = callDuration;
        this.callType = callType;
        this.isDelete = isDelete;
        this.callidentifier = callidentifier;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCalledName() {
        return calledName;
    }

    public void setCalledName(String calledName) {
        this.calledName = calledName;
    }

    public String getInventedNum() {
        return inventedNum;
    }

    public void setInventedNum(String inventedNum) {
        this.inventedNum = inventedNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getCallidentifier() {
        return callidentifier;
    }

    public void setCallidentifier(String callidentifier) {
        this.callidentifier = callidentifier;
    }

}
