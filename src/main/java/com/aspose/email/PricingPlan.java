/*
 * Mutable plan record with a name, a nullable boxed id, a primitive product id that defaults to
 * zero, and a list of periods.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class PricingPlan {
    /**
     * Created empty with the plan and returned as the live list by getPeriods, so callers add
     * periods through it.
     */
    private List<PricingPeriod> periods = new ArrayList<PricingPeriod>();
    private String name;
    private Long id; // int64
    private long productId;

    public List<PricingPeriod> getPeriods() {
        return periods;
    }

    public void setName(String value) {
        name = value;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long value) {
        productId = value;
    }
}
