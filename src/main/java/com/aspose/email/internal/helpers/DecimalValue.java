package com.aspose.email.internal.helpers;

import com.aspose.email.internal.lang.DecimalHelper;

/**
 * The decimal value type under another name; the members come from DecimalHelper.
 */
public class DecimalValue extends DecimalHelper {
    /**
     * The text goes to DecimalHelper as given; nothing is checked here.
     */
    public DecimalValue(String value) {
        super(value);
    }
}
