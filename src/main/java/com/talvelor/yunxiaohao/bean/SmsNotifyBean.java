/*
 * Carries one smscid string alongside the BaseEntity state. Both constructors only forward to
 * BaseEntity constructors, so smscid stays null until setSmscid runs.
 */
package com.talvelor.yunxiaohao.bean;

public class SmsNotifyBean extends BaseEntity {

    private String smscid;

    public SmsNotifyBean() {
        super();
    }

    public SmsNotifyBean(String httpCode, String error_response, String msg) {
        super(httpCode, error_response, msg);
    }

    public String getSmscid() {
        return smscid;
    }

    public void setSmscid(String smscid) {
        this.smscid = smscid;
    }
}
