/*
 * Plain data row for one message: udi, sender, receiver, privMobile, crt_time, send_type, msg
 * text, clientId, sendState, name, username, isDel, yuliu1, yuliu2 and nickId, all stored as
 * strings. It is Serializable with a fixed serialVersionUID, and a transient enable flag sits
 * beside the constructor-set columns. The object has no behaviour beyond its constructors and
 * accessors.
 */
package com.talvelor.yunxiaohao.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "SG_MSG".
 */
public class SgMsg implements Serializable {

    /**
     * Boxed Long, null until an id is assigned.
     */
    private Long id;
    private String udi;
    private String sender;
    private String receiver;
    private String privMobile;
    /**
     * crt_time and send_type keep their underscore names, and their accessors are getCrt_time and
     * getSend_type to match.
     */
    private String crt_time;
    private String send_type;
    private String msg;
    private String clientId;
    /**
     * sendState and isDel are strings, so any state check on them is a text comparison.
     */
    private String sendState;
    private String name;
    private String username;
    private String isDel;
    private String yuliu1;
    private String yuliu2;
    private String nickId;

    /**
     * Fixed at 1L so serialized messages remain readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 列表选中状态，不入库 */
    private transient boolean enable;

    /**
     * Leaves every column null and enable false.
     */
    public SgMsg() {
    }

    /**
     * Sixteen arguments in declaration order, all Strings after id. A swapped pair such as sender
     * and receiver compiles and stores them reversed, and enable is not set here.
     */
    public SgMsg(Long id, String udi, String sender, String receiver, String privMobile, String crt_time, String send_type, String msg, String clientId, String sendState, String name, String username, String isDel, String yuliu1, String yuliu2, String nickId) {
        this.id = id;
        this.udi = udi;
        this.sender = sender;
        this.receiver = receiver;
        this.privMobile = privMobile;
        this.crt_time = crt_time;
        this.send_type = send_type;
        this.msg = msg;
        this.clientId = clientId;
        this.sendState = sendState;
        this.name = name;
        this.username = username;
        this.isDel = isDel;
        this.yuliu1 = yuliu1;
        this.yuliu2 = yuliu2;
        this.nickId = nickId;
    }

    /**
     * Because enable is transient, a message read back through Java serialization reports false
     * here, whatever it was before writing.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUdi() {
        return udi;
    }

    public void setUdi(String udi) {
        this.udi = udi;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPrivMobile() {
        return privMobile;
    }

    public void setPrivMobile(String privMobile) {
        this.privMobile = privMobile;
    }

    public String getCrt_time() {
        return crt_time;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getYuliu1() {
        return yuliu1;
    }

    public void setYuliu1(String yuliu1) {
        this.yuliu1 = yuliu1;
    }

    public String getYuliu2() {
        return yuliu2;
    }

    public void setYuliu2(String yuliu2) {
        this.yuliu2 = yuliu2;
    }

    public String getNickId() {
        return nickId;
    }

    public void setNickId(String nickId) {
        this.nickId = nickId;
    }

}
