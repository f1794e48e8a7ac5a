package com.aspose.email;

/**
 * Applies a licence file. The file is checked by {@link EvaluationLimits}; without a valid
 * signed licence the library keeps running in evaluation mode.
 */
public class License {
    public License() {
    }

    /**
     * Loads the licence from a file path (or a file name resolved next to the library).
     * An empty name clears the licence.
     */
    public void setLicense(String licenseName) {
        // Only null is rejected here. An empty name is passed on and clears the licence.
        if (licenseName == null) {
            throw new AsposeArgumentNullException("licenseName");
        }
        new EvaluationLimits().loadFrom(licenseName, License.class.getName());
    }
}
