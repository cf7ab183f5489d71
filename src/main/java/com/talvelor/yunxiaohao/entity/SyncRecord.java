/*
 * Plain data holder for one row of sync timestamps: a Long id and a time string, filled by the
 * two-argument constructor or by the setters, with no validation of either value.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "SYNC_RECORD".
 */
public class SyncRecord {

    private Long id;
    private String time;

    public SyncRecord() {
    }

    public SyncRecord(Long id, String time) {
        this.id = id;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
