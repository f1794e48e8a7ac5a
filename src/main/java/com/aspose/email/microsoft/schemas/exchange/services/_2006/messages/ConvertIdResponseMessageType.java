/*
 * Per-item result of an id conversion that adds one converted id to the common response fields; it
 * has only a getter, so JAXB fills it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdResponseMessageType")
public class ConvertIdResponseMessageType extends ResponseMessageType {
    /**
     * Only an AlternateId element is bound here, and it is unmarshalled as AlternateIdType even
     * though the field has the base type.
     */
    @XmlElements({
        @XmlElement(name = "AlternateId", type = AlternateIdType.class)
    })
    protected AlternateIdBaseType alternateId;

    public AlternateIdBaseType getAlternateId() {
        return alternateId;
    }
}
