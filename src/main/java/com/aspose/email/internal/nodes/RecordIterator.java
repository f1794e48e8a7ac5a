/*
 * Walks a RecordStack's records in order, but replaces each EMF comment record that has items with
 * those items, so callers see the embedded EMF+ records in place of the comment. Two cursors share
 * the walk: nodeIndex into the top-level list and childIndex into the current comment's items,
 * with a null childNodes meaning the walk is at top level. While inside a comment, nodeIndex stays
 * on that comment until its items are used up, which keeps hasNext true until then.
 */
package com.aspose.email.internal.nodes;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileRecord;
import com.aspose.email.internal.comment.EmfCommentRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.EndOfFileRecord;
import com.aspose.email.internal.records2.ReservedRecord;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.List;
import java.util.NoSuchElementException;

public class RecordIterator implements NodeIterator
{
    private List<MetafileRecord> nodes;

    private List<BinaryRecord> childNodes;

    private int nodeIndex = 0;

    private int childIndex = 0;

    public RecordIterator(RecordStack stack) {
        this.nodes = stack.nodes;
    }

    public boolean hasNext() {
        return hasMoreNodes();
    }

    private boolean hasMoreNodes()
    {
        return (nodeIndex < nodes.size());
    }

    private boolean hasMoreChildren()
    {
        return (childIndex < childNodes.size());
    }

    /**
     * Drops the rest of the current comment's items and steps nodeIndex past it, so rendering
     * resumes at the next top-level record; it never rethrows.
     */
    public void handleError(Exception e) throws RenderException
    {
        skipNode();
    }

    public MetafileRecord nextNode()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }

        // we are not traversing children and can return top level node
        if (childNodes == null)
        {
            return nextTopLevel();
        }

        return nextChild();
    }

    private MetafileRecord nextTopLevel()
    {
            MetafileRecord node = nodes.get(nodeIndex);

            if (node instanceof EmfCommentRecord)
            {
                EmfCommentRecord chunk = (EmfCommentRecord)node;
                // A comment with a non-empty item list is not returned itself: the walk descends
                // and returns its first item, leaving nodeIndex on the comment.
                if (chunk.getItems() != null && !chunk.getItems().isEmpty())
                {
                    enterChildren(chunk);
                    return nextChild();
                }
            }

            ++nodeIndex;
            return node;
        }

    private MetafileRecord nextChild()
    {

            // These checks look at the item returned by the previous call, so they only run once
            // at least one item has been handed out.
            if (childIndex > 0)
            {

                MetafileRecord lastChild = childNodes.get(childIndex - 1);
                // A reserved record that was the last item ends this comment, and the walk
                // continues with the next top-level record.
                if (lastChild instanceof ReservedRecord && !hasMoreChildren())
                {

                    skipNode();
                    return nextNode();
                }
                else if (lastChild instanceof EndOfFileRecord) {
                    // An end-of-file item jumps to the final top-level record, passing over any
                    // items and records in between.
                    finish();
                    return nextNode();
                }

                if (!hasMoreChildren()) {
                    // With the items used up, the walk moves to the next comment that has items;
                    // for [header, comment(A, B), X, Y] the calls return header, A, B, then Y,
                    // because no later comment is found, finish moves to the last index, and X is
                    // passed over.
                    findNextChunk();
                    return nextTopLevel();
                }
            }

            BinaryRecord record = childNodes.get(childIndex);
            childIndex++;

            return record;
        }

    private void enterChildren(EmfCommentRecord chunk)
    {
        // mark descending to the children nodes

        childIndex = 0;
        childNodes = chunk.getItems();
    }

    private void resetChildren()
    {
        // reset children state
        childIndex = 0;
        childNodes = null;
    }

    private void skipNode()
    {
        resetChildren();
        ++nodeIndex;
    }

    /**
     * Scanning stops at the first later comment whose item list is non-null and leaves nodeIndex
     * on it; if that list is empty, nextTopLevel returns the comment as a plain record.
     */
    private EmfCommentRecord findNextChunk()
    {
        resetChildren();
        ++nodeIndex;

        // iterate through the parent nodes, their children have been processed already
        while (nodeIndex < nodes.size())
        {
            MetafileRecord node = nodes.get(nodeIndex);
            if (node instanceof EmfCommentRecord)
            {

                EmfCommentRecord chunk = (EmfCommentRecord)node;
                if (chunk.getItems() != null)
                {

                    return chunk;
                }
            }
            nodeIndex++;
        }

        finish();
        return null;
    }

     private void finish()
    {
        // shift index to the latest node, deselect child nodes
        resetChildren();
        // The next call then returns the last top-level record, after which hasNext is false.
        nodeIndex = nodes.size() - 1;
    }

    public void remove() {
        throw new NotSupportedException("'remove' is not supported");
    }

    @Override
    public MetafileRecord next()
    {
        return nextNode();
    }
}
