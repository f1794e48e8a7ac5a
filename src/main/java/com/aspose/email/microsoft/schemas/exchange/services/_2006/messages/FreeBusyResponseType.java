/*
 * Read-only holder for one free/busy result unmarshalled from XML, pairing a response message with
 * its free/busy view; with no setters, only JAXB fills the two fields, and either getter returns
 * null when its element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyResponseType")
public class FreeBusyResponseType {
    @XmlElement(name = "ResponseMessage")
    protected ResponseMessageType responseMessage;

    @XmlElement(name = "FreeBusyView")
    protected FreeBusyView freeBusyView;

    public ResponseMessageType getResponseMessage() {
        return responseMessage;
    }

    public FreeBusyView getFreeBusyView() {
        return freeBusyView;
    }
}
