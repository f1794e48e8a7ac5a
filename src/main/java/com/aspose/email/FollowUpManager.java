package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Reads and changes the follow-up data of MAPI messages; categories are kept in the
 * Keywords named property.
 */
public final class FollowUpManager {
    private static final String KEYWORDS_NAME = "Keywords";

    private FollowUpManager() {
    }

    /** The categories of the message. */
    public static String[] getCategories(MapiMessage message) {
        List<String> result = new List<String>();
        // A tag of 0 means the message has no Keywords named property, so the result is empty.
        long tag = message.getNamedPropertyTagByName(KEYWORDS_NAME);
        MapiProperty property = tag == 0 ? null : message.getProperty(tag);
        if (property != null && property.getMVEntries() != null) {
            for (Object entry : property.getMVEntries()) {
                // Null entries are skipped; the others become their toString() text.
                if (entry != null) {
                    result.addItem(entry.toString());
                }
            }
        }
        // The result is empty, never null, when there are no categories.
        return result.toArray(new String[0]);
    }

    /** Adds a category to the message unless it is already there (compared without case). */
    public static void addCategory(MapiMessage message, String category) {
        // Null or empty categories are ignored.
        if (category == null || category.length() == 0) {
            return;
        }
        String[] current = getCategories(message);
        for (String existing : current) {
            if (existing.equalsIgnoreCase(category)) {
                return;
            }
        }
        String[] updated = new String[current.length + 1];
        System.arraycopy(current, 0, updated, 0, current.length);
        updated[current.length] = category;
        // Writes the whole list back, keeping the existing order and putting the new category
        // last.
        message.setProperty(KnownPropertyList.KEYWORDS, updated);
    }
}
