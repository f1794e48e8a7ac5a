package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

// The font family names of a font property, in the order they were given (the first one is preferred).
class FontNameList
{
    private final List<Name> names = new List<Name>();

    /**
     * Each call appends one more name after those already added, so the first added stays
     * preferred.
     */
    final void add(String name)
    {
        names.addItem(new Name(name));
    }

    final int size()
    {
        return names.size();
    }

    final Name get(int index)
    {
        return names.get_Item(index);
    }

    /**
     * Holds one family name, fixed at construction.
     */
    static final class Name
    {
        private final String value;

        Name(String value)
        {
            this.value = value;
        }

        final String getValue()
        {
            return value;
        }
    }
}
