/*
 * Mutable name and id pair; the id is a boxed Long, so it stays null until setId is called.
 */
package com.aspose.email;

class PricingOption {
    private String name;
    private Long id; // int64

    public String getName() {
        return name;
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
}
