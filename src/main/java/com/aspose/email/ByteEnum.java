package com.aspose.email;

final class ByteEnum extends com.aspose.email.system.Enum {

    static {

        register(new SimpleEnum(ByteEnum.class, Byte.class) {

            {
                addConstant(beh.a(new byte[]{}), 3L);

                addConstant(beh.a(new byte[]{}), 1L);

                addConstant(beh.a(new byte[]{}), 0L);

                addConstant(beh.a(new byte[]{}), 2L);
            }
        });
    }

    private ByteEnum() {

    }
}
