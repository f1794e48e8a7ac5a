/*
 * Base for XML settings-response parsers. readSettings enters two nested elements, then offers
 * every child start element to readElement and skips the ones it declines, until the inner element
 * closes; it then expects the outer end tag. The base readElement recognizes one element, parses
 * it with SmtpHeader.read and exposes it through getError. Subclasses can override readElement to
 * claim more elements.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Uri;
import com.aspose.email.system.collections.generic.List;

abstract class SettingsParserBase {
    boolean readElement(XmlNodeReader tr) {
        if (Constant.textConstant41.equals(tr.getLocalName())) {
            settings = SmtpHeader.read(tr);
            return true;
        }

        return false;
    }

    final void readSettings(XmlNodeReader tr) {
        tr.readStartElement(0, Constant.textConstant11);
        tr.readStartElement(0, Constant.textConstant13);

        do {
            tr.advance();

            if (tr.isAtStartElement()) {
                if (!readElement(tr)) {
                    tr.skipElement();
                }
            }
        }
        while (!tr.isEndElementOf(0, Constant.textConstant13));

        tr.expectEndElementOf(0, Constant.textConstant11);
    }

    abstract String getRootName();

    abstract void setText(Uri response);

    abstract int getStatusCode();

    abstract String getStatusMessage();

    abstract GetUserSettingsResponse createResponse(String email, List<Integer> requestedSettings);

    private SmtpHeader settings;

    final SmtpHeader getError() {
        return settings;
    }
}
