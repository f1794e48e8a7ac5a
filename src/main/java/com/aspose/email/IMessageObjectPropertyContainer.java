package com.aspose.email;

/** An MSG object (message, recipient or attachment) that carries a property collection. */
interface IMessageObjectPropertyContainer
{
    /**
     * Message, recipient and attachment objects all expose their properties through this one
     * getter.
     */
    MessageObjectPropertiesCollection getProperties();
}
