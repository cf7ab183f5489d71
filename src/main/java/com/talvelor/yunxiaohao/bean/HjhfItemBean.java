/*
 * Plain holder for one dialog entry's id, name, text and effectivestatus, all Strings. Unlike the
 * response beans, it does not extend BaseEntity and has no code or message.
 */
package com.talvelor.yunxiaohao.bean;

public class HjhfItemBean {

    private String dialogid;
    private String dialogname;
    private String dialogtext;
    /**
     * A String here, while RejectlistBean stores a field of the same name as an int.
     */
    private String effectivestatus;

    public String getDialogid() {
        return dialogid;
    }

    public String getDialogname() {
        return dialogname;
    }

    public String getDialogtext() {
        return dialogtext;
    }

    public String getEffectivestatus() {
        return effectivestatus;
    }

    public void setDialogid(String dialogid) {
        this.dialogid = dialogid;
    }

    public void setDialogname(String dialogname) {
        this.dialogname = dialogname;
    }

    public void setDialogtext(String dialogtext) {
        this.dialogtext = dialogtext;
    }

    public void setEffectivestatus(String effectivestatus) {
        this.effectivestatus = effectivestatus;
    }
}
