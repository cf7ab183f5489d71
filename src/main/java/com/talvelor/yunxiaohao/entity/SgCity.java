/*
 * Plain data row for a city name and pinyin plus an isCheck string, with a numeric id.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "SG_CITY".
 */
public class SgCity {

    /**
     * Boxed Long, so it may be null.
     */
    private Long id;
    private String name;
    private String pinyin;
    /**
     * isCheck is a String rather than a boolean, so whatever reads it compares text.
     */
    private String isCheck;

    public SgCity() {
    }

    public SgCity(Long id, String name, String pinyin, String isCheck) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.isCheck = isCheck;
    }

    /**
     * Sets only name and pinyin; id and isCheck stay null.
     */
    public SgCity(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

}
