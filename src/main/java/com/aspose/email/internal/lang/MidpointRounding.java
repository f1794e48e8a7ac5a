/*
 * Registers an enum with two constants backed by Short: ToEven as 0 and AwayFromZero as 1.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.Enum;

public final class MidpointRounding extends Enum {
    static {
        register(new SimpleEnum(MidpointRounding.class, Short.class) {
            {
                addConstant("ToEven", 0L);
                addConstant("AwayFromZero", 1L);
            }
        });
    }

}
