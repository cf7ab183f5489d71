/*
 * Plain data holder for one row of the RECENT_CITY table: an optional Long id, a city name and a
 * long date value, each read and written through its getter and setter.
 */
package com.talvelor.yunxiaohao.entity;

/**
 * Entity mapped to table "RECENT_CITY".
 */
public class RecentCity {

    private Long id;
    private String name;
    private long date;

    public RecentCity() {
    }

    public RecentCity(Long id, String name, long date) {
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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

}
