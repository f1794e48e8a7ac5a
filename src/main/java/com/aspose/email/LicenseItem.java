package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/** A licence entry returned by the licensing service: the plan and its pricing plans. */
class LicenseItem {
    /**
     * planId is 0 and planName is null until the setters run.
     */
    private long planId;
    private String planName;
    /**
     * Never null. The same list is returned by getPlans(), so callers fill it in place.
     */
    private final List<SubscriptionPricingPlan> plans = new ArrayList<SubscriptionPricingPlan>();

    long getPlanId() {
        return planId;
    }

    void setPlanId(long value) {
        planId = value;
    }

    String getPlanName() {
        return planName;
    }

    void setPlanName(String value) {
        planName = value;
    }

    List<SubscriptionPricingPlan> getPlans() {
        return plans;
    }
}
