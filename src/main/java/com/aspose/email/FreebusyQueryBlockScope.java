package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/**
 * What the writers of the item block of a free/busy query share: the writer, the text being built
 * and the query.
 */
class FreebusyQueryBlockScope {
    /**
     * References, not copies, so every writer of the block appends to the same builder.
     */
    final FreebusyQueryWriter writer;
    final TextBuilder builder;
    final FreebusyQuery query;

    FreebusyQueryBlockScope(FreebusyQueryWriter writer, TextBuilder builder, FreebusyQuery query) {
        this.writer = writer;
        this.builder = builder;
        this.query = query;
    }
}
