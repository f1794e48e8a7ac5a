/*
 * One instant messenger address of a contact, with a category and a preferred flag.
 * InstantMessengerList returns the address of the first entry that is preferred and in the
 * category asked for.
 */
package com.aspose.email;

/**
 * An instant messenger address of a contact.
 */
public class InstantMessengerAddress {
    private String address;
    /**
     * Starts as the shared custom category, so a new address has a category until setCategory is
     * given null.
     */
    private InstantMessengerCategory category = InstantMessengerCategory.getCustom();
    private boolean prefered;

    public InstantMessengerAddress() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
    }

    public InstantMessengerCategory getCategory() {
        return category;
    }

    public void setCategory(InstantMessengerCategory value) {
        category = value;
    }

    public boolean getPrefered() {
        return prefered;
    }

    public void setPrefered(boolean value) {
        prefered = value;
    }

    @Override
    public String toString() {
        // Returns the address itself, which is null until setAddress is called.
        return address;
    }
}
