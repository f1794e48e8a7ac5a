/*
 * Maps the part shared by Exchange Web Services response messages: a MessageText string, a
 * ResponseCode, a DescriptiveLinkKey number and the ResponseClass attribute. With field access,
 * JAXB reads and writes the fields directly, which is how messageText and responseClass get their
 * values without setters. The XmlSeeAlso list lets a JAXB context built from this class also bind
 * the listed subclasses, so content that carries one of their schema type names unmarshals to that
 * subclass.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType")
@XmlSeeAlso({ItemInfoResponseMessageType.class, UpdateItemResponseMessageType.class, FolderInfoResponseMessageType.class, FindFolderResponseMessageType.class, AttachmentInfoResponseMessageType.class, DeleteAttachmentResponseMessageType.class, FindItemResponseMessageType.class, ResolveNamesResponseMessageType.class, ExpandDLResponseMessageType.class, GetEventsResponseMessageType.class, SubscribeResponseMessageType.class, SyncFolderHierarchyResponseMessageType.class, SyncFolderItemsResponseMessageType.class, ConvertIdResponseMessageType.class, MarkAsJunkResponseMessageType.class, UploadItemsResponseMessageType.class, ExportItemsResponseMessageType.class, GetServerTimeZonesResponseMessageType.class, GetUserConfigurationResponseMessageType.class, DelegateUserResponseMessageType.class, BaseDelegateResponseMessageType.class, ServiceConfigurationResponseMessageType.class})
public class ResponseMessageType {
    @XmlElement(name = "MessageText")
    protected String messageText;

    @XmlElement(name = "ResponseCode")
    protected ResponseCodeType responseCode;

    @XmlElement(name = "DescriptiveLinkKey")
    protected Integer descriptiveLinkKey;

    @XmlAttribute(name = "ResponseClass")
    protected ResponseClassType responseClass;

    public String getMessageText() {
        return messageText;
    }

    public ResponseCodeType getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(ResponseCodeType value) {
        this.responseCode = value;
    }

    // True when a ResponseCode was unmarshalled or set; null means the element was absent or was
    // cleared through setResponseCode(null).
    public boolean getResponseCodeSpecified() {
        return responseCode != null;
    }

    public ResponseClassType getResponseClass() {
        return responseClass;
    }
}
