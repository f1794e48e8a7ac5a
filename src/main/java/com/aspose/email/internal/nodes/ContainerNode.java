package com.aspose.email.internal.nodes;

import com.aspose.email.internal.collections.RecordFilter;
import com.aspose.email.internal.metafile.MetafileRecord;
import com.aspose.email.internal.metafile.MetafileRenderer;
import com.aspose.email.internal.metafile.header.ClipboardHeader;
import com.aspose.email.internal.metafile.header.WmfHeader;
import com.aspose.email.internal.metafile.header.WmfPlaceableHeader;

import java.util.List;

/**
 * Groups document nodes so they can be used as a single unit.
 *
 */
public class ContainerNode extends NodeList2
{
    /**
     * Source of WMF data.
     */
    private WmfHeader source = null;

    /**
     * WMF placeable header.
     */
    private WmfPlaceableHeader target = null;

    /**
     * The clipboard header.
     */
    private ClipboardHeader fallback = null;

    /** The first child. */
    private MetafileRenderer firstChild;

    /**
     * Creates a container linking the source and the target.
     */
    public ContainerNode(WmfHeader source, WmfPlaceableHeader target) {
        // fallback and firstChild start as null; firstChild is set only by resolveFirstChild.
        this.source = source;
        this.target = target;
    }


    /** Retrieves the first child. */
    public void resolveFirstChild() {

        // When the filter returns nothing, firstChild keeps its previous value.
        List list = RecordFilter.filter(getNodes());
        if (!list.isEmpty()) {
            this.firstChild = (MetafileRenderer)list.get(0);
        }
    }


    /** Getter for {@link #target}. */
    public WmfPlaceableHeader getTarget() {
        return target;
    }

    /** Getter for {@link #fallback}. */
    public ClipboardHeader getFallback() {
        return fallback;
    }


    /** Getter for {@link #firstChild}. */
    public MetafileRenderer getFirstChild() {
        return firstChild;
    }


    /**
     * Requires at least one node; on an empty list, index -1 throws IndexOutOfBoundsException.
     */
    public void insertBeforeLast(MetafileRecord node)
    {
        nodes.add(nodes.size() - 1, node);
    }


    /**
     * Use appropriate iterator implementation depending on WMF placable header
     * data presence.
     *
     * @return A node iterator (never <code>null</code>).
     */
    public NodeIterator iterator() {

        // Created on each call, so each iterator starts from the beginning.
        return new ContainerIterator(this);
    }

    /** Appends a record read from the file, after the ones already read. */
    public void append(MetafileRecord record) {
        add(record);
    }

    /** Ends loading: resolves the first child once all records are in. */
    public void finish() {
        resolveFirstChild();
    }

    /** The number of object table slots the header declares; 0 without a header. */
    public int getObjectCount() {
        return source == null ? 0 : source.getNumObjects();
    }
}
