/*
 * Holds one name and category for a contact; the prefered flag marks the entry that
 * AssociatedPersonList's named getters and setters read and replace.
 */
package com.aspose.email;

/**
 * A person associated with a contact (relative, manager, ...).
 */
public class AssociatedPerson {
    private String name;
    /**
     * Starts as the shared custom category instance rather than a new one per person.
     */
    private AssociatedPersonCategory category = AssociatedPersonCategory.getCustom();
    private boolean prefered;

    public AssociatedPerson() {
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public AssociatedPersonCategory getCategory() {
        return category;
    }

    public void setCategory(AssociatedPersonCategory value) {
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
        // Returns the name alone, which is null while unset.
        return name;
    }
}
