/*
 * Common response fields code, api and message, which the response beans extend with their
 * payloads.
 */
package com.talvelor.yunxiaohao.bean;

import android.text.TextUtils;

/**
 * 基础返回参数
 */

public class BaseEntity {

    private String code;
    private String api;
    private String message;

    public BaseEntity() {

    }

    /**
     * true gives code TO_SIGN_OUT with empty api and message; false gives CLIENT_ERROR with a
     * busy-system message.
     */
    public BaseEntity(boolean login) {
        if (login) {
            code = "TO_SIGN_OUT";
            api = "";
            message = "";
        } else {
            code = "CLIENT_ERROR";
            api = "";
            message = "系统繁忙，请稍后再试";
        }
    }

    public BaseEntity(String code, String api, String message) {
        // The codes A1001, A1002, A1003 and A1004 all become TO_SIGN_OUT, so callers check one
        // code: A1003 is stored as TO_SIGN_OUT, while A2001 is kept. A null or empty code is
        // stored unchanged.
        if (!TextUtils.isEmpty(code)){
            if (code.equals("A1001")||code.equals("A1002")||code.equals("A1003")||code.equals("A1004")){
                this.code = "TO_SIGN_OUT";
            }else {
                this.code = code;
            }
        }else {
            this.code = code;
        }

        this.api = api;
        this.message = message;
    }

    public String getApi() {
        return api;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The message field is printed under the label msg.
        return "BaseEntity{" +
                "code='" + code + '\'' +
                ", api='" + api + '\'' +
                ", msg='" + message + '\'' +
                '}';
    }
}
