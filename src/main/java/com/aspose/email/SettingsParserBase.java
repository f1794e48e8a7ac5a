package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.system.collections.generic.List;

abstract class SettingsParserBase {
    boolean matchSettings(XmlNodeReader tr) {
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
                if (!matchSettings(tr)) {
                    tr.skipElement();
                }
            }
        }
        while (!tr.isEndElementOf(0, Constant.textConstant13));

        tr.expectEndElementOf(0, Constant.textConstant11);
    }

    abstract String getHost();

    abstract void applyResponse(ContentReference response);

    abstract int getVersion();

    abstract String getPath();

    abstract GetUserSettingsResponse requestSettings(String email, List<Integer> requestedSettings);

    private SmtpHeader settings;

    final SmtpHeader getResult() {
        return settings;
    }
}
