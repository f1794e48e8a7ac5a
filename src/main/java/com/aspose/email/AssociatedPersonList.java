/*
 * Keeps a contact's associated persons and offers named shortcuts for four categories, each
 * reading or replacing the single preferred person of that category.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The persons associated with a contact.
 */
public class AssociatedPersonList extends List<AssociatedPerson> {

    /**
     * Returns the name of the first preferred person whose category matches; non-preferred entries
     * of that category are ignored, and null means there is none.
     */
    private String find(AssociatedPersonCategory category) {
        for (AssociatedPerson person : this) {
            if (person.getPrefered() && AssociatedPersonCategory.op_Equality(person.getCategory(), category)) {
                return person.getName();
            }
        }
        return null;
    }

    private void put(AssociatedPersonCategory category, String name) {
        // Walks backwards so that removeAt does not shift entries not yet visited; every preferred
        // match is removed, not just the first.
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).getPrefered() && AssociatedPersonCategory.op_Equality(get(i).getCategory(), category)) {
                removeAt(i);
            }
        }
        // With a preferred manager A and a non-preferred manager B, setManager("C") keeps B and
        // appends C, so getManager returns "C"; setManager(null) only clears, leaving B.
        if (name != null) {
            AssociatedPerson person = new AssociatedPerson();
            person.setName(name);
            person.setCategory(category);
            person.setPrefered(true);
            add(person);
        }
    }

    public String getAssistant() {
        return find(AssociatedPersonCategory.getAssistant());
    }

    public void setAssistant(String value) {
        put(AssociatedPersonCategory.getAssistant(), value);
    }

    public String getManager() {
        return find(AssociatedPersonCategory.getManager());
    }

    public void setManager(String value) {
        put(AssociatedPersonCategory.getManager(), value);
    }

    public String getSpouse() {
        return find(AssociatedPersonCategory.getSpouse());
    }

    public void setSpouse(String value) {
        put(AssociatedPersonCategory.getSpouse(), value);
    }

    public String getReferredBy() {
        return find(AssociatedPersonCategory.getReferredBy());
    }

    public void setReferredBy(String value) {
        put(AssociatedPersonCategory.getReferredBy(), value);
    }
}
