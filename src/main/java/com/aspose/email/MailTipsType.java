/*
 * Declares the mail tip kinds as power-of-two int flags, so several can be OR-ed into one mask;
 * for example OutOfOfficeMessage | MailboxFullStatus gives 6. The static block registers the same
 * names and numbers with the library's Enum registry so they can be looked up by name.
 */
package com.aspose.email;

/**
 * The kinds of mail tips (flags); the names are the EWS MailTipTypes values.
 */
public final class MailTipsType extends com.aspose.email.system.Enum {
    static {
        // These registered numbers must match the int constants below, or a name lookup will
        // disagree with the flag value.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MailTipsType.class, Integer.class) {
            {
                addConstant("All", 1L);
                addConstant("OutOfOfficeMessage", 2L);
                addConstant("MailboxFullStatus", 4L);
                addConstant("CustomMailTip", 8L);
                addConstant("ExternalMemberCount", 16L);
                addConstant("TotalMemberCount", 32L);
                addConstant("MaxMessageSize", 64L);
                addConstant("DeliveryRestriction", 128L);
                addConstant("ModerationStatus", 256L);
                addConstant("InvalidRecipient", 512L);
            }
        });
    }

    public static final int All = 1;

    public static final int OutOfOfficeMessage = 2;

    public static final int MailboxFullStatus = 4;

    public static final int CustomMailTip = 8;

    public static final int ExternalMemberCount = 16;

    public static final int TotalMemberCount = 32;

    public static final int MaxMessageSize = 64;

    public static final int DeliveryRestriction = 128;

    public static final int ModerationStatus = 256;

    public static final int InvalidRecipient = 512;

    /**
     * The private constructor prevents instances, so the type is used only through its constants.
     */
    private MailTipsType() {
    }
}
