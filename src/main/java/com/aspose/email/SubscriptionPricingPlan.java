package com.aspose.email;

/**
 * The pricing plan a subscription is bound to, as read from the subscription service.
 */
class SubscriptionPricingPlan {
    private Long id; // int64
    private PricingPlan pricingPlan;

    public Long getId() {
        return this.id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public PricingPlan getPricing_plan() {
        return this.pricingPlan;
    }

    public void setPricing_plan(PricingPlan value) {
        this.pricingPlan = value;
    }
}
