/*
 * Holds one string encoder for PropertyWriteOptions; getEncoding and getValue both return the
 * single field that setValue assigns, which is null until it is set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

final class ContentHolder implements PropertyWriteOptions {
    public com.aspose.email.internal.text.StringEncoder getEncoding() {
        return value;
    }

    public com.aspose.email.internal.text.StringEncoder getValue() {
        return value;
    }

    public void setValue(com.aspose.email.internal.text.StringEncoder value) {
        this.value = value;
    }

    private com.aspose.email.internal.text.StringEncoder value;

    public ContentHolder() {
    }
}
