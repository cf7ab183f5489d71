/*
 * Holds one recharge option: an integer id and the price, reality_price, discount, isDiscount and
 * sdesc values. Every field except id is kept as a String, with no parsing or checks. An instance
 * can be built empty and filled through setters, or filled at once by the six-argument
 * constructor, and toString prints every field.
 */
package com.talvelor.yunxiaohao.bean.ui;

public class AccountRechargeBean {
    private int id;
    private String price;
    private String reality_price;
    private String discount;
    private String isDiscount;
    private String sdesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSdesc() {
        return sdesc;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public AccountRechargeBean() {
    }

    /**
     * Arguments follow the order id, price, reality_price, discount, isDiscount, sdesc; five are
     * Strings, so swapping two of them still compiles.
     */
    public AccountRechargeBean(int id, String price, String reality_price, String discount, String isDiscount, String sdesc) {
        this.id = id;
        this.price = price;
        this.reality_price = reality_price;
        this.discount = discount;
        this.isDiscount = isDiscount;
        this.sdesc = sdesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReality_price() {
        return reality_price;
    }

    public void setReality_price(String reality_price) {
        this.reality_price = reality_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    @Override
    public String toString() {
        return "AccountRechargeBean{" +
                "id=" + id +
                ", price='" + price + '\'' +
                ", reality_price='" + reality_price + '\'' +
                ", discount='" + discount + '\'' +
                ", isDiscount='" + isDiscount + '\'' +
                ", sdesc='" + sdesc + '\'' +
                '}';
    }
}
