/*
 * Post item that adds conversation topic and index, sender, internet message id, read state and
 * posting time to the fields inherited from ItemType. JAXB reads and writes every field directly,
 * and the accessors below pass values through unchanged.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostItemType")
public class PostItemType extends ItemType {
    @XmlElement(name = "ConversationIndex")
    protected byte[] conversationIndex;

    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;

    @XmlElement(name = "From")
    protected SingleRecipientType from;

    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;

    @XmlElement(name = "IsRead")
    protected Boolean isRead;

    @XmlElement(name = "PostedTime")
    protected XMLGregorianCalendar postedTime;

    public String getConversationTopic() {
        return conversationTopic;
    }

    public void setConversationTopic(String value) {
        this.conversationTopic = value;
    }

    public SingleRecipientType getFrom() {
        return from;
    }

    public void setFrom(SingleRecipientType value) {
        this.from = value;
    }

    public String getInternetMessageId() {
        return internetMessageId;
    }

    /**
     * isIsRead and isRead read the same nullable field and return false when IsRead was absent, so
     * through them an unset flag looks the same as false.
     */
    public boolean isIsRead() {
        return isRead != null && isRead;
    }

    /**
     * setIsRead and setRead write the same field. After either call the field is non-null, so
     * IsRead is written even for false.
     */
    public void setIsRead(boolean value) {
        this.isRead = value;
    }

    public boolean isRead() {
        return isRead != null && isRead;
    }

    public void setRead(boolean value) {
        this.isRead = value;
    }
}
