/*
 * DataBean keeps the token strings and a long lifetime but no time of receipt, so any expiry
 * instant must be worked out from when the response arrived.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 登录令牌（auth/oauth/token 的返回）：token、刷新令牌与有效期（秒）
 */
public class SgTokenBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String refreshToken;
        /**
         * For example, a lifetime of 7200 received at time t expires at t + 7200 * 1000 ms.
         * Because expiresIn is a long, that multiplication stays in range.
         */
        private long expiresIn;
        private String tokenType;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public long getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(long expiresIn) {
            this.expiresIn = expiresIn;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }
    }
}
