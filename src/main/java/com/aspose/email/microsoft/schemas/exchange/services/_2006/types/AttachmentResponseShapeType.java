/*
 * Describes how attachments should be returned: whether MIME content is included, which body
 * format to use, and extra property paths. Every field is optional and is left out of the XML
 * while null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentResponseShapeType")
public class AttachmentResponseShapeType {
    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;

    @XmlElement(name = "BodyType")
    protected BodyTypeType bodyType;

    @XmlElement(name = "AdditionalProperties")
    protected NonEmptyArrayOfPathsToElementType additionalProperties;

    /**
     * Autoboxes to Boolean, so once this is called the element is written even for false.
     */
    public void setIncludeMimeContent(boolean value) {
        this.includeMimeContent = value;
    }

    public BodyTypeType getBodyType() {
        return bodyType;
    }

    public void setBodyType(BodyTypeType value) {
        this.bodyType = value;
    }

    public NonEmptyArrayOfPathsToElementType getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value) {
        this.additionalProperties = value;
    }

    /**
     * Builds a new paths container and adds each array element in order; a null array clears the
     * field, while an empty array still yields an empty container object.
     */
    public void setAdditionalProperties(BasePathToElementType[] value) {
        if (value == null) {
            this.additionalProperties = null;
            return;
        }
        this.additionalProperties = new NonEmptyArrayOfPathsToElementType();
        for (BasePathToElementType v : value) {
            this.additionalProperties.add(v);
        }
    }
}
