/*
 * Moves a contact's categories and private flag between a MapiMessage, through FollowUpManager and
 * the sensitivity property, and vCard CATEGORIES and CLASS lines.
 */
package com.aspose.email;

/**
 * Other fields of a MAPI contact: its categories and whether it is private.
 */
public final class MapiContactOtherPropertySet {
    private static final long SENSITIVITY = 0x00360003L;

    private String[] categories = new String[0];
    private boolean privateContact;

    public MapiContactOtherPropertySet() {
    }

    MapiContactOtherPropertySet(MapiMessage msg) {
        categories = FollowUpManager.getCategories(msg);
        int[] sensitivity = {0};
        // Only a sensitivity of exactly 2 counts as private; a missing property or any other value
        // reads as false.
        privateContact = msg.tryGetPropertyInt32(SENSITIVITY, sensitivity) && sensitivity[0] == 2;
    }

    /** Adds the vCard CATEGORIES and CLASS properties. */
    void appendTo(BodyData card) {
        if (categories != null && categories.length > 0) {
            StringBuilder value = new StringBuilder();
            for (String category : categories) {
                // Commas inside a category are escaped before joining, so {"a,b", "c"} gives
                // "a\,b,c".
                value.append(value.length() > 0 ? "," : "").append(category.replace(",", "\\,"));
            }
            VCardProperty property = new VCardProperty();
            property.setName("CATEGORIES");
            property.setValueWithEncoding(value.toString());
            card.addItem(property);
        }
        if (privateContact) {
            VCardProperty property = new VCardProperty();
            property.setName("CLASS");
            property.setValueWithEncoding("PRIVATE");
            card.addItem(property);
        }
    }

    void writeToMessage(MapiMessage message) {
        if (categories != null) {
            for (String category : categories) {
                FollowUpManager.addCategory(message, category);
            }
        }
        // Sensitivity is written only when the contact is private; false leaves whatever value the
        // message already holds.
        if (privateContact) {
            message.setProperty(MapiProperty.createMapiPropertyFromLong(SENSITIVITY, 2L));
        }
    }

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] value) {
        // Null becomes an empty array, so appendTo and writeToMessage then add nothing.
        categories = value == null ? new String[0] : value;
    }

    public boolean getPrivate() {
        return privateContact;
    }

    public void setPrivate(boolean value) {
        privateContact = value;
    }
}
