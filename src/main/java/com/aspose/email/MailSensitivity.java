/*
 * Maps integer codes 0 to 4 to five shared immutable sensitivities, and each one's toString
 * returns its name. By the class comment, subtracting one from the value gives the MAPI
 * sensitivity, so Private (3) corresponds to MAPI value 2.
 */
package com.aspose.email;

/** The sensitivity of a mail message; the value minus one is the MAPI sensitivity. */
public final class MailSensitivity {
    public static final MailSensitivity None = new MailSensitivity(0, "None");
    public static final MailSensitivity Normal = new MailSensitivity(1, "Normal");
    public static final MailSensitivity Personal = new MailSensitivity(2, "Personal");
    public static final MailSensitivity Private = new MailSensitivity(3, "Private");
    public static final MailSensitivity CompanyConfidential = new MailSensitivity(4, "CompanyConfidential");

    private final int value;
    private final String name;

    private MailSensitivity(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 1 to 4, including 0, negatives and 5, all return None; for example
     * fromValue(2) gives Personal, while fromValue(5) gives None.
     */
    public static MailSensitivity fromValue(int value) {
        switch (value) {
            case 1:
                return Normal;
            case 2:
                return Personal;
            case 3:
                return Private;
            case 4:
                return CompanyConfidential;
            default:
                return None;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
