package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The components of a calendar object that a search found, in document order. */
class ComponentList extends List<Object> {
    ComponentList() {
    }
}
