package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The e-mail addresses of a contact.
 */
public class EmailAddressList extends List<EmailAddress> {

    /** Returns the preferred address of the given category, or null. */
    final EmailAddress find(EmailAddressCategory category) {
        for (EmailAddress address : this) {
            if (address.getPrefered() && EmailAddressCategory.op_Equality(address.getCategory(), category)) {
                return address;
            }
        }
        return null;
    }
}
