/*
 * Carries a version check result in one nested DataBean: whether the installed build is current,
 * the newest version string, its description text and a download address. The outer object only
 * wraps that DataBean, and both implement Serializable so the whole result can be serialized
 * together.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.Serializable;

/**
 * 最新版本信息（zms/version 的返回）：是否最新、版本号、更新说明与下载地址
 */
public class SgVersionBean extends BaseEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Primitive boolean, so a flag that was never set reads false, not null.
         */
        private boolean latest;
        private String version;
        private String context;
        private String downloadUrl;

        public boolean isLatest() {
            return latest;
        }

        public void setLatest(boolean latest) {
            this.latest = latest;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
