/*
 * Response adding an audio url and an int audioDuration to the status fields; it has only the
 * default constructor, so no code mapping runs when it is created.
 */
package com.talvelor.yunxiaohao.bean;

public class JxDemoBean extends BaseEntity{
    private int audioDuration;
    private String url;

    public int getAudioDuration() {
        return audioDuration;
    }

    public String getUrl() {
        return url;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
