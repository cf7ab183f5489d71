/*
 * Response adding bindid and number strings to the common status fields. Building it from code,
 * api and message applies the sign-out mapping and leaves both fields null.
 */
package com.talvelor.yunxiaohao.bean;

public class GetRandomNumberBean extends BaseEntity {


    private String bindid;
    private String number;

    public GetRandomNumberBean() {

    }

    public GetRandomNumberBean(String code, String api, String message) {
        super(code, api, message);
    }

    public String getBindid() {
        return bindid;
    }

    public String getNumber() {
        return number;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
