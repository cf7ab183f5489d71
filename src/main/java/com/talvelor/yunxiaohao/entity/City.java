/*
 * Plain data row for a city name and its pinyin, with a numeric id.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "CITY".
 */
public class City {

    /**
     * Boxed Long, so it can be null.
     */
    private Long id;
    private String name;
    private String pinyin;

    public City() {
    }

    public City(Long id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    /**
     * Leaves id null, for a city that has no id yet.
     */
    public City(String name, String pinyin) {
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

}
