package com.aspose.email;

/**
 * The CN parameter: the common name of a calendar user.
 */
class CommonNameParameter extends CalendarParameter {
    CommonNameParameter(String value) {
        super("CN", value);
    }

    /** The display name of the address, or the address when it has none. */
    CommonNameParameter(MailAddress address) {
        // An empty display name counts as missing, so the address is used. A null address throws
        // NullPointerException.
        super("CN", address.getDisplayName() != null && address.getDisplayName().length() > 0
                ? address.getDisplayName() : address.getAddress());
    }
}
