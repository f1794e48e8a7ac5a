/*
 * Keeps addresses in insertion order, fills itself from comma separated header text through
 * MailAddressParser, and renders the addresses back with ", " between entries. The collection's
 * encoding is handed to an added address only when that address has none, while setEncoding
 * overwrites the encoding of every held address.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.collections.generic.List;

/** An ordered list of mail addresses (To, Cc, Bcc and similar headers). */
public class MailAddressCollection extends List<MailAddress> {
    private StringEncoder encoding;

    public MailAddressCollection() {
    }

    /** Parses an address list and adds every mailbox it holds. */
    public void add(String addresses) {
        if (addresses == null) {
            throw new AsposeArgumentNullException("addresses");
        }
        parse(addresses, false);
    }

    /** Parses an address list and adds every mailbox it holds. */
    void addFromString(String addresses) {
        add(addresses);
    }

    public void addMailAddress(MailAddress address) {
        if (address == null) {
            throw new AsposeArgumentNullException("address");
        }
        // An address keeps its own encoding; only a missing one is filled from the collection.
        if (encoding != null && address.getEncoding() == null) {
            address.setEncoding(encoding);
        }
        addItem(address);
    }

    public void addRange(MailAddressCollection addresses) {
        // A null range is ignored rather than rejected, unlike add.
        if (addresses == null) {
            return;
        }
        for (int i = 0; i < addresses.size(); i++) {
            addMailAddress(addresses.get_Item(i));
        }
    }

    /** Parses a header value holding a comma separated mailbox list. */
    void parse(String value, boolean ignoreErrors) {
        if (value == null) {
            return;
        }
        for (String item : MailAddressParser.splitList(value)) {
            String[] parts = MailAddressParser.split(item);
            if (parts == null) {
                if (!ignoreErrors && item.indexOf('@') < 0) {
                    continue; // a bare word without address is no mailbox
                }
                // Rejected items that contain '@' are added unvalidated in either mode.
                addMailAddress(new MailAddress(item, null, true));
            } else {
                addMailAddress(new MailAddress(parts[0], parts[1], true));
            }
        }
    }

    StringEncoder getEncoding() {
        return encoding;
    }

    void setEncoding(StringEncoder value) {
        encoding = value;
        for (int i = 0; i < size(); i++) {
            get_Item(i).setEncoding(value);
        }
    }

    String toEncodedString() {
        // An empty collection yields an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(get_Item(i).toEncodedString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(get_Item(i).toString());
        }
        return sb.toString();
    }
}
