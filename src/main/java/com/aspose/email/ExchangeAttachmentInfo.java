package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * An attachment of an Exchange message as listed by the server: its id (or URI), name and size.
 */
public class ExchangeAttachmentInfo {
    String id;
    String name;
    int size;

    /** The attachment id (EWS) or URI (WebDAV). */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The size in bytes, 0 when the server did not report it. */
    public int getSize() {
        return size;
    }

    /**
     * Reads an attachment from a WebDAV response: the URI is the response href, the name the
     * attachment file name (or display name) property, the size the content length property.
     */
    static boolean tryParse(ResponseMessage message, ExchangeAttachmentInfo[] info) {
        // The slot is cleared first, so a failed parse leaves null in it.
        info[0] = null;
        // Without the title (the href) there is no id, so no result is made.
        if (message == null || StringHelper.isNullOrEmpty(message.getTitle())) {
            return false;
        }
        ExchangeAttachmentInfo result = new ExchangeAttachmentInfo();
        result.id = message.getTitle();
        if (message.getEntries() != null) {
            for (ResponseEntry element : message.getEntries()) {
                if (element.getContent() == null || element.getContent().getProperties() == null) {
                    continue;
                }
                for (MailAddressEntry property : element.getContent().getProperties()) {
                    String name = property.getDisplayName();
                    if (name == null || property.getType() == null) {
                        continue;
                    }
                    String value = Encoder.decode(property.getType());
                    // An attachmentfilename always wins. A displayname is taken only while no name
                    // is set, so the result is the same in either order.
                    if (StringHelper.equalsIgnoreCase(name, "attachmentfilename")
                            || (result.name == null && StringHelper.equalsIgnoreCase(name, "displayname"))) {
                        result.name = value;
                    } else if (StringHelper.equalsIgnoreCase(name, "getcontentlength")) {
                        // A length that is not a number gives size 0, the same as when none is
                        // reported.
                        try {
                            result.size = Integer.parseInt(value.trim());
                        } catch (NumberFormatException e) {
                            result.size = 0;
                        }
                    }
                }
            }
        }
        info[0] = result;
        return true;
    }
}
