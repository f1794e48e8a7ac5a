/*
 * A ShortBase subclass whose only addition is its fixed size value of 263.
 */
package com.aspose.email.internal.staterecords2;

public final class UnknownShortRecord extends ShortBase {
    @Override
    public final int getSize() {
        return 263;
    }
}
