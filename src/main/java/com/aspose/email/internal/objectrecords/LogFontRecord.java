/*
 * A FontRecordBase subclass whose only addition is its fixed size value of 505.
 */
package com.aspose.email.internal.objectrecords;

public final class LogFontRecord extends FontRecordBase {
    @Override
    public final int getSize() {
        return 505;
    }
}
