/*
 * Plain data row linking a phone number and a txPath to an id, with only constructors and
 * accessors.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "MY_USER".
 */
public class MyUser {

    /**
     * Boxed Long, so null until an id is given.
     */
    private Long id;
    private String phoneNumber;
    private String txPath;

    /**
     * Leaves all three fields null.
     */
    public MyUser() {
    }

    public MyUser(Long id, String phoneNumber, String txPath) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.txPath = txPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTxPath() {
        return txPath;
    }

    public void setTxPath(String txPath) {
        this.txPath = txPath;
    }

}
