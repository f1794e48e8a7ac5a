/*
 * Turns a flat list of parsed nodes into a tree. build walks the list at the top level, keeps text
 * and value items, and hands each container to buildContainer. buildContainer reads nodes up to
 * the container's matching closing tag and recurses for nested containers. Both methods share one
 * index through a one-element array, so nodes read by a nested call are skipped by every caller.
 * An unmatched, mismatched or unknown node stops the walk with a ParseRangeException that carries
 * that node's range.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

class NodeTreeBuilder
{
    private final IntPairList nodes;

    public NodeTreeBuilder(IntPairList nodes)
    {
        this.nodes = nodes;
    }

    public IntPairList build()
    {
        IntPairList result = new IntPairList();

        for (int i = 0; i < this.nodes.size(); i++)
        {
            IntPair node = nodes.get_Item(i);

            if (Bits.isInstance(node, TextItem.class))
            {
                result.add(node);
            }
            else if (Bits.isInstance(node, IntPairBase.class))
            {
                result.add(node);
            }
            else if (Bits.isInstance(node, ContainerNode.class))
            {
                // buildContainer leaves the index on the container's closing tag, and the loop's
                // i++ resumes after it. For a flagged container the index does not move, so only
                // that node is used.
                int[] index = {i};
                ContainerNode container = buildContainer((ContainerNode)node, index);
                result.add(container);
                i = index[0];
            }
            else
            {
                // A closing tag that reaches the top level has no open container, so it is
                // reported with its name and range.
                if (Bits.isInstance(node, ClosingTag.class))
                    throw new ParseRangeException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ((ClosingTag)node).getName(), StringDecoder.decode(new byte[]{})}), node.getFirst(), node.getSecond());

                throw new ParseRangeException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectHelper.getType(node).toString()}), node.getFirst(), node.getSecond());
            }
        }

        return result;
    }

    // Collects the nodes following the root until its closing tag; index is advanced past them.
    private ContainerNode buildContainer(ContainerNode root, int[] index)
    {
        if (root.isFlagged())
            return root;

        // A root whose name matches is replaced by a WrapperContainer that holds the value found
        // in its entries under a lookup key. Its children then go to the wrapper's true branch
        // through the overridden getChildren.
        if (StringHelper.compare(root.getName(), "", true) == 0)
            root = new WrapperContainer(root.getFirst(), root.getSecond(), root.findValue(StringDecoder.decode(new byte[]{})));

        ContainerNode current = root;

        // Starts one past the root. index[0] stays shared with callers, so it records how far this
        // call has read.
        for (index[0] = index[0] + 1; index[0] < this.nodes.size(); index[0]++)
        {
            IntPair node = this.nodes.get_Item(index[0]);

            if (Bits.isInstance(node, TextItem.class))
            {
                current.getChildren().add(node);
            }
            else if (Bits.isInstance(node, IntPairBase.class))
            {
                current.getChildren().add(node);
            }
            else if (Bits.isInstance(node, ContainerNode.class))
            {
                ContainerNode childNode = (ContainerNode)node;

                // Allowed only while current is a WrapperContainer. The child becomes the
                // wrapper's delegate, and later nodes become the child's own children until the
                // root's closing tag.
                if (StringHelper.compare(childNode.getName(), StringDecoder.decode(new byte[]{}), true) == 0)
                {
                    WrapperContainer container = Bits.tryCast(current, WrapperContainer.class);

                    if (container == null)
                        throw new ParseRangeException(StringDecoder.decode(new byte[]{}), childNode.getFirst(), childNode.getSecond());

                    container.setDelegate(childNode);
                    current = childNode;
                }
                else if (StringHelper.compare(childNode.getName(), StringDecoder.decode(new byte[]{}), true) == 0)
                {
                    WrapperContainer container = Bits.tryCast(current, WrapperContainer.class);

                    if (container == null)
                        throw new ParseRangeException(StringDecoder.decode(new byte[]{}), childNode.getFirst(), childNode.getSecond());

                    // A new WrapperContainer, built from the child's range and looked-up value,
                    // becomes both the delegate and the current target, so delegates can form a
                    // chain.
                    container.setDelegate(new WrapperContainer(childNode.getFirst(), childNode.getSecond(), childNode.findValue(StringDecoder.decode(new byte[]{}))));
                    current = container.getDelegate();
                }
                else
                {
                    current.getChildren().add(buildContainer(childNode, index));
                }
            }
            else
            {
                if (Bits.isInstance(node, ClosingTag.class))
                {
                    ClosingTag closingTag = (ClosingTag)node;

                    // The closing tag is checked against root, not current, so one closing tag
                    // ends the root together with every delegate switched to inside it.
                    if (StringHelper.compare(root.getName(), closingTag.getName(), true) == 0)
                        return root;

                    throw new ParseRangeException(StringHelper.concat(new String[]{}), node.getFirst(), node.getSecond());
                }

                throw new ParseRangeException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectHelper.getType(node).toString()}), node.getFirst(), node.getSecond());
            }
        }

        // Reaching the end of the list means the root was never closed, so the root's range is
        // reported.
        throw new ParseRangeException(StringHelper.concat(new String[]{}), root.getFirst(), root.getSecond());
    }
}
