/*
 * A list of a contact's postal addresses. The home, work and other addresses are the first
 * preferred entries of the home, work and custom categories. Each setter replaces that entry
 * instead of adding a second one.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The postal addresses of a contact; the home, work and other addresses are the
 * preferred entries of the home, work and custom categories.
 */
public class PostalAddressList extends List<PostalAddress> {

    private PostalAddress find(PostalAddressCategory category) {
        // Returns the first preferred match in list order; addresses of the category that are not
        // preferred are ignored.
        for (PostalAddress address : this) {
            if (address.getPrefered() && PostalAddressCategory.op_Equality(address.getCategory(), category)) {
                return address;
            }
        }
        return null;
    }

    private void put(PostalAddressCategory category, PostalAddress value) {
        PostalAddress old = find(category);
        if (old != null) {
            // Removes only the first preferred match, so a later preferred match of the same
            // category would become the next result of find.
            remove(old);
        }
        // A null value just removes the current entry.
        if (value != null) {
            // Changes the caller's object: it gets the category and the preferred flag, and it is
            // added at the end of the list.
            value.setCategory(category);
            value.setPrefered(true);
            add(value);
        }
    }

    public PostalAddress getHomeAddress() {
        return find(PostalAddressCategory.getHome());
    }

    public void setHomeAddress(PostalAddress value) {
        put(PostalAddressCategory.getHome(), value);
    }

    public PostalAddress getWorkAddress() {
        return find(PostalAddressCategory.getWork());
    }

    public void setWorkAddress(PostalAddress value) {
        put(PostalAddressCategory.getWork(), value);
    }

    public PostalAddress getOtherAddress() {
        return find(PostalAddressCategory.getCustom());
    }

    public void setOtherAddress(PostalAddress value) {
        put(PostalAddressCategory.getCustom(), value);
    }
}
