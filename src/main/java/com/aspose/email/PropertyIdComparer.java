/*
 * Orders message properties by ascending id, which writeNameIdMap relies on when it sorts and
 * checks the named-property indices.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparer implements Comparator<MessageObjectProperty> {

    @Override
    public int compare(MessageObjectProperty o1, MessageObjectProperty o2) {
        return compareById(o1, o2);
    }

    public int compareById(MessageObjectProperty a, MessageObjectProperty b) {
        return a.getId() - b.getId();
    }
}
