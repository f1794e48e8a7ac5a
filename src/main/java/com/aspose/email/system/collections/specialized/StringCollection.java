/*
 * A List of strings whose addRange(String[]) forwards to List.addRange, appending the array in
 * order.
 */
package com.aspose.email.system.collections.specialized;

import com.aspose.email.system.collections.generic.List;

/**
 * List of strings.
 */
public class StringCollection extends List<String> {
    public StringCollection() {
        super();
    }

    public void addRange(String[] values) {
        super.addRange(values);
    }
}
