/*
 * Registers an enum of seven platform constants backed by Integer, from Win32S as 0 to MacOSX as
 * 6. The private constructor keeps the class from being instantiated.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.Enum;

public final class PlatformId extends Enum {
    private PlatformId() {
    }

    static {
        register(new SimpleEnum(PlatformId.class, Integer.class) {
            {
                addConstant("Win32S", 0L);
                addConstant("Win32Windows", 1L);
                addConstant("Win32NT", 2L);
                addConstant("WinCE", 3L);
                addConstant("Unix", 4L);
                addConstant("Xbox", 5L);
                addConstant("MacOSX", 6L);
            }
        });
    }
}
