/*
 * Holds an out-of-office mail tip as two child elements, a reply body and a duration. Both read
 * back null when the element was absent, and only the duration has a setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutOfOfficeMailTip")
public class OutOfOfficeMailTip {
    @XmlElement(name = "ReplyBody")
    protected ReplyBody replyBody;

    @XmlElement(name = "Duration")
    protected Duration duration;

    public ReplyBody getReplyBody() {
        return replyBody;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration value) {
        this.duration = value;
    }
}
