package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The instant messenger addresses of a contact.
 */
public class InstantMessengerList extends List<InstantMessengerAddress> {

    /** The preferred address of the category, or null. */
    public String get_Item(InstantMessengerCategory category) {
        // The first preferred match in list order wins, and non-preferred addresses are ignored. A
        // match with no address set also gives null.
        for (InstantMessengerAddress address : this) {
            if (address.getPrefered() && InstantMessengerCategory.op_Equality(address.getCategory(), category)) {
                return address.getAddress();
            }
        }
        return null;
    }
}
