/*
 * Wraps the property list of one MSG attachment and exposes its data object in one of two typed
 * forms. Both accessors combine the attach method with the runtime type of the PR_ATTACH_DATA_OBJ
 * value. Method 5 with a MessageObject value gives an embedded message, and method 6 with a
 * Dictionary value gives the OLE storage streams. Anything else gives null.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/** An attachment of an MSG message: its properties and, for embedded objects, their content. */
class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer
{
    // PR_ATTACH_DATA_OBJ and PR_ATTACH_METHOD
    private static final long ATTACH_DATA_OBJECT = 0x3701000DL;
    private static final long ATTACH_METHOD = 0x37050003L;
    private static final int ATTACH_EMBEDDED_MSG = 5;
    private static final int ATTACH_OLE = 6;

    private final MessageObjectPropertiesCollection properties;

    MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties)
    {
        this.properties = properties == null ? new MessageObjectPropertiesCollection() : properties;
    }

    public MessageObjectPropertiesCollection getProperties()
    {
        return properties;
    }

    private int getAttachMethod()
    {
        MessageObjectProperty p = properties.tryGetValue(ATTACH_METHOD);
        // A missing method, or one that is not an Integer, reads as 0. Because 0 matches neither 5
        // nor 6, both accessors then return null.
        return p != null && p.getValue() instanceof Integer ? ((Integer) p.getValue()).intValue() : 0;
    }

    private Object getDataObject()
    {
        MessageObjectProperty p = properties.tryGetValue(ATTACH_DATA_OBJECT);
        return p == null ? null : p.getValue();
    }

    /** The message stored in the attachment's sub-storage when the attachment is an embedded message. */
    public MessageObject getEmbeddedMessage()
    {
        Object data = getDataObject();
        // Both tests are required. A MessageObject stored under a method other than 5 is not
        // returned.
        return getAttachMethod() == ATTACH_EMBEDDED_MSG && data instanceof MessageObject ? (MessageObject) data : null;
    }

    /** The streams of an OLE attachment's sub-storage, by stream name. */
    public CustomStorage getCustomAttachmentStorageData()
    {
        Object data = getDataObject();
        if (getAttachMethod() == ATTACH_OLE && data instanceof Dictionary)
        {
            // The generic types of the dictionary are not checked at runtime, so the cast itself
            // never fails on the key or value types.
            return new CustomStorage((Dictionary<String, Object>) data);
        }
        return null;
    }

    /**
     * Holds the same dictionary instance as the property value, so changes made through getDataSet
     * also show in the attachment's property.
     */
    static final class CustomStorage
    {
        private final Dictionary<String, Object> dataSet;

        CustomStorage(Dictionary<String, Object> dataSet)
        {
            this.dataSet = dataSet;
        }

        public Dictionary<String, Object> getDataSet()
        {
            return dataSet;
        }
    }
}
