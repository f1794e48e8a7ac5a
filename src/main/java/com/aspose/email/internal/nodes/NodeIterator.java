package com.aspose.email.internal.nodes;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileRecord;

import java.util.Iterator;

/**
 * An iterator for visiting all nodes in the document.
 * 
 */
public interface NodeIterator extends Iterator<MetafileRecord> {

    /**
     * Handle an error.
     *
     * @param e exception
     * @throws RenderException if error cannot be handled
     */
    void handleError(Exception e) throws RenderException;
}
