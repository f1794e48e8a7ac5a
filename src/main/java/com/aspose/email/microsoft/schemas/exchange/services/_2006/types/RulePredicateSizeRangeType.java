/*
 * Holds optional minimum and maximum size bounds as nullable Integers bound by JAXB fields; each
 * Specified method returns whether its bound is non-null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateSizeRangeType")
public class RulePredicateSizeRangeType {
    @XmlElement(name = "MinimumSize")
    protected Integer minimumSize;

    @XmlElement(name = "MaximumSize")
    protected Integer maximumSize;

    public Integer getMinimumSize() {
        return minimumSize;
    }

    /**
     * The int argument is autoboxed, so these setters can set a bound but never clear it back to
     * null; getMinimumSize can still return null before any call.
     */
    public void setMinimumSize(int value) {
        this.minimumSize = value;
    }

    public boolean getMinimumSizeSpecified() {
        return minimumSize != null;
    }

    public Integer getMaximumSize() {
        return maximumSize;
    }

    public void setMaximumSize(int value) {
        this.maximumSize = value;
    }

    public boolean getMaximumSizeSpecified() {
        return maximumSize != null;
    }
}
