package com.aspose.email;

/** The licence level the message conversions check: 0 while the library runs in evaluation mode. */
final class SourceLimits {
    private SourceLimits() {
    }

    static int getLimit() {
        // Returns what EvaluationLimits.isEvaluation gives, unchanged.
        return EvaluationLimits.isEvaluation();
    }
}
