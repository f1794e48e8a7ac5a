package com.aspose.email;

/** How a mail client secures its connection. */
public final class SecurityOptions extends com.aspose.email.system.Enum
{
    /** No TLS. */
    public static final int None = 0;

    /** STARTTLS after connecting in plain text. */
    public static final int SSLExplicit = 1;

    /** TLS from the first byte (e.g. IMAP on 993). */
    public static final int SSLImplicit = 2;

    /** Implicit or explicit TLS, chosen by the port. */
    public static final int SSLAuto = 4;

    /** Whatever the server supports, tried by the port. */
    public static final int Auto = 256;

    static
    {
        // names are taken from the constants above
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class, Integer.class)
        {
            {
                for (java.lang.reflect.Field field : SecurityOptions.class.getDeclaredFields())
                {
                    // Every static int field of this class is registered. A new static int field
                    // of any visibility becomes a name too.
                    if (field.getType() == int.class && java.lang.reflect.Modifier.isStatic(field.getModifiers()))
                    {
                        try
                        {
                            addConstant(field.getName(), field.getInt(null));
                        }
                        catch (IllegalAccessException e)
                        {
                            // The failure is rethrown with its message and the original exception
                            // as the cause.
                            throw new AsposeException(e.getMessage(), e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Not instantiable: the class only holds constants.
     */
    private SecurityOptions()
    {
    }
}
