/*
 * Plain data row for one text message: phone number, name, txPath, content, time, type and msgType
 * codes, smscid, deletion and read markers, account and bindTel. It is Serializable with a fixed
 * serialVersionUID, so a message object can be written and read back by Java serialization. It has
 * no behaviour beyond its constructors and accessors.
 */
package com.talvelor.yunxiaohao.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "MESSAGE".
 */
public class Message implements Serializable {

    /**
     * Boxed Long; null until a stored id is set.
     */
    private Long id;
    private String phoneNumber;
    private String name;
    private String txPath;
    private String content;
    /**
     * Time is kept as a string; nothing here parses it.
     */
    private String time;
    /**
     * type, msgType, isDelete and isRead are primitive ints that read 0 when never set, so 0 also
     * stands for an unset value.
     */
    private int type;
    private int msgType;
    private String smscid;
    private int isDelete;
    private int isRead;
    private String account;
    private String bindTel;

    /**
     * An explicit 1L keeps the stream id stable when compatible fields are added; altering it
     * breaks reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;

    public Message() {
    }

    /**
     * Thirteen arguments in field declaration order. Several neighbours share a type, so
     * misordered String or int arguments still compile.
     */
    public Message(Long id, String phoneNumber, String name, String txPath, String content, String time, int type, int msgType, String smscid, int isDelete, int isRead, String account, String bindTel) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.txPath = txPath;
        this.content = content;
        this.time = time;
        this.type = type;
        this.msgType = msgType;
        this.smscid = smscid;
        this.isDelete = isDelete;
        this.isRead = isRead;
        this.account = account;
        this.bindTel = bindTel;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTxPath() {
        return txPath;
    }

    public void setTxPath(String txPath) {
        this.txPath = txPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSmscid() {
        return smscid;
    }

    public void setSmscid(String smscid) {
        this.smscid = smscid;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBindTel() {
        return bindTel;
    }

    public void setBindTel(String bindTel) {
        this.bindTel = bindTel;
    }

}
