/*
 * Request body that carries one ConversationActions element, which JAXB reads and writes through
 * the field; callers can set it as a ready-made wrapper or build it from a plain array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplyConversationActionType")
public class ApplyConversationActionType extends BaseRequestType {
    @XmlElement(name = "ConversationActions")
    protected NonEmptyArrayOfApplyConversationActionType conversationActions;

    public NonEmptyArrayOfApplyConversationActionType getConversationActions() {
        return conversationActions;
    }

    public void setConversationActions(NonEmptyArrayOfApplyConversationActionType value) {
        this.conversationActions = value;
    }

    /**
     * A null array clears the field so no element is written; any other array, empty included,
     * gets a fresh wrapper, dropping entries from an earlier call, and each entry is passed to add
     * in array order.
     */
    public void setConversationActions(ConversationActionType[] value) {
        if (value == null) {
            this.conversationActions = null;
            return;
        }
        this.conversationActions = new NonEmptyArrayOfApplyConversationActionType();
        for (ConversationActionType v : value) {
            this.conversationActions.add(v);
        }
    }
}
