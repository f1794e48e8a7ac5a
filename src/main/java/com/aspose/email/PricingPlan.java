package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class PricingPlan {
    private List<PricingOption> items = new ArrayList<PricingOption>();
    private String name;
    private Long id; // int64
    private long offset;

    public List<PricingOption> getItems() {
        return items;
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

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }
}
