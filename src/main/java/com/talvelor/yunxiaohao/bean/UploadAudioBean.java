/*
 * DataBean uses the camelCase keys audioUrl and audioDuration, unlike audiourl and duration in
 * ProloguelistBean's CusBean, so values must be copied between the two beans by hand rather than
 * by matching names.
 */
package com.talvelor.yunxiaohao.bean;

/**
 * 录音开场白上传结果 (aide/prologue/uploadAudio): 音频地址, 识别文字, 时长(秒)
 */
public class UploadAudioBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String audioUrl;
        private String text;
        /**
         * Stays 0 when unset, so a 0 cannot be told apart from an unset field.
         */
        private int audioDuration;

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getAudioDuration() {
            return audioDuration;
        }

        public void setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
        }
    }
}
