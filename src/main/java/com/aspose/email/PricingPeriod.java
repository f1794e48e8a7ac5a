package com.aspose.email;

/**
 * A billing period of a pricing plan, as read from the subscription service.
 */
class PricingPeriod {
    /**
     * Boxed, so it stays null until a value is set.
     */
    private Long id; // int64
    private String name;

    public Long getId() {
        return this.id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
