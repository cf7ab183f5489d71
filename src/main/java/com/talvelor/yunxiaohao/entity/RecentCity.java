package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "RECENT_CITY".
 */
public class RecentCity {

    private Long id;
    private String name;
    /**
     * An int tops out at 2147483647, so a millisecond timestamp would not fit here.
     */
    private int date;

    public RecentCity() {
    }

    public RecentCity(Long id, String name, int date) {
        this.id = id;
        this.name = name;
        this.date = date;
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

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

}
