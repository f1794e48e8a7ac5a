/*
 * Collects an EMF file's top-level records, starting with its header, and as records are added it
 * joins consecutive signed comment records into one. flushPending then has each signed comment
 * load its items, getHeader reads the first item of the comment at position one, and iterator
 * hands the list to RecordIterator.
 */
package com.aspose.email.internal.nodes;

import com.aspose.email.internal.control.EmfHeaderRecord;
import com.aspose.email.internal.metafile.MetafileRecord;
import com.aspose.email.internal.comment.EmfCommentRecord;
import com.aspose.email.internal.records2.ShapeRecord;

import java.util.List;

public class RecordStack extends NodeList2 {

    private EmfHeaderRecord document;

    /**
     * With the list still empty there is no trailing comment to merge into, so the header lands at
     * index 0.
     */
    public RecordStack(EmfHeaderRecord header) {
        document = header;
        add(header);
    }

    public void flushPending()
    {
        // Merged comments were never stored, so each run of joined comments loads its items once,
        // as a whole.
        for (MetafileRecord current : nodes)
        {
            if (isChunk(current))
            {
                ((EmfCommentRecord)current).loadItems();
            }
        }
    }

    public EmfHeaderRecord getDocument() {
        return document;
    }

    public ShapeRecord getHeader()
    {
        // Only position 1, right after the header, is checked; anything else yields null.
        if (nodes.size() > 1 && nodes.get(1) instanceof EmfCommentRecord)
        {
            List items = ((EmfCommentRecord)nodes.get(1)).getItems();
            if (items != null && items.size() > 0 && items.get(0) instanceof ShapeRecord) {

                return (ShapeRecord)items.get(0);
            }

        }

        return null;
    }

    public NodeIterator iterator() {
        return new RecordIterator(this);
    }

    @Override
    public void add(MetafileRecord node)
    {
        EmfCommentRecord chunk = getTrailingChunk();

        // A signed comment that follows a signed comment is folded into it and never stored;
        // anything else, including an unsigned comment, is appended and ends the run.
        if (chunk != null && isChunk(node))
        {
            mergeChunks((EmfCommentRecord)node, chunk);
        }
        else
        {
            super.add(node);
        }
    }

    private EmfCommentRecord getTrailingChunk()
    {
        if (nodes.size() > 0)
        {
            MetafileRecord node = nodes.get(nodes.size() - 1);
            if (isChunk(node))
            {
                return (EmfCommentRecord)node;
            }
        }

        return null;
    }

    private boolean isChunk(MetafileRecord node) {
        return (node instanceof EmfCommentRecord)
        && ((EmfCommentRecord)node).hasValidSignature();
    }

    private void mergeChunks(EmfCommentRecord source, EmfCommentRecord target)
    {
        byte[] sourceData = source.getData();
        byte[] targetData = target.getData();

        // The source's first four bytes are dropped: a 20-byte target and a 12-byte source give 28
        // bytes, the whole target followed by source bytes 4 to 11.
        byte[] data = new byte[targetData.length + sourceData.length - 4];
        System.arraycopy(targetData, 0, data, 0, targetData.length);
        System.arraycopy(sourceData, 4, data, targetData.length, sourceData.length - 4);

        target.setData(data);
        target.setDataSize(data.length);
    }

}
