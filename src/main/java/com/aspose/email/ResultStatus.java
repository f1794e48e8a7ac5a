/*
 * Declares no members of its own; it only registers an integer-backed enumeration with the
 * library's Enum registry when the class is initialized. Thirty constants take the consecutive
 * values 0 through 29. Every name except the one for value 2 comes from StringDecoder, and that
 * one is a string literal.
 */
package com.aspose.email;

final class ResultStatus extends com.aspose.email.system.Enum
{
    static
    {
        // Registration runs in the static initializer, so the registry learns the constants the
        // first time ResultStatus is loaded. The anonymous SimpleEnum subclass adds them in its
        // instance initializer, in ascending value order.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResultStatus.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant("", 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
                addConstant(StringDecoder.decode(new byte[]{}), 13L);
                addConstant(StringDecoder.decode(new byte[]{}), 14L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 17L);
                addConstant(StringDecoder.decode(new byte[]{}), 18L);
                addConstant(StringDecoder.decode(new byte[]{}), 19L);
                addConstant(StringDecoder.decode(new byte[]{}), 20L);
                addConstant(StringDecoder.decode(new byte[]{}), 21L);
                addConstant(StringDecoder.decode(new byte[]{}), 22L);
                addConstant(StringDecoder.decode(new byte[]{}), 23L);
                addConstant(StringDecoder.decode(new byte[]{}), 24L);
                addConstant(StringDecoder.decode(new byte[]{}), 25L);
                addConstant(StringDecoder.decode(new byte[]{}), 26L);
                addConstant(StringDecoder.decode(new byte[]{}), 27L);
                addConstant(StringDecoder.decode(new byte[]{}), 28L);
                addConstant(StringDecoder.decode(new byte[]{}), 29L);
            }
        });
    }

    /**
     * With a private constructor no instances can be made outside this class, and none are made
     * inside it.
     */
    private ResultStatus()
    {
    }
}
