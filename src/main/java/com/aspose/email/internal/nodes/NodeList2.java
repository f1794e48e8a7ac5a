/*
 * Base list of metafile records kept in insertion order; subclasses read and change the protected
 * list directly.
 */
package com.aspose.email.internal.nodes;

import com.aspose.email.internal.metafile.MetafileRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class NodeList2 {

    protected List<MetafileRecord> nodes = new ArrayList<MetafileRecord>();
    
    public void add(MetafileRecord node) {
        nodes.add(node);
    }

    /**
     * Returns the live list itself, so changes made through it show in the container.
     */
    public Collection<MetafileRecord> getNodes()
    {
        return nodes;
    }
}
