package com.aspose.email;

import com.aspose.email.system.Enum;

/** The categories of the nodes of a format tree (the type byte of a node, as the token builders open them). */
final class NodeCategory extends Enum
{
    /**
     * The values are node type bytes and are not contiguous, so they cannot serve as array
     * indexes.
     */
    static final byte NONE = 0;
    static final byte ROOT = 3;
    static final byte CONTAINER = 6;
    static final byte TEXT = 30;

    private NodeCategory()
    {
    }

    static
    {
        // Registers each byte value under its field name for the Enum base.
        register(new SimpleEnum(NodeCategory.class, Byte.class)
        {
            {
                addConstant("NONE", NONE);
                addConstant("ROOT", ROOT);
                addConstant("CONTAINER", CONTAINER);
                addConstant("TEXT", TEXT);
            }
        });
    }
}
