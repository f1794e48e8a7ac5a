/*
 * Registers, once at class load, a Byte-backed enum of four named constants declared in value
 * order 3, 1, 0, 2; the private constructor prevents instances.
 */
package com.aspose.email;

final class ByteEnum extends com.aspose.email.system.Enum {

    static {

        register(new SimpleEnum(ByteEnum.class, Byte.class) {

            {
                addConstant(StringDecoder.decode(new byte[]{}), 3L);

                addConstant(StringDecoder.decode(new byte[]{}), 1L);

                addConstant(StringDecoder.decode(new byte[]{}), 0L);

                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private ByteEnum() {

    }
}
