/*
 * Upload request whose Items element wraps the items to upload, supplied either as a ready
 * NonEmptyArrayOfUploadItemsType or as an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsType")
public class UploadItemsType extends BaseRequestType {
    @XmlElement(name = "Items")
    protected NonEmptyArrayOfUploadItemsType items;

    public NonEmptyArrayOfUploadItemsType getItems() {
        return items;
    }

    public void setItems(NonEmptyArrayOfUploadItemsType value) {
        this.items = value;
    }

    /**
     * Builds a fresh wrapper and calls add for each item in array order; null clears the field so
     * Items is omitted, and an empty array leaves a wrapper with nothing added.
     */
    public void setItems(UploadItemType[] value) {
        if (value == null) {
            this.items = null;
            return;
        }
        this.items = new NonEmptyArrayOfUploadItemsType();
        for (UploadItemType v : value) {
            this.items.add(v);
        }
    }
}
