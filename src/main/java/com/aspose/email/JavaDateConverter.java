/*
 * Turns a DateTime into a java.util.Date, converting to local time first when the value's kind is
 * 1.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class JavaDateConverter {
    
    public static Date toJavaDate(DateTime dt) {
        return (dt.getKind() == 1L) ? DateTime.toJava(dt.Clone().toLocalTime()) : DateTime.toJava(dt);
    }
}
