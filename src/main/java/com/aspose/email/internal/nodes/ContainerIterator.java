package com.aspose.email.internal.nodes;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileRecord;

import java.util.Iterator;

/**
 * Container node adapter for iterating over nodes.
 * 
 */
public class ContainerIterator implements NodeIterator
{
    /**
     * The iterator wrapped by the wrapper.
     */
    private Iterator<MetafileRecord> iterator;

    /**
     * Creates an iterator of {@link NodeIterator} interface wrapping regular {@link Iterator}.
     *
     * @param container        a container of nodes to iterate through
     */
    public ContainerIterator(ContainerNode container) {

        // A placeable header forces plain node order; without one, the first child's records are
        // used when present.
        if (container.getTarget() != null) {
            iterator = container.nodes.iterator();
        } else if (container.getFirstChild() != null) {
            iterator = container.getFirstChild().recordIterator();
        } else {
            iterator = container.nodes.iterator();
        }
    }

    /**
     * Rethrows the exception wrapped in a {@link RenderException}.
     */
    public void handleError(Exception e) throws RenderException
    {
        // Unlike RecordIterator, no error is skipped; every exception ends iteration.
        throw new RenderException(e);
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

   public MetafileRecord nextNode(){
        return iterator.next();
    }

    /**
     * Whether removal is allowed depends on the wrapped iterator.
     */
    public void remove() {
        iterator.remove();
    }

    @Override
    public MetafileRecord next()
    {
        return nextNode();
    }
}
