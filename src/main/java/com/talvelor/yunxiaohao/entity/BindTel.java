/*
 * Plain data row for one bound cell number: ids linking it to a spec and a user, the bound number,
 * start and end times, used time and a status. It has no logic beyond getters and setters, and the
 * full constructor fills every column, including id, in declaration order.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "BIND_TEL".
 */
public class BindTel {

    /**
     * Boxed Long, so a row that has not been stored can carry a null id.
     */
    private Long id;
    private Long specId;
    private Long uId;
    private String bindCellnumber;
    /**
     * Times and status are kept as strings exactly as given; nothing here parses them or checks
     * their format or order.
     */
    private String bindStartTime;
    private String bindEndTime;
    private String usedTime;
    private String bindStatus;

    public BindTel() {
    }

    public BindTel(Long id, Long specId, Long uId, String bindCellnumber, String bindStartTime, String bindEndTime, String usedTime, String bindStatus) {
        this.id = id;
        this.specId = specId;
        this.uId = uId;
        this.bindCellnumber = bindCellnumber;
        this.bindStartTime = bindStartTime;
        this.bindEndTime = bindEndTime;
        this.usedTime = usedTime;
        this.bindStatus = bindStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    /**
     * The accessors are spelled getUId and setUId, with a capital U, for the uId field.
     */
    public Long getUId() {
        return uId;
    }

    public void setUId(Long uId) {
        this.uId = uId;
    }

    public String getBindCellnumber() {
        return bindCellnumber;
    }

    public void setBindCellnumber(String bindCellnumber) {
        this.bindCellnumber = bindCellnumber;
    }

    public String getBindStartTime() {
        return bindStartTime;
    }

    public void setBindStartTime(String bindStartTime) {
        this.bindStartTime = bindStartTime;
    }

    public String getBindEndTime() {
        return bindEndTime;
    }

    public void setBindEndTime(String bindEndTime) {
        this.bindEndTime = bindEndTime;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

}
