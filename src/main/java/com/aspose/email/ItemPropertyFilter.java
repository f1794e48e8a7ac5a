package com.aspose.email;

/**
 * Decides which MAPI properties are left out when the properties of a message are mapped onto an
 * EWS item: a property the filter accepts is already carried by the item's own fields.
 */
interface ItemPropertyFilter
{
    /** The id of the delegate the mapping is done for. */
    String getDelegateId();

    /** Whether the property is taken by the filter (and so not mapped). */
    boolean accepts(PropertyDescriptor descriptor);
}
