/*
 * Wraps a BinaryRecord through BaseRecordC and adds one integer code, stored without any range
 * check.
 */
package com.aspose.email.internal.records2;

public class CodeRecord extends BaseRecordC {
    private int code;

    public CodeRecord(BinaryRecord binRecord) {
        super(binRecord);
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int value) {
        this.code = value;
    }
}
