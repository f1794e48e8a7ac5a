/*
 * Converts a value to a boolean. A Boolean gives its own value, a String gives true only if it
 * matches either of two fixed strings, ignoring case under the default culture, and any other
 * value gives false.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.util.Bits;

class TruthValues {
    private static final Object lock = new Object();

    public static boolean toBoolean(Object value) {
        if (Bits.isInstance(value, Boolean.class)) {
            return Bits.cast(value, boolean.class).booleanValue();
        } else if (Bits.isInstance(value, String.class)) {
            String str = (String) value;
            int cmp = StringHelper.compare(str, StringDecoder.decode(new byte[]{}), true, Cultures.getDefault());
            if (cmp == 0) {
                return true;
            }
            cmp = StringHelper.compare(str, StringDecoder.decode(new byte[]{}), true, Cultures.getDefault());
            if (cmp == 0) {
                return true;
            }
            return false;
        }

        return false;


    }
}
