/*
 * Display model for a special-scene reply, with a text, a dialog name and id, an int id and a
 * check flag. It implements Serializable directly with no BaseEntity parent, so every field, being
 * a String, int or boolean, is serialized.
 */
package com.talvelor.yunxiaohao.bean;

import java.io.Serializable;

/**
 * 页面展示使用的 特殊场景回复: type 1 系统回复, 2 自定义回复
 */
public class TscjInfoBean implements Serializable {
    /**
     * Compare it with equals against "1" or "2", not as a number.
     */
    private String type;
    private String text;
    private String dialogName;
    private String dialogId;
    private int id;
    /**
     * Starts false; setCheck is the only way this class changes it.
     */
    private boolean check;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
