/*
 * Registers an enum type with Byte as its underlying type, and it has no instances. The private
 * constructor blocks creation, so the class exists only for its static registration.
 */
package com.aspose.email;

final class ByteEnum2 extends com.aspose.email.system.Enum {
    private ByteEnum2() {
    }

    static {
        // The registration is a flagged enum for this class, and the constants are added in the
        // initializer block of an anonymous subclass. All the work runs once, when the class is
        // first initialized.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ByteEnum2.class, Byte.class) {
            {

                // Each constant name comes from StringDecoder.decode, and its value is widened to
                // long. Across both groups there are 33 constants, whose values cover every
                // integer from 0 to 32 exactly once, in no numeric order.
                addConstant(StringDecoder.decode(new byte[]{}), (long) 23);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 25);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 6);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 3);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 4);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 26);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 2);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 22);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 19);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 20);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 18);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 15);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 16);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 24);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 0);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 28);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 31);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 1);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 27);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 32);

                // The second group carries on from the first and adds the remaining values of the
                // 0 to 32 range, so no value repeats across the two groups.
                addConstant(StringDecoder.decode(new byte[]{}), (long) 7);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 8);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 14);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 10);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 9);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 13);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 30);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 5);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 11);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 12);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 17);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 21);
                addConstant(StringDecoder.decode(new byte[]{}), (long) 29);

            }
        });


    }
}
