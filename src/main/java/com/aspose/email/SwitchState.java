/*
 * Registers an enumeration backed by Integer with two named constants, 0 and 1, when the class
 * loads; the private constructor prevents instances.
 */
package com.aspose.email;

final class SwitchState extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SwitchState.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private SwitchState() {

    }
}
