/*
 * Holds the data of one subscription entry, with a getter and setter for each field and no checks.
 * The number fields are boxed Long and Double, so null means absent. trial is a primitive and is
 * false until set.
 */
package com.aspose.email;

/**
 * A subscription entry exchanged with the subscription service.
 */
class Subscription {
    private String currencyCode;
    private String description;
    /**
     * minUsers and maxUsers are not compared with each other, so both are stored exactly as given.
     */
    private Long maxUsers;
    private Long minUsers;
    private String periodName;
    private Double price;
    private boolean trial;

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public void setCurrencyCode(String value) {
        this.currencyCode = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Long getMaxUsers() {
        return this.maxUsers;
    }

    public void setMaxUsers(Long value) {
        this.maxUsers = value;
    }

    public Long getMinUsers() {
        return this.minUsers;
    }

    public void setMinUsers(Long value) {
        this.minUsers = value;
    }

    public String getPeriodName() {
        return this.periodName;
    }

    public void setPeriodName(String value) {
        this.periodName = value;
    }

    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double value) {
        this.price = value;
    }

    public boolean getTrial() {
        return this.trial;
    }

    public void setTrial(boolean value) {
        this.trial = value;
    }
}
