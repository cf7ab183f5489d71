/*
 * Contact record holding a name, a phone number, sort keys and profile fields. It is serializable
 * so it can be passed whole, and comparable so a contact list can be sorted alphabetically.
 * compareTo checks firstLetter only for the '#' marker and puts every '#' entry after all others.
 * All remaining entries are ordered by pinyin, ignoring case.
 */
package com.talvelor.yunxiaohao.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "USER".
 */
public class User implements Serializable, Comparable<User> {

    private Long id;
    private String name;
    private String phoneNumber;
    private String pinyin;
    private String firstLetter;
    private String txPath;
    /**
     * Primitive, so a User built with the empty constructor has follow 0 rather than null.
     */
    private int follow;
    private String company;
    private String job;
    private String birthday;
    private String type;

    /**
     * Fixed at 1L; changing it makes User objects serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public User() {
    }

    public User(Long id, String name, String phoneNumber, String pinyin, String firstLetter, String txPath, int follow, String company, String job, String birthday, String type) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.pinyin = pinyin;
        this.firstLetter = firstLetter;
        this.txPath = txPath;
        this.follow = follow;
        this.company = company;
        this.job = job;
        this.birthday = birthday;
        this.type = type;
    }

    /** 按首字母、拼音排序，"#" 排在字母之后 */
    @Override
    public int compareTo(User o) {
        // If exactly one side is '#', that side sorts later; for example firstLetter '#' against
        // 'A' returns 1. Two '#' entries, or two entries without '#', fall through to the pinyin
        // comparison.
        boolean a = "#".equals(firstLetter), b = "#".equals(o.firstLetter);
        if (a != b) {
            return a ? 1 : -1;
        }
        // String.valueOf turns a null pinyin into the text "null", so it never throws and sorts as
        // if spelled that way, for example after "nan" and before "nut".
        return String.valueOf(pinyin).compareToIgnoreCase(String.valueOf(o.pinyin));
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getTxPath() {
        return txPath;
    }

    public void setTxPath(String txPath) {
        this.txPath = txPath;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
