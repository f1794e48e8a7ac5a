/*
 * Response message for an item search that adds a RootFolder element of type FindItemParentType.
 * With only a getter, the field is set by JAXB during unmarshal.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemResponseMessageType")
public class FindItemResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "RootFolder")
    protected FindItemParentType rootFolder;

    public FindItemParentType getRootFolder() {
        return rootFolder;
    }
}
