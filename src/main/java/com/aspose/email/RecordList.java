/*
 * Typed list of BlockBase records with no behaviour of its own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class RecordList extends List<BlockBase> {
    public RecordList() {
    }
}
