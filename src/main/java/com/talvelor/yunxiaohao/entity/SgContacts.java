/*
 * Plain data row for one contact with name, mobile, note, photo, job, company, birthday, pinyin,
 * index letter and two string markers, isDel and isUpload. The two-argument constructor derives
 * pinyin and firstLetter from the name. compareTo uses those two fields to put "#" entries last,
 * so contacts built that way are ready to sort. The transient enable flag is skipped by Java
 * serialization, so a deserialized copy starts with it false.
 */
package com.talvelor.yunxiaohao.entity;

import android.text.TextUtils;

import java.io.Serializable;

import app.common.PinyinHelper;

/**
 * Entity mapped to table "SG_CONTACTS".
 */
public class SgContacts implements Serializable, Comparable<SgContacts> {

    private Long id;
    private String ipaName;
    private String ipaMobile;
    private String ipaNote;
    private String ipaPhoto;
    private String ipaJob;
    private String company;
    private String birthday;
    private String pinyin;
    private String firstLetter;
    private String isDel;
    private String isUpload;

    /**
     * Fixed at 1L so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 列表选中状态，不入库 */
    private transient boolean enable;

    public SgContacts() {
    }

    /**
     * Twelve arguments in declaration order. Unlike the two-argument form it derives nothing, so
     * pinyin and firstLetter must be supplied consistently for compareTo to group and order the
     * contact correctly.
     */
    public SgContacts(Long id, String ipaName, String ipaMobile, String ipaNote, String ipaPhoto, String ipaJob, String company, String birthday, String pinyin, String firstLetter, String isDel, String isUpload) {
        this.id = id;
        this.ipaName = ipaName;
        this.ipaMobile = ipaMobile;
        this.ipaNote = ipaNote;
        this.ipaPhoto = ipaPhoto;
        this.ipaJob = ipaJob;
        this.company = company;
        this.birthday = birthday;
        this.pinyin = pinyin;
        this.firstLetter = firstLetter;
        this.isDel = isDel;
        this.isUpload = isUpload;
    }

    /** 本地通讯录导入：由姓名算出拼音和索引字母 */
    public SgContacts(String ipaName, String ipaMobile) {
        this.ipaName = ipaName;
        this.ipaMobile = ipaMobile;
        // Pinyin is computed before firstLetter because the next line reads the field just set.
        this.pinyin = PinyinHelper.toPinyin(ipaName);
        // An empty or null pinyin yields an empty letter; otherwise the first character is
        // upper-cased. Example: pinyin "wangwu" gives "W".
        String letter = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
        // Only a single A-Z letter is kept. Anything else, such as an empty letter or the "3" from
        // a pinyin like "3li", becomes "#".
        this.firstLetter = letter.matches("[A-Z]") ? letter : "#";
    }

    /** 按首字母、拼音排序，"#" 排在字母之后 */
    @Override
    public int compareTo(SgContacts o) {
        // If exactly one side is "#", that side sorts after the other; for example, "#" against
        // "K" returns 1.
        boolean a = "#".equals(firstLetter), b = "#".equals(o.firstLetter);
        if (a != b) {
            return a ? 1 : -1;
        }
        // Otherwise pinyin decides, ignoring case. String.valueOf maps a null pinyin to the text
        // "null", so it sorts as that word instead of throwing.
        return String.valueOf(pinyin).compareToIgnoreCase(String.valueOf(o.pinyin));
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIpaName() {
        return ipaName;
    }

    public void setIpaName(String ipaName) {
        this.ipaName = ipaName;
    }

    public String getIpaMobile() {
        return ipaMobile;
    }

    public void setIpaMobile(String ipaMobile) {
        this.ipaMobile = ipaMobile;
    }

    public String getIpaNote() {
        return ipaNote;
    }

    public void setIpaNote(String ipaNote) {
        this.ipaNote = ipaNote;
    }

    public String getIpaPhoto() {
        return ipaPhoto;
    }

    public void setIpaPhoto(String ipaPhoto) {
        this.ipaPhoto = ipaPhoto;
    }

    public String getIpaJob() {
        return ipaJob;
    }

    public void setIpaJob(String ipaJob) {
        this.ipaJob = ipaJob;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

}
