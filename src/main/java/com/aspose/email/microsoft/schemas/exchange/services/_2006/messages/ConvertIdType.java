/*
 * Request that lists source ids and an optional DestinationFormat attribute; the ids sit in a
 * lazily created list, which can also be replaced from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdType")
public class ConvertIdType extends BaseRequestType {
    /**
     * All source ids sit inside one SourceIds wrapper element, each written as an AlternateId
     * element.
     */
    @XmlElementWrapper(name = "SourceIds")
    @XmlElements({
        @XmlElement(name = "AlternateId", type = AlternateIdType.class)
    })
    protected List<AlternateIdBaseType> sourceIds;

    @XmlAttribute(name = "DestinationFormat")
    protected IdFormatType destinationFormat;

    public List<AlternateIdBaseType> getSourceIds() {
        if (sourceIds == null) {
            sourceIds = new ArrayList<AlternateIdBaseType>();
        }
        return sourceIds;
    }

    /**
     * Copies the array into a new ArrayList, so later changes to the array do not affect the
     * request; null drops the list and with it the SourceIds element.
     */
    public void setSourceIds(AlternateIdBaseType[] value) {
        this.sourceIds = value == null ? null : new ArrayList<AlternateIdBaseType>(java.util.Arrays.asList(value));
    }

    public void setDestinationFormat(IdFormatType value) {
        this.destinationFormat = value;
    }
}
