/*
 * Registers the multipart subtype constants with the values 1, 0, 2, 3, 4 and -1 in the shared
 * enum registry when the class loads; MultipartEntity accepts codes 0 through 4 and names rejected
 * codes through this registration.
 */
package com.aspose.email;

/**
 * Represents subtypes for multipart Entities.
 */
final class MultipartSubtype extends com.aspose.email.system.Enum {
    static  {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultipartSubtype.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 2L);
            addConstant(StringDecoder.decode(new byte[]{}), 3L);
            addConstant(StringDecoder.decode(new byte[]{}), 4L);
            addConstant(StringDecoder.decode(new byte[]{}), -1L);
        }});
    }

    public MultipartSubtype() { }
}
