/*
 * Enumeration registry that maps the values 0 to 4 to names; ImapCommandBase converts its type
 * through it and upper-cases the name.
 */
package com.aspose.email;

/**
 * imap命令行类型
 */
final class ImapCommandType extends com.aspose.email.system.Enum {

    private ImapCommandType() {
    }

    static {
        // Registered in the static initializer, so the constants exist before any lookup through
        // this class.
        register(new SimpleEnum(ImapCommandType.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
                addConstant(EncodedStrings.decode(new byte[]{}), 3L);
                addConstant(EncodedStrings.decode(new byte[]{}), 4L);
            }
        });
    }
}
