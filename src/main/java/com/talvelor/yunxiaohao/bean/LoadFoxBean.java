/*
 * Each entry of the list under data carries only a status string, and the list itself may be null.
 */
package com.talvelor.yunxiaohao.bean;

import java.util.List;

/**
 * 首页素材 (loadFox): 每条素材的开关状态 status（on / off）
 */
public class LoadFoxBean extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Compare it with equals against "on" or "off".
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
