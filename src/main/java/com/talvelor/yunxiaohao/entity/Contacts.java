/*
 * Plain data row for one contact with name, number, pinyin, first index letter, txPath, remark,
 * follow flag, company, job and birthday. compareTo places contacts whose firstLetter is "#" after
 * all others and otherwise orders them by pinyin, ignoring case. Collections.sort on a list of
 * contacts therefore yields them in index order.
 */
package com.talvelor.yunxiaohao.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "CONTACTS".
 */
public class Contacts implements Serializable, Comparable<Contacts> {

    private Long id;
    private String name;
    private String phoneNumber;
    private String pinyin;
    private String firstLetter;
    private String txPath;
    private String remark;
    /**
     * Primitive int, so follow reads 0 when never set.
     */
    private int follow;
    private String company;
    private String job;
    private String birthday;

    /**
     * Fixed at 1L so adding a field stays compatible with previously serialized copies; changing
     * it makes those copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    public Contacts() {
    }

    public Contacts(Long id, String name, String phoneNumber, String pinyin, String firstLetter, String txPath, String remark, int follow, String company, String job, String birthday) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.pinyin = pinyin;
        this.firstLetter = firstLetter;
        this.txPath = txPath;
        this.remark = remark;
        this.follow = follow;
        this.company = company;
        this.job = job;
        this.birthday = birthday;
    }

    /** 按首字母、拼音排序，"#" 排在字母之后 */
    @Override
    public int compareTo(Contacts o) {
        // Only the "#" group is treated specially: if exactly one side is "#", that side sorts
        // last. Example: firstLetter "#" against "B" returns 1, so the "#" contact comes after.
        boolean a = "#".equals(firstLetter), b = "#".equals(o.firstLetter);
        if (a != b) {
            return a ? 1 : -1;
        }
        // When both or neither side is "#", pinyin decides, ignoring case, and firstLetter is not
        // compared further. String.valueOf turns a null pinyin into the text "null". For example,
        // null against "nan" compares "null" with "nan" and returns a positive value.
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

}
