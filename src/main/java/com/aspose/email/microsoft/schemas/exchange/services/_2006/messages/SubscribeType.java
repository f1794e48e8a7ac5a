/*
 * Subscribe request that carries a single subscription description in item, which is set and read
 * through plain accessors.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeType")
public class SubscribeType extends BaseRequestType {
    /**
     * Typed as Object because it is a schema choice; the only listed alternative is
     * PullSubscriptionRequestType, which is written and read as PullSubscriptionRequest.
     */
    @XmlElements({
        @XmlElement(name = "PullSubscriptionRequest", type = PullSubscriptionRequestType.class)
    })
    protected Object item;

    public Object getItem() {
        return item;
    }

    public void setItem(Object value) {
        this.item = value;
    }
}
