/*
 * Holds one address of a contact with its display name, routing type, category and preferred flag;
 * toString renders it for display.
 */
package com.aspose.email;

/**
 * An e-mail address of a contact with its category.
 */
public class EmailAddress {
    private String address;
    private String displayName;
    private String routingType;
    /**
     * Starts as the shared custom category, so getCategory returns a non-null value until a caller
     * sets null.
     */
    private EmailAddressCategory category = EmailAddressCategory.getCustom();
    /**
     * Read by EmailAddressList.find, which returns only preferred addresses, and set by its
     * set_Item.
     */
    private boolean prefered;

    public EmailAddress() {
    }

    public EmailAddress(String address) {
        this.address = address;
    }

    public EmailAddress(String address, String displayName) {
        this.address = address;
        this.displayName = displayName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    public String getRoutingType() {
        return routingType;
    }

    public void setRoutingType(String value) {
        routingType = value;
    }

    public EmailAddressCategory getCategory() {
        return category;
    }

    public void setCategory(EmailAddressCategory value) {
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
        // Without a display name the bare address is returned; otherwise the name comes first and
        // the address follows in angle brackets, e.g. the name Team gives Team <address>.
        return displayName == null || displayName.length() == 0 ? address : displayName + " <" + address + ">";
    }
}
