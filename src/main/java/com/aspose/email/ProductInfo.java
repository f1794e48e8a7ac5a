/*
 * Mutable product record holding a name, a nullable id and a live list of plans that callers fill
 * through getEntries; productName is a shared constant.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ProductInfo {
    static final String productName = StringDecoder.decode(new byte[] {});

    private List<PricingPlan> entries = new ArrayList<PricingPlan>();
    private String name;
    private Long id;

    public List<PricingPlan> getEntries() {
        return entries;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setId(Long value) {
        this.id = value;
    }
}
