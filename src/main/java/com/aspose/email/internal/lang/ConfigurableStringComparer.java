/*
 * Compares, tests and hashes strings by their chars, with or without case folding chosen once at
 * construction. Equality and hashing follow the same folding as comparison, so two strings the
 * comparer calls equal also get the same hash. The object overloads cast their arguments to
 * String, so any other type throws ClassCastException.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.ArgumentNullException;

final class ConfigurableStringComparer extends StringComparer {
///#region Members

    private boolean ignoreCase;

///#endregion

///#region Constructors

    public ConfigurableStringComparer(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

///#endregion

///#region Comparing

    @Override
    public int compareStrings(String x, String y) {
        if (this.ignoreCase) {
            // With a null x or y the String methods throw NullPointerException.
            return x.compareToIgnoreCase(y);
        } else {
            return x.compareTo(y);
        }
    }

    @Override
    public boolean equalsStrings(String x, String y) {
        if (this.ignoreCase) {
            // Equality is derived from the case-insensitive comparison, so "ABC" and "abc" are
            // equal here.
            return this.compareStrings(x, y) == 0;
        } else {
            return StringHelper.equalsOrdinal(x, y);
        }
    }

    @Override
    public int hashString(String s) {
        // Null is rejected explicitly before any hashing starts.
        if (s == null) {
            throw new ArgumentNullException("s");
        }

        if (this.ignoreCase) {
            // Each code point is folded the way compareToIgnoreCase folds it, so
            // strings equal under the comparer hash alike in any default locale.
            int h = 0;
            for (int i = 0; i < s.length(); ) {
                int cp = s.codePointAt(i);
                // For example, "ABC" and "abc" fold to the same code points and so give the same
                // hash.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
                i += Character.charCount(cp);
            }
            return h;
        } else {
            // Without folding, the standard String hash agrees with ordinal equality.
            return s.hashCode();
        }
    }

///#endregion

///#region IComparer & IEqualityComparer

    @Override
    public int compare(Object x, Object y) {
        return compareStrings((String) x, (String) y);
    }

    @Override
    public int hashCodeT(Object obj) {
        return hashString((String) obj);
    }

    @Override
    public boolean equalsT(Object x, Object y) {
        return equalsStrings((String) x, (String) y);
    }

///#endregion
}
