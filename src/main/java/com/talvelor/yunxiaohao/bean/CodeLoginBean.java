/*
 * Carries the userkey String from a code login response; nothing here decrypts or checks it.
 */
package com.talvelor.yunxiaohao.bean;

/**
 * 验证码登录返回 (codeLogin): 登录成功时带回加密的 userkey
 */
public class CodeLoginBean extends BaseEntity {

    private String userkey;

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }
}
