/*
 * Plain data holder pairing a Long id with a telephone string; the two-argument constructor or the
 * setters fill it, and no format check is applied to tel.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "USER_IDENTITY".
 */
public class UserIdentity {

    private Long id;
    private String tel;

    public UserIdentity() {
    }

    public UserIdentity(Long id, String tel) {
        this.id = id;
        this.tel = tel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
