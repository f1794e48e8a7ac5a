/*
 * Base for string comparers that serve both as a Comparator and as a generic equality comparer.
 * Shared culture-aware and ordinal instances are created once when the class loads. The
 * culture-aware ones use the culture current at that moment. Subclasses supply compareStrings,
 * equalsStrings and hashString, and the object overloads route strings to them. The generic
 * methods cast to String, so other types throw ClassCastException.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Comparator;

public abstract class StringComparer implements IGenericEqualityComparer, Comparator {
///#region Static members

    static StringComparer cultureIgnoreCaseComparer = new CultureStringComparer(Cultures.getCurrent(), true);

    /// Culture sensitive case insensitive comparer
    public static StringComparer createCultureIgnoreCase() {
        // Builds a new comparer on each call and uses the default culture, not the current one.
        return new CultureStringComparer(Cultures.getDefault(), true);
    }

    static StringComparer cultureComparer = new CultureStringComparer(Cultures.getCurrent(), false);
    /// Culture sensitive comparer
    public static StringComparer getCulture() {
        // Returns the instance created at class load, with the culture current at that time.
        return StringComparer.cultureComparer;
    }

    /// Culture sensitive case insensitive comparer
    public static StringComparer getCultureIgnoreCase() {
        return StringComparer.cultureIgnoreCaseComparer;
    }

    static StringComparer ordinalIgnoreCaseComparer = new ConfigurableStringComparer(true);
    /// Culture insensitive case insensitive comparer
    public static StringComparer getOrdinalIgnoreCase() {
        return StringComparer.ordinalIgnoreCaseComparer;
    }

    /**
     * Ordinal comparer that keeps case.
     */
    static StringComparer ordinalComparer = new ConfigurableStringComparer(false);

///#endregion

///#region Constuction

    protected StringComparer() {
    }

///#endregion

///#region Resolving

///#region IEqualityComparer Members

    public boolean equals(Object x, Object y) {
        // Same reference, including two nulls, counts as equal.
        if (x == y) {
            return true;
        }

        if (x == null || y == null) {
            return false;
        }

        // Only when both arguments come back as strings do the string rules decide; otherwise
        // x.equals(y) is used.
        String xString = com.aspose.email.internal.util.Bits.tryCast(x, String.class);
        if (xString != null) {
            String yString = com.aspose.email.internal.util.Bits.tryCast(y, String.class);
            if (yString != null) {
                return this.equalsStrings(xString, yString);
            }
        }

        return x.equals(y);
    }

    public int hashCode(Object obj) {
        if (obj == null) {
            // Null cannot be hashed and throws ArgumentNullException.
            throw new ArgumentNullException("obj");
        }

        String stringObj = com.aspose.email.internal.util.Bits.tryCast(obj, String.class);
        if (stringObj != null) {
            return this.hashString(stringObj);
        } else {
            return obj.hashCode();
        }
    }

    /**
     * Implementations must keep this consistent with hashString, so equal strings hash alike.
     */
    public abstract boolean equalsStrings(String x, String y);

    public abstract int hashString(String s);

///#endregion

///#region IComparer Members

    @Override
    public int compare(Object x, Object y) {
        // Both arguments are cast to String, so another type throws ClassCastException.
        return compareStrings((String) x, (String) y);
    }

    public abstract int compareStrings(String x, String y);

    @Override
    public int hashCodeT(Object obj) {
        return this.hashString((String) obj);
    }

    @Override
    public boolean equalsT(Object x, Object y) {
        return this.equalsStrings((String) x, (String) y);
    }
///#endregion
///#endregion
}
