/*
 * Plain data row holding an account and two SIM strings, sim1 and sim2, with an id. It is
 * Serializable with a fixed serialVersionUID and has no logic beyond accessors.
 */
package com.talvelor.yunxiaohao.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "SIMSTATUS".
 */
public class SIMStatus implements Serializable {

    private Long id;
    private String account;
    /**
     * Each slot is a free-form string; nothing here checks or limits its values.
     */
    private String sim1;
    private String sim2;

    /**
     * A fixed id keeps serialized copies readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    public SIMStatus() {
    }

    public SIMStatus(Long id, String account, String sim1, String sim2) {
        this.id = id;
        this.account = account;
        this.sim1 = sim1;
        this.sim2 = sim2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSim1() {
        return sim1;
    }

    public void setSim1(String sim1) {
        this.sim1 = sim1;
    }

    public String getSim2() {
        return sim2;
    }

    public void setSim2(String sim2) {
        this.sim2 = sim2;
    }

}
