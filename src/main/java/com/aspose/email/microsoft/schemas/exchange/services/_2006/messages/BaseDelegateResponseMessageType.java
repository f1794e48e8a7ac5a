/*
 * Response message that carries a list of delegate user results under a ResponseMessages wrapper
 * element, readable as a live list or as an array copy.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseDelegateResponseMessageType")
public class BaseDelegateResponseMessageType extends ResponseMessageType {
    /**
     * The wrapper annotation nests every DelegateUserResponseMessageType element inside one
     * ResponseMessages element, so this field maps to two levels of XML.
     */
    @XmlElementWrapper(name = "ResponseMessages")
    @XmlElement(name = "DelegateUserResponseMessageType")
    protected List<DelegateUserResponseMessageType> responseMessages;

    public List<DelegateUserResponseMessageType> getResponseMessages() {
        if (responseMessages == null) {
            responseMessages = new ArrayList<DelegateUserResponseMessageType>();
        }
        return responseMessages;
    }

    public DelegateUserResponseMessageType[] getResponseMessagesArray() {
        // Copies into a new array; an absent list gives a zero-length array and does not create
        // the field.
        return responseMessages == null ? new DelegateUserResponseMessageType[0] : responseMessages.toArray(new DelegateUserResponseMessageType[0]);
    }
}
