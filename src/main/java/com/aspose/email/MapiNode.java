package com.aspose.email;

/**
 * Reads one entry of an MSG storage (a property stream or a sub-storage) into a MAPI object.
 * A node implements either apply or loadEntries; each defaults to the other.
 */
interface MapiNode
{
    /** The property tag (or storage id) the node fills. */
    long getPropertyId();

    default long getId()
    {
        return getPropertyId();
    }

    /**
     * apply and loadEntries call each other, so an implementation must override one of them or
     * recursion ends in StackOverflowError.
     */
    default void apply(MapiPropertyContainer container, MessageSource source, PropertyStreamCollection streams)
    {
        loadEntries(container, source, streams);
    }

    default void loadEntries(MapiPropertyContainer container, MessageSource source, PropertyStreamCollection streams)
    {
        apply(container, source, streams);
    }
}
