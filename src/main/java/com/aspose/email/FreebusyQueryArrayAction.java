package com.aspose.email;

/**
 * Writes the items array of a free/busy query: one object per queried calendar or group id.
 */
class FreebusyQueryArrayAction extends com.aspose.email.system.Action<Integer> {
    final FreebusyQueryWriter$1 parent;

    FreebusyQueryArrayAction(FreebusyQueryWriter$1 parent) {
        this.parent = parent;
    }

    @Override
    public void invoke(Integer depth) {
        // Each call writes one group through a new scope sharing the parent's outer writer,
        // builder and query. The depth is passed on unchanged.
        new GroupOpenWriter(new FreebusyQueryBlockScope(parent.outer, parent.sb, parent.query)).invoke(depth);
    }
}
