/*
 * Keeps an int's low 16 bits as a short: 0x18000 gives -32768.
 */
package com.aspose.email.internal.conversion;

public class ShortConverter {
      public static short toShort(int value) {
        return (short)value;
    }
}
