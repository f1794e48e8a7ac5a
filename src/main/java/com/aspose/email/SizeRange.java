package com.aspose.email;

/**
 * A range of message sizes an inbox rule tests, in bytes; a bound is null when open.
 */
public class SizeRange {
    private Integer minimumSize;
    private Integer maximumSize;

    /**
     * Integer caps a bound at 2147483647 bytes, just under 2 GiB.
     */
    public Integer getMinimumSize() {
        return minimumSize;
    }

    public void setMinimumSize(Integer value) {
        this.minimumSize = value;
    }

    public Integer getMaximumSize() {
        return maximumSize;
    }

    public void setMaximumSize(Integer value) {
        this.maximumSize = value;
    }

}
