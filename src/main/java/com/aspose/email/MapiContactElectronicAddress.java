/*
 * A plain holder for one address entry: an e-mail address or a fax number, with optional display
 * name, address type and original display name.
 */
package com.aspose.email;

/**
 * An e-mail or fax address of a MAPI contact.
 */
public final class MapiContactElectronicAddress {
    private String displayName;
    private String addressType;
    private String emailAddress;
    private String originalDisplayName;
    private String faxNumber;

    public MapiContactElectronicAddress() {
    }

    /**
     * The display name, type and fax number stay null.
     */
    public MapiContactElectronicAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress) {
        this.displayName = displayName;
        this.addressType = addressType;
        this.emailAddress = emailAddress;
    }

    /** True when the address holds neither an e-mail address nor a fax number. */
    public boolean isEmpty() {
        // Only the e-mail address and the fax number count: an entry with just a display name is
        // empty, and empty strings count as missing.
        return (emailAddress == null || emailAddress.length() == 0) && (faxNumber == null || faxNumber.length() == 0);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String value) {
        addressType = value;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        emailAddress = value;
    }

    public String getOriginalDisplayName() {
        return originalDisplayName;
    }

    public void setOriginalDisplayName(String value) {
        originalDisplayName = value;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String value) {
        faxNumber = value;
    }

    @Override
    public String toString() {
        // A non-null e-mail address wins even when it is empty, so an entry with e-mail "" and a
        // fax number prints ""; with neither set, it returns null.
        return emailAddress != null ? emailAddress : faxNumber;
    }
}
