package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/** Renders the header fields of a message into its HTML body. */
interface IMessageFormatter {
    /** Field name to template; "{0}" in a template receives the value. */
    StringDictionary getFormatTemplates();

    /**
     * Changes the message in place; the templates decide how each field appears.
     */
    void format(MailMessage message);
}
