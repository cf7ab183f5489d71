/*
 * Carries the userkey String from a password login response; nothing here decrypts or checks it.
 */
package com.talvelor.yunxiaohao.bean;

/**
 * 密码登录返回 (pwdLogin): 登录成功时带回加密的 userkey
 */
public class PwdLoginBean extends BaseEntity {

    private String userkey;

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }
}
