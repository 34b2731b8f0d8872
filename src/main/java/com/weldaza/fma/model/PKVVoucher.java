package com.weldaza.fma.model;

import java.util.Date;

/**
 * A Perkville voucher the member redeemed for a perk.
 */
public class PKVVoucher {

    private String perkTitle;

    private Date expireDate;

    private boolean unused;

    public String getPerkTitle() {
        return perkTitle;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public boolean isUnused() {
        return unused;
    }
}
