package com.aspose.email.internal.numeric;

import com.aspose.email.internal.globalization.FormatInfo;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.system.IFormatProvider;

/**
 * Numeric formatting with a .NET format string and the separators of a format provider.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** Formats value (a boxed number); a null or empty format means "G". */
    public static String format(String format, Object value, IFormatProvider provider) {
        // Null and empty formats both pass null on, which selects the general format.
        String invariant = StringFormatUtil.formatValue(value, format == null || format.length() == 0 ? null : format);
        return localize(invariant, FormatInfo.fromProvider(provider));
    }

    public static String formatLong(String format, long value, IFormatProvider provider) {
        return format(format, Long.valueOf(value), provider);
    }

    // Invariant text uses '.', ',' and '-'; the provider's symbols replace them.
    private static String localize(String text, FormatInfo info) {
        if (".".equals(info.getNumberDecimalSeparator()) && ",".equals(info.getNumberGroupSeparator())
                && "-".equals(info.getNegativeSign())) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                sb.append(info.getNumberDecimalSeparator());
            } else if (c == ',') {
                sb.append(info.getNumberGroupSeparator());
            } else if (c == '-') {
                sb.append(info.getNegativeSign());
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
