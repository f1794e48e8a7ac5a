package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The values of a multi-valued autodiscover user setting (e.g. the alternate mailboxes), as read
 * from the response.
 */
public class SettingsCollection {
    private final List<StringRecord> items = new List<StringRecord>();

    /**
     * The list itself is returned, not a copy, so callers change it in place.
     */
    List<StringRecord> getItems() {
        return items;
    }
}
