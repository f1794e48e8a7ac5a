/*
 * A contact's postal address: the shared address fields plus a category and a preferred flag,
 * which PostalAddressList uses to pick the home, work and other addresses.
 */
package com.aspose.email;

/**
 * A postal address of a contact with its category.
 */
public class PostalAddress extends PostalAddressBase {
    /**
     * Starts as the custom category, not null.
     */
    private PostalAddressCategory category = PostalAddressCategory.getCustom();
    private boolean prefered;

    public PostalAddress() {
    }

    public PostalAddressCategory getCategory() {
        return category;
    }

    public void setCategory(PostalAddressCategory value) {
        category = value;
    }

    public boolean getPrefered() {
        return prefered;
    }

    public void setPrefered(boolean value) {
        prefered = value;
    }
}
