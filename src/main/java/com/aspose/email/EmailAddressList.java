package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The e-mail addresses of a contact.
 */
public class EmailAddressList extends List<EmailAddress> {

    /** Returns the preferred address of the given category, or null. */
    final EmailAddress find(EmailAddressCategory category) {
        for (EmailAddress address : this) {
            // Only preferred addresses count; a non-preferred address of the same category is
            // never returned.
            if (address.getPrefered() && EmailAddressCategory.op_Equality(address.getCategory(), category)) {
                return address;
            }
        }
        return null;
    }

    /** Puts the address in the list as the preferred one of the category, replacing the previous one. */
    public void set_Item(EmailAddressCategory category, EmailAddress value) {
        EmailAddress old = find(category);
        if (old != null) {
            // Only the preferred address of the category is removed; other addresses of that
            // category stay in the list.
            remove(old);
        }
        // A null value only removes the current preferred address.
        if (value != null) {
            // The value is changed in place: its category is overwritten and it becomes preferred.
            value.setCategory(category);
            value.setPrefered(true);
            add(value);
        }
    }

    /** The preferred address of the category, or null. */
    public EmailAddress get_Item(EmailAddressCategory category) {
        return find(category);
    }
}
