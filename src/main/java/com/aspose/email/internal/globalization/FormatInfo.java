/*
 * Holds a culture's decimal separator, group separator and signs as strings. The invariant
 * instance fixes them to ".", ",", "-" and "+", and other instances read them from
 * DecimalFormatSymbols for a Locale. fromProvider resolves any IFormatProvider to one of these,
 * falling back to the current culture's format.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.IFormatProvider;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number format information (separators and signs) of a culture.
 */
public class FormatInfo implements IFormatProvider {
    static final FormatInfo INVARIANT = new FormatInfo(".", ",", "-", "+");

    private final String numberDecimalSeparator;
    private final String numberGroupSeparator;
    private final String negativeSign;
    private final String positiveSign;

    FormatInfo(String decimalSeparator, String groupSeparator, String negativeSign, String positiveSign) {
        this.numberDecimalSeparator = decimalSeparator;
        this.numberGroupSeparator = groupSeparator;
        this.negativeSign = negativeSign;
        this.positiveSign = positiveSign;
    }

    /**
     * Only the minus sign comes from the locale, and the positive sign is always "+". For example,
     * Locale.GERMANY gives "," as the decimal separator and "." as the group separator.
     */
    static FormatInfo forLocale(Locale locale) {
        DecimalFormatSymbols s = DecimalFormatSymbols.getInstance(locale);
        return new FormatInfo(String.valueOf(s.getDecimalSeparator()), String.valueOf(s.getGroupingSeparator()),
                String.valueOf(s.getMinusSign()), "+");
    }

    public static FormatInfo getInvariant() {
        return INVARIANT;
    }

    public static FormatInfo getCurrent() {
        return CultureInfo.getCurrentCulture().getNumberFormat();
    }

    /** The number format a provider carries; the current one when the provider has none. */
    public static FormatInfo fromProvider(IFormatProvider provider) {
        // A FormatInfo is returned as it is, and a CultureInfo yields its number format. A null
        // provider or any other type gets the current culture's format, which follows the JVM's
        // default format locale.
        if (provider instanceof FormatInfo) {
            return (FormatInfo) provider;
        }
        if (provider instanceof CultureInfo) {
            return ((CultureInfo) provider).getNumberFormat();
        }
        return getCurrent();
    }

    public String getNumberDecimalSeparator() {
        return numberDecimalSeparator;
    }

    public String getNumberGroupSeparator() {
        return numberGroupSeparator;
    }

    public String getNegativeSign() {
        return negativeSign;
    }

    public String getPositiveSign() {
        return positiveSign;
    }

    public Object getFormat(Class<?> formatType) {
        // Answers only a request for FormatInfo, with this instance itself.
        return formatType == FormatInfo.class ? this : null;
    }
}
