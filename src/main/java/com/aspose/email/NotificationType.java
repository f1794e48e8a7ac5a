/*
 * Lists the calendar notification events as int codes 0 to 4 and registers each one, by name, with
 * the base Enum class when the class loads.
 */
package com.aspose.email;

/** The events a calendar service notifies about (names as the service writes them). */
public final class NotificationType extends com.aspose.email.system.Enum {
    public static final int EventCreation = 0;
    public static final int EventChange = 1;
    public static final int EventCancellation = 2;
    public static final int EventResponse = 3;
    public static final int Agenda = 4;

    static {
        // The registered values are long literals with the same numbers as the int fields.
        register(new SimpleEnum(NotificationType.class, Integer.class) {
            {
                addConstant("EventCreation", 0L);
                addConstant("EventChange", 1L);
                addConstant("EventCancellation", 2L);
                addConstant("EventResponse", 3L);
                addConstant("Agenda", 4L);
            }
        });
    }

    private NotificationType() {
    }
}
