package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The properties of one MSG object, looked up by their 32-bit tag. */
class MessageObjectPropertiesCollection extends List<MessageObjectProperty>
{
    public boolean containsKey(long propertyTag)
    {
        // True only when both the id and the type of the tag match.
        return tryGetValue(propertyTag) != null;
    }

    /** Returns the property with the given tag, or null. */
    public MessageObjectProperty tryGetValue(long propertyTag)
    {
        // This is a linear scan, so with duplicate tags the first one in list order wins.
        for (int i = 0; i < size(); i++)
        {
            MessageObjectProperty p = get_Item(i);
            if (p.getPropertyTag() == propertyTag)
            {
                return p;
            }
        }
        return null;
    }
}
