/*
 * Holds the version details that JAXB reads from and writes to the attributes of a
 * ServerVersionInfo root element. The four numeric attributes have getters but no setters, so they
 * are filled only through JAXB field access. Each of them pairs with a *Specified method that
 * reports whether the attribute was present. Version is the only attribute that code can set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerVersionInfo")
@XmlRootElement(name = "ServerVersionInfo")
public class ServerVersionInfo {
    /**
     * Boxed Integer, so an absent attribute stays null instead of looking like 0.
     */
    @XmlAttribute(name = "MajorVersion")
    protected Integer majorVersion;

    @XmlAttribute(name = "MinorVersion")
    protected Integer minorVersion;

    @XmlAttribute(name = "MajorBuildNumber")
    protected Integer majorBuildNumber;

    @XmlAttribute(name = "MinorBuildNumber")
    protected Integer minorBuildNumber;

    @XmlAttribute(name = "Version")
    protected String version;

    public Integer getMajorVersion() {
        return majorVersion;
    }

    /**
     * True only when MajorVersion was present. Otherwise getMajorVersion returns null, and
     * unboxing that result throws NullPointerException.
     */
    public boolean getMajorVersionSpecified() {
        return majorVersion != null;
    }

    public Integer getMinorVersion() {
        return minorVersion;
    }

    public boolean getMinorVersionSpecified() {
        return minorVersion != null;
    }

    public Integer getMajorBuildNumber() {
        return majorBuildNumber;
    }

    public boolean getMajorBuildNumberSpecified() {
        return majorBuildNumber != null;
    }

    public Integer getMinorBuildNumber() {
        return minorBuildNumber;
    }

    public boolean getMinorBuildNumberSpecified() {
        return minorBuildNumber != null;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
