/*
 * Wraps a CultureInfo in a new CultureContext carrying its name, LCID and ANSI code page. The
 * default, comparison and format roles all return the invariant culture, while the current and
 * by-LCID roles look up the culture table.
 */
package com.aspose.email.internal.globalization;

/**
 * A culture obtained by role (current, invariant, comparison, formatting); it is the culture itself.
 */
public class CultureContext extends CultureInfo {
    CultureContext(CultureInfo culture) {
        // The CultureInfo constructor derives the locale, number format and calendar again from
        // the copied name, so each call builds a separate object rather than reusing the source
        // culture.
        super(culture.getName(), culture.getLcid(), culture.getTextInfo().getAnsiCodePage());
    }

    public static CultureContext getCurrentCulture() {
        return new CultureContext(CultureInfo.getCurrentCulture());
    }

    public static CultureContext getInvariantCulture() {
        return new CultureContext(CultureInfo.getInvariantCulture());
    }

    public static CultureContext getDefault() {
        return getInvariantCulture();
    }

    public static CultureContext getComparisonCulture() {
        return getInvariantCulture();
    }

    public static CultureContext getFormatCulture() {
        return getInvariantCulture();
    }

    public static CultureContext getCulture(int lcid) {
        return new CultureContext(CultureInfo.getCulture(lcid));
    }
}
