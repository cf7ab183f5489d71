/*
 * Carries coord, msg and a list of DataBean entries through plain accessors that store and return
 * values unchanged. Each entry holds img-prefixed fields, a double ratio, and title, subtitle and
 * tag text. Nothing here derives one field from another or checks any of them.
 */
package com.talvelor.yunxiaohao.bean.sg;

import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.util.List;

public class SgLoadImgsBean extends BaseEntity {

    private String coord;
    private String msg;
    private List<DataBean> data;

    public String getCoord() {
        return coord;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String clkType;
        /**
         * Defaults to 0.0 if never set. A caller that divides by it gets a non-finite result for
         * an unset entry: a width of 300 divided by 0.0 yields Infinity.
         */
        private double imgRatio;
        /**
         * imgSize is text while imgRatio is numeric; nothing here derives one from the other, so
         * the two can disagree.
         */
        private String imgSize;
        private String imgUrl;
        /**
         * isCache is a string, not a boolean; its meaning rests on the exact text stored.
         */
        private String isCache;
        private String subtitle;
        private String tagExplain;
        /**
         * tagid and tagExplain are independent; nothing checks that one is set when the other is.
         */
        private String tagid;
        private String title;

        public String getClkType() {
            return clkType;
        }

        public double getImgRatio() {
            return imgRatio;
        }

        public String getImgSize() {
            return imgSize;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIsCache() {
            return isCache;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTagExplain() {
            return tagExplain;
        }

        public String getTagid() {
            return tagid;
        }

        public String getTitle() {
            return title;
        }

        public void setClkType(String clkType) {
            this.clkType = clkType;
        }

        public void setImgRatio(double imgRatio) {
            this.imgRatio = imgRatio;
        }

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsCache(String isCache) {
            this.isCache = isCache;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTagExplain(String tagExplain) {
            this.tagExplain = tagExplain;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
