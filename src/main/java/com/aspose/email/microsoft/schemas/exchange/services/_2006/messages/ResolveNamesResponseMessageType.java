/*
 * Response message type that adds one ResolutionSet element to ResponseMessageType, mapped through
 * JAXB field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseMessageType")
public class ResolveNamesResponseMessageType extends ResponseMessageType {
    /**
     * Only a getter is provided: JAXB fills the field on unmarshalling, and it stays null if no
     * ResolutionSet element arrived.
     */
    @XmlElement(name = "ResolutionSet")
    protected ArrayOfResolutionType resolutionSet;

    public ArrayOfResolutionType getResolutionSet() {
        return resolutionSet;
    }
}
