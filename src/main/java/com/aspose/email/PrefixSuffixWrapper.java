/*
 * Joins the inherited text to a value with a separator, placing it before or after the value as
 * position selects, and returns the value unchanged when the text is null or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.StringHelper;

class PrefixSuffixWrapper extends TextWrapper {

    @Override
    public String wrap(String value) {
        if (StringHelper.isNullOrEmpty(text)) {
            return value;
        }

        TextBuilder sb = new TextBuilder();

        // position 0 puts the text after the value, 1 before it
        switch (position) {
            case 0:
                sb.append(value);
                appendSeparator(sb);
                sb.append(text);
                break;
            case 1:
                sb.append(text);
                appendSeparator(sb);
                sb.append(value);
                break;
        }

        // Any position other than 0 or 1 appends nothing, so the result is then an empty string.
        return sb.toString();
    }

    @Override
    protected String getEncodingName() {
        // Reports the platform default encoding name for this wrapper.
        return Encodings.getDefaultName();
    }
}
