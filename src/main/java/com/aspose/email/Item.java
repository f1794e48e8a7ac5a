package com.aspose.email;

/** One line of a time zone mapping table: a zone name with the value and detail it maps to. */
class Item {
    // the fields as read from the table
    String key;
    String value;
    String label;

    // the fields as used by the mapping (set by build)
    String zoneName;
    String mappedValue;
    String mappedDetail;

    /** Fills the mapping fields from the table fields (zone name = key) and returns this item. */
    Item build() {
        // Each field is trimmed, and null stays null. A blank label such as "  " gives a null
        // mappedDetail.
        zoneName = key == null ? null : key.trim();
        mappedValue = value == null ? null : value.trim();
        mappedDetail = label == null || label.trim().length() == 0 ? null : label.trim();
        return this;
    }

    @Override
    public String toString() {
        // Before build runs, the mapping fields are null, so this prints "null -> null".
        return zoneName + " -> " + mappedValue;
    }
}
