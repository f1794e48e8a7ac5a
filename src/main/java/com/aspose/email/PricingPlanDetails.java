/*
 * Mutable holder for one pricing plan's terms, with a getter and a setter for each field. Every
 * field is a boxed type, so null marks a value that was never set. No setter validates its input,
 * so a minimum above the maximum or a negative price is stored as given.
 */
package com.aspose.email;

class PricingPlanDetails
{
    private Long minUsers;
    private Long maxUsers;
    private String currencyCode;
    private Double price;
    private String periodName;
    private String description;
    private Boolean trial;

    public Long getMinUsers()
    {
        return minUsers;
    }

    public void setMinUsers(Long minUsers)
    {
        this.minUsers = minUsers;
    }

    public Long getMaxUsers()
    {
        return maxUsers;
    }

    public void setMaxUsers(Long maxUsers)
    {
        this.maxUsers = maxUsers;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public Double getPrice()
    {
        return price;
    }

    public void setPrice(Double price)
    {
        this.price = price;
    }

    public String getPeriodName()
    {
        return periodName;
    }

    public void setPeriodName(String periodName)
    {
        this.periodName = periodName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Boolean getTrial()
    {
        return trial;
    }

    public void setTrial(Boolean trial)
    {
        this.trial = trial;
    }
}
