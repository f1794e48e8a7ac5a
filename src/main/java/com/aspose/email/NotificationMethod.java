package com.aspose.email;

/** How a calendar service delivers a notification (names as the service writes them). */
public final class NotificationMethod extends com.aspose.email.system.Enum {
    public static final int Email = 0;
    public static final int Sms = 1;

    static {
        register(new SimpleEnum(NotificationMethod.class, Integer.class) {
            {
                // Registered as long values equal to the int constants above; keep both in step
                // when adding one.
                addConstant("Email", 0L);
                addConstant("Sms", 1L);
            }
        });
    }

    private NotificationMethod() {
    }
}
