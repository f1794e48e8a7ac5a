/*
 * Carries the id, change key and display name of a distribution list as three plain strings; each
 * starts null, and the setters store values unchecked.
 */
package com.aspose.email;

/**
 * A private distribution list stored in an Exchange mailbox.
 */
public class ExchangeDistributionList {
    private String id;
    private String changeKey;
    private String displayName;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getChangeKey() {
        return changeKey;
    }

    public void setChangeKey(String value) {
        this.changeKey = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

}
