/*
 * Abstract base for one entry in an item's update list, holding the path to the property that the
 * update targets.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeDescriptionType")
public abstract class ItemChangeDescriptionType {
    @XmlElements({
        @XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
        @XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
        @XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class)
    })
    protected BasePathToElementType item;

    public BasePathToElementType getItem() {
        return item;
    }

    public void setItem(BasePathToElementType value) {
        this.item = value;
    }

    public void setPath(JAXBElement<? extends BasePathToElementType> value) {

        this.item = value == null ? null : value.getValue();

    }
}
