/*
 * Groups text, an image url, check, dialog and custom-dialog identifiers and names, and a list of
 * node entries typed from CommonlistBean. Unlike the other holders here, it does not extend
 * BaseEntity. Every field starts null, and each accessor reads or writes one field without checks.
 */
package com.talvelor.yunxiaohao.bean;

import java.util.List;

public class TscjBean {
    private String cusText;
    private String dialogtext;
    private String imgUrl;
    private String checkId;
    private String cusDialogid;

    public String getCusDialogName() {
        return cusDialogName;
    }

    public void setCusDialogName(String cusDialogName) {
        this.cusDialogName = cusDialogName;
    }

    public String getCusDialogid() {
        return cusDialogid;
    }

    public void setCusDialogid(String cusDialogid) {
        this.cusDialogid = cusDialogid;
    }

    /**
     * This field is declared after its accessors. Java resolves fields regardless of where they
     * appear, so getCusDialogName and setCusDialogName above work on it.
     */
    private String cusDialogName;


    private String dialogid ;

    private String dialogname;

    public List<CommonlistBean.DataBean.SysBean.AideDialogCommonNodeListBean> getLists() {
        return lists;
    }

    public void setLists(List<CommonlistBean.DataBean.SysBean.AideDialogCommonNodeListBean> lists) {
        this.lists = lists;
    }

    /**
     * The list is stored and returned by reference with no copy, so changes a caller makes to it
     * after setLists show through getLists.
     */
    private List<CommonlistBean.DataBean.SysBean.AideDialogCommonNodeListBean> lists;


    public String getDialogtext() {
        return dialogtext;
    }

    public void setDialogtext(String dialogtext) {
        this.dialogtext = dialogtext;
    }

    public String getCusText() {
        return cusText;
    }

    public void setCusText(String cusText) {
        this.cusText = cusText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getDialogid() {
        return dialogid;
    }

    public void setDialogid(String dialogid) {
        this.dialogid = dialogid;
    }

    public String getDialogname() {
        return dialogname;
    }

    public void setDialogname(String dialogname) {
        this.dialogname = dialogname;
    }

}
