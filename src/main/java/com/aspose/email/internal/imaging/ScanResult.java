package com.aspose.email.internal.imaging;

/**
 * The outcome of a search in coded data: whether it succeeded and, if not, why.
 */
public class ScanResult {
    public boolean valid;
    public String message;

    /**
     * A field-by-field copy; the message string is shared.
     */
    public ScanResult copy() {
        ScanResult result = new ScanResult();
        result.valid = valid;
        result.message = message;
        return result;
    }
}
