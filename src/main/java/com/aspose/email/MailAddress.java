package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** An e-mail address: display name, user and host (RFC 5322 mailbox). */
public class MailAddress implements IMailAddress {
    private String displayName;
    private String user;
    private String host;
    private String originalAddressString;
    private StringEncoder encoding;
    private ParameterList calendarParameters;
    private boolean linkable = true;
    private ObjectIdentifier id;

    public MailAddress(String address) {
        this(address, null);
    }

    public MailAddress(String address, String displayName) {
        this(address, displayName, false);
    }

    /** @param ignoreSmtpCheck accept an address that is not a valid addr-spec */
    public MailAddress(String address, String displayName, boolean ignoreSmtpCheck) {
        // The flag is inverted: validation runs unless ignoreSmtpCheck is true.
        init(address, displayName, !ignoreSmtpCheck);
    }

    /** Creates the address as parsed from a protocol response, without validation. */
    MailAddress(String address, String displayName, long flags) {
        init(address, displayName, false);
    }

    private void init(String address, String name, boolean validate) {
        if (address == null) {
            throw new AsposeArgumentNullException("address");
        }
        String spec = address.trim();
        String parsedName = null;
        if (validate || spec.indexOf('<') >= 0) {
            MailAddress parsed = spec.length() == 0 ? null : MailAddressParser.tryParse(spec);
            if (parsed != null) {
                spec = parsed.getAddress();
                parsedName = parsed.displayName;
            } else if (validate) {
                throw new AsposeArgumentException("The specified string is not in the form required for an e-mail address.");
            }
        }
        // The last '@' splits user from host, so a quoted local part that holds '@' stays in user.
        // Without any '@', the whole text is the user and the host is empty.
        int at = spec.lastIndexOf('@');
        if (at >= 0) {
            user = spec.substring(0, at);
            host = spec.substring(at + 1);
        } else {
            user = spec;
            host = "";
        }
        // An explicit display name wins over one parsed from the address text; its surrounding
        // quotes are removed.
        if (name != null && name.length() > 0) {
            displayName = unquote(name.trim());
        } else {
            displayName = parsedName != null ? parsedName : "";
        }
        if (displayName.indexOf("=?") >= 0) {
            displayName = CharsetUtils.decodeHeader(displayName);
        }
        originalAddressString = address;
        // Linkable only when '@' exists and something comes before it.
        linkable = at > 0;
    }

    /**
     * Removes one pair of enclosing quotes and turns \" and \\ back into single characters. Text
     * of length 1, or text without quotes at both ends, is returned unchanged.
     */
    private static String unquote(String s) {
        if (s.length() > 1 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
            return s.substring(1, s.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return s;
    }

    public static MailAddress create(String address, String displayName, boolean ignoreSmtpCheck) {
        // Null becomes "" instead of throwing. With ignoreSmtpCheck false, the empty text still
        // fails validation in init and throws AsposeArgumentException.
        return new MailAddress(address == null ? "" : address, displayName, ignoreSmtpCheck);
    }

    static MailAddress createUncheckedAddress(String address) {
        return new MailAddress(address == null ? "" : address, null, true);
    }

    static MailAddress createUnchecked(String address, String displayName) {
        return new MailAddress(address == null ? "" : address, displayName, true);
    }

    /** Conversion from the text form of an address. */
    public static MailAddress to_MailAddress(String address) {
        return address == null ? null : new MailAddress(address);
    }

    /** Conversion from a collection: its first address, or null when it is empty. */
    static MailAddress to_MailAddress(MailAddressCollection addresses) {
        return addresses == null || addresses.size() == 0 ? null : addresses.get_Item(0);
    }

    public String getAddress() {
        // Without a host, the user is returned alone, with no trailing '@'.
        if (host == null || host.length() == 0) {
            return user;
        }
        return user + "@" + host;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUser() {
        return user;
    }

    public String getHost() {
        return host;
    }

    /** The server identifier of the item the address stands for (a contact or list member). */
    public ObjectIdentifier getId() {
        // Created on first access and kept, so later calls return the same instance.
        if (id == null) {
            id = new ObjectIdentifier();
        }
        return id;
    }

    /**
     * The address in a format where {0} is the display name and {1} the address;
     * an empty format gives the usual "name &lt;address&gt;" form.
     */
    String toFormattedString(String format) {
        if (format == null || format.length() == 0) {
            return toString();
        }
        return format.replace("{0}", displayName == null ? "" : displayName).replace("{1}", getAddress());
    }

    public String getOriginalAddressString() {
        return originalAddressString;
    }

    /** The address in the form an SMTP envelope command takes. */
    String getSmtpAddress() {
        return "<" + getAddress() + ">";
    }

    boolean isLinkable() {
        return linkable;
    }

    ParameterList getCalendarParameters() {
        if (calendarParameters == null) {
            calendarParameters = new ParameterList();
        }
        return calendarParameters;
    }

    StringEncoder getEncoding() {
        return encoding;
    }

    void setEncoding(StringEncoder value) {
        encoding = value;
    }

    /** The address as a header value, with a non-ASCII display name as an encoded word. */
    String toEncodedString() {
        if (displayName == null || displayName.length() == 0) {
            return getAddress();
        }
        String name;
        if (CharsetUtils.isAsciiText(displayName, false)) {
            name = quoteIfNeeded(displayName);
        } else {
            // A non-ASCII name becomes an encoded word in the address's own encoding, or in UTF-8
            // when none was set.
            StringEncoder enc = encoding != null ? encoding : StringEncoder.getUTF8();
            name = CharsetUtils.encodeWord(displayName, enc, true);
        }
        return name + " <" + getAddress() + ">";
    }

    static String quoteIfNeeded(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Any of these RFC 5322 specials forces quoting with backslash escapes; for example,
            // Doe, John becomes "Doe, John".
            if ("()<>[]:;@\\,.\"".indexOf(c) >= 0) {
                return "\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            }
        }
        return name;
    }

    @Override
    public String toString() {
        if (displayName == null || displayName.length() == 0) {
            return getAddress();
        }
        // Unlike toEncodedString, this writes a non-ASCII name as it is.
        return quoteIfNeeded(displayName) + " <" + getAddress() + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MailAddress)) {
            return false;
        }
        // Only the address counts, compared ignoring case; display names play no part.
        return getAddress().equalsIgnoreCase(((MailAddress) obj).getAddress());
    }

    @Override
    public int hashCode() {
        // Lower-cased so that addresses differing only in case hash alike, matching equals.
        return getAddress().toLowerCase().hashCode();
    }
}
