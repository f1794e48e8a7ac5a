/*
 * A plain holder of a contact's phone number, its category and a preferred flag; no value is
 * checked or normalised.
 */
package com.aspose.email;

/**
 * A phone number of a contact with its category.
 */
public class PhoneNumber {
    private String number;
    /**
     * New numbers start in the custom category, not null.
     */
    private PhoneNumberCategory category = PhoneNumberCategory.getCustom();
    private boolean prefered;

    public PhoneNumber() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        number = value;
    }

    public PhoneNumberCategory getCategory() {
        return category;
    }

    public void setCategory(PhoneNumberCategory value) {
        category = value;
    }

    public boolean getPrefered() {
        return prefered;
    }

    public void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Returns only the number, so a number never set prints as null.
     */
    @Override
    public String toString() {
        return number;
    }
}
