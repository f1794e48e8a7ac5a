/*
 * Registers a flag enumeration of SMTP service extensions with the shared Enum registry.
 */
package com.aspose.email;

/** 
 
 <p>Flag values of SMTP service extensions.</p>
*/
final class SmtpCapabilities extends com.aspose.email.system.Enum
{
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SmtpCapabilities.class, Integer.class)
        {
            {
                // Zero sets no bit. The rest are single bits (1, 2, 4, 8, 128), so any
                // combination, such as 1|4 = 5, stays distinct.
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 128L);
            }
        });
    }

    private SmtpCapabilities()
    {
    }
}
