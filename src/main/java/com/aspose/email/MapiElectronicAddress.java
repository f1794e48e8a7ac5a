package com.aspose.email;

/** An electronic address of a contact or recipient: the address, its address type and display name. */
class MapiElectronicAddress
{
    /**
     * All fields are final and set only by the constructor. None is checked, so any may be null.
     */
    private final String emailAddress;
    private final String addressType;
    private final String displayName;

    MapiElectronicAddress(String emailAddress, String addressType, String displayName)
    {
        this.emailAddress = emailAddress;
        this.addressType = addressType;
        this.displayName = displayName;
    }

    public String getEmailAddress()
    {
        return emailAddress;
    }

    public String getAddressType()
    {
        return addressType;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
