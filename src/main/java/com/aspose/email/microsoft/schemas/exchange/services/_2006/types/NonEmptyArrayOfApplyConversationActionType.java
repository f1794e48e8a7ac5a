/*
 * Keeps the conversation actions of one request as a list bound to repeated ConversationAction
 * elements, and lets callers add, index, count and iterate them. getConversationAction, add and
 * iterator create the list on first use; size answers 0 without creating it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfApplyConversationActionType")
public class NonEmptyArrayOfApplyConversationActionType implements Iterable<ConversationActionType> {
    @XmlElement(name = "ConversationAction")
    protected List<ConversationActionType> conversationAction;

    public List<ConversationActionType> getConversationAction() {
        if (conversationAction == null) {
            conversationAction = new ArrayList<ConversationActionType>();
        }
        return conversationAction;
    }

    public void add(ConversationActionType value) {
        if (conversationAction == null) {
            conversationAction = new ArrayList<ConversationActionType>();
        }
        conversationAction.add(value);
    }

    /**
     * Unlike add, this skips lazy creation, so with no list yet it throws NullPointerException
     * rather than an index error.
     */
    public ConversationActionType get(int index) {
        return conversationAction.get(index);
    }

    public int size() {
        return conversationAction == null ? 0 : conversationAction.size();
    }

    /**
     * Iterates the stored list itself, so removals made through the iterator stick.
     */
    public Iterator<ConversationActionType> iterator() {
        if (conversationAction == null) {
            conversationAction = new ArrayList<ConversationActionType>();
        }
        return conversationAction.iterator();
    }
}
