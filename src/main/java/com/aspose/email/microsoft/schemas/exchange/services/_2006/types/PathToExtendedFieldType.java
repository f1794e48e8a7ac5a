/*
 * Addresses an extended property through XML attributes. The property set is given either by a
 * known set or by a set id string, plus a tag, name or numeric id, and the property type. The
 * Specified methods test the field for null, so a value counts as specified whenever the field is
 * non-null, which is also when JAXB writes the attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToExtendedFieldType")
public class PathToExtendedFieldType extends BasePathToElementType {
    @XmlAttribute(name = "DistinguishedPropertySetId")
    protected DistinguishedPropertySetType distinguishedPropertySetId;

    @XmlAttribute(name = "PropertySetId")
    protected String propertySetId;

    @XmlAttribute(name = "PropertyTag")
    protected String propertyTag;

    @XmlAttribute(name = "PropertyName")
    protected String propertyName;

    /**
     * Boxed so that an unset id stays null and the attribute is left out, instead of being written
     * as 0.
     */
    @XmlAttribute(name = "PropertyId")
    protected Integer propertyId;

    @XmlAttribute(name = "PropertyType")
    protected MapiPropertyTypeType propertyType;

    public DistinguishedPropertySetType getDistinguishedPropertySetId() {
        return distinguishedPropertySetId;
    }

    public void setDistinguishedPropertySetId(DistinguishedPropertySetType value) {
        this.distinguishedPropertySetId = value;
    }

    public boolean getDistinguishedPropertySetIdSpecified() {
        return distinguishedPropertySetId != null;
    }

    public String getPropertySetId() {
        return propertySetId;
    }

    public void setPropertySetId(String value) {
        this.propertySetId = value;
    }

    public String getPropertyTag() {
        return propertyTag;
    }

    public void setPropertyTag(String value) {
        this.propertyTag = value;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String value) {
        this.propertyName = value;
    }

    /**
     * Returns the boxed value. Assigning it to an int while it is unset throws
     * NullPointerException, so check getPropertyIdSpecified first.
     */
    public Integer getPropertyId() {
        return propertyId;
    }

    /**
     * Autoboxes the int, so after any call the id stays specified. This setter cannot return it to
     * null.
     */
    public void setPropertyId(int value) {
        this.propertyId = value;
    }

    public boolean getPropertyIdSpecified() {
        return propertyId != null;
    }

    public MapiPropertyTypeType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(MapiPropertyTypeType value) {
        this.propertyType = value;
    }
}
