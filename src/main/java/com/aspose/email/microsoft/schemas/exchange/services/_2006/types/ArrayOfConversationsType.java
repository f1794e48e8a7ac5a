/*
 * Wraps the Conversation elements in one list field. getConversation, add and iterator each
 * allocate an empty ArrayList when the field is null, which keeps for-each loops working on an
 * empty wrapper.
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
@XmlType(name = "ArrayOfConversationsType")
public class ArrayOfConversationsType implements Iterable<ConversationType> {
    @XmlElement(name = "Conversation")
    protected List<ConversationType> conversation;

    public List<ConversationType> getConversation() {
        if (conversation == null) {
            conversation = new ArrayList<ConversationType>();
        }
        return conversation;
    }

    public void add(ConversationType value) {
        if (conversation == null) {
            conversation = new ArrayList<ConversationType>();
        }
        conversation.add(value);
    }

    public ConversationType get(int index) {
        return conversation.get(index);
    }

    public int size() {
        return conversation == null ? 0 : conversation.size();
    }

    /**
     * Because this allocates instead of returning an empty iterator, merely iterating leaves a
     * non-null empty list behind, which JAXB marshals as zero Conversation elements.
     */
    public Iterator<ConversationType> iterator() {
        if (conversation == null) {
            conversation = new ArrayList<ConversationType>();
        }
        return conversation.iterator();
    }
}
