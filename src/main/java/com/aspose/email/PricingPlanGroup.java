/*
 * Groups subscription pricing plans under one plan id and name. The plan list is created empty in
 * the constructor, and getPlans returns that same list, so callers add plans to it directly.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class PricingPlanGroup
{
    private List<SubscriptionPricingPlan> plans;
    private Long planId;
    private String planName;

    public PricingPlanGroup()
    {
        plans = new ArrayList<SubscriptionPricingPlan>();
    }

    public Long getPlanId()
    {
        return planId;
    }

    public void setPlanId(Long value)
    {
        planId = value;
    }

    public String getPlanName()
    {
        return planName;
    }

    public void setPlanName(String value)
    {
        planName = value;
    }

    public List<SubscriptionPricingPlan> getPlans()
    {
        return plans;
    }
}
