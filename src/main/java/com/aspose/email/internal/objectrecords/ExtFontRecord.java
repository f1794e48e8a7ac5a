/*
 * A FontRecordBase subclass whose only addition is its fixed size value of 322.
 */
package com.aspose.email.internal.objectrecords;

public final class ExtFontRecord extends FontRecordBase {
    @Override
    public final int getSize() {
        return 322;
    }
}
