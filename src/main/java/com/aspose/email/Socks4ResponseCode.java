/*
 * Registers five Byte-backed constants, valued -1 and 90 through 93, with the shared enum registry
 * when the class loads, so the type is used through that registry.
 */
package com.aspose.email;

// <summary>
// Represents socks v4 response codes
// </summary>
final class Socks4ResponseCode extends com.aspose.email.system.Enum {

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(Socks4ResponseCode.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), -1L);
                addConstant(StringDecoder.decode(new byte[] {}), 90L);
                addConstant(StringDecoder.decode(new byte[] {}), 91L);
                addConstant(StringDecoder.decode(new byte[] {}), 92L);
                addConstant(StringDecoder.decode(new byte[] {}), 93L);
            }
        });
    }

    /**
     * Private, so no instances are created.
     */
    private Socks4ResponseCode() {
    }
}
