/*
 * Adds a newuserkey string to the common response fields; the three-argument constructor keeps
 * BaseEntity's sign-out code mapping.
 */
package com.talvelor.yunxiaohao.bean;

// 切换新号码
public class CutBean extends BaseEntity {


    private String newuserkey;

    public CutBean() {

    }

    public CutBean(String code, String api, String message) {
        super(code, api, message);
    }

    public String getNewuserkey() {
        return newuserkey;
    }

    public void setNewuserkey(String newuserkey) {
        this.newuserkey = newuserkey;
    }
}
