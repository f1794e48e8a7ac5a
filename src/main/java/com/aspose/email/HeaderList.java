package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** Names of header fields in the order they are written. */
class HeaderList extends List<String> {
    /**
     * Adds no members and only gives the list of names its own type.
     */
    HeaderList() {
    }
}
