/*
 * Reads three settings from XML: whether UmEnabled is on, a PlayOnPhoneDialString, and whether
 * PlayOnPhoneEnabled is on. There are no setters, so values arrive only through JAXB field access.
 * The two flags are boxed, so their absence stays null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnifiedMessageServiceConfiguration")
public class UnifiedMessageServiceConfiguration {
    @XmlElement(name = "UmEnabled")
    protected Boolean umEnabled;

    @XmlElement(name = "PlayOnPhoneDialString")
    protected String playOnPhoneDialString;

    @XmlElement(name = "PlayOnPhoneEnabled")
    protected Boolean playOnPhoneEnabled;

    /**
     * An absent UmEnabled element reads as false, the same as an explicit false.
     */
    public boolean isUmEnabled() {
        return umEnabled != null && umEnabled;
    }

    public String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    /**
     * As with isUmEnabled, null is reported as false, so callers cannot tell a missing element
     * from a disabled one.
     */
    public boolean isPlayOnPhoneEnabled() {
        return playOnPhoneEnabled != null && playOnPhoneEnabled;
    }
}
