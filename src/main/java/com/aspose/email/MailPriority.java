/*
 * Maps integer codes to three shared immutable priorities, Normal (0), Low (1) and High (2), and
 * each one's toString returns its display name.
 */
package com.aspose.email;

/** The priority of a mail message. */
public final class MailPriority {
    public static final MailPriority Normal = new MailPriority(0, "Normal");
    public static final MailPriority Low = new MailPriority(1, "Low");
    public static final MailPriority High = new MailPriority(2, "High");

    private final int value;
    private final String name;

    private MailPriority(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 or 2, negatives included, falls back to Normal, so
     * fromValue(getValue()) returns the same constant for each of the three; for example
     * fromValue(7) gives Normal.
     */
    public static MailPriority fromValue(int value) {
        switch (value) {
            case 1:
                return Low;
            case 2:
                return High;
            default:
                return Normal;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
