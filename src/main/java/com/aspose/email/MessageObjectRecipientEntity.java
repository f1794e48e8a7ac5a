/*
 * Wraps the property collection of one recipient so it can serve as a property container; a null
 * collection is replaced by an empty one.
 */
package com.aspose.email;

/** A recipient row of an MSG message. */
class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer
{
    private final MessageObjectPropertiesCollection properties;

    MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties)
    {
        // Because of this substitution, getProperties never returns null.
        this.properties = properties == null ? new MessageObjectPropertiesCollection() : properties;
    }

    public MessageObjectPropertiesCollection getProperties()
    {
        return properties;
    }
}
