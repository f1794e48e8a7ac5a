/*
 * Fixes the base string encoder to code page 20127 and adds no behaviour of its own.
 */
package com.aspose.email.internal.text;

/**
 * US-ASCII (code page 20127).
 */
public class AsciiEncoding extends StringEncoder {
    public AsciiEncoding() {
        super(20127);
    }
}
