/*
 * Settings response adding desc, title and two flags, ismaintain and isfacerecognition, all held
 * as raw Strings; nothing here turns the flags into booleans, so callers compare the strings
 * themselves.
 */
package com.talvelor.yunxiaohao.bean;

/**
 * 设置bean
 **/

public class SettingBean extends BaseEntity {


    private String desc;
    private String title;
    private String ismaintain;
    private String isfacerecognition;

    public SettingBean() {

    }

    /**
     * Goes through BaseEntity's constructor, so the codes A1001 to A1004 become TO_SIGN_OUT, and
     * the four settings fields stay null.
     */
    public SettingBean(String code, String api, String message) {
        super(code, api, message);
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getIsmaintain() {
        return ismaintain;
    }

    public String getIsfacerecognition() {
        return isfacerecognition;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsmaintain(String ismaintain) {
        this.ismaintain = ismaintain;
    }

    public void setIsfacerecognition(String isfacerecognition) {
        this.isfacerecognition = isfacerecognition;
    }
}
