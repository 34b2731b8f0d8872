package com.weldaza.fma.model;

import java.math.BigDecimal;

/**
 * A service (pricing option) a site sells online.
 */
public class Service {

    private String name;

    private BigDecimal onlinePrice;

    private Integer typeGroup;

    public String getName() {
        return name;
    }

    public BigDecimal getOnlinePrice() {
        return onlinePrice;
    }

    public Integer getTypeGroup() {
        return typeGroup;
    }
}
