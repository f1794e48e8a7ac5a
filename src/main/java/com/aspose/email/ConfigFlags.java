package com.aspose.email;

/**
 * The mode the MAPI writers run in: 0 while the library is unlicensed (evaluation), 1 when
 * a licence is applied.
 */
final class ConfigFlags {
    private ConfigFlags() {
    }

    static int getMode() {
        // The mode is read on every call, so it follows a licence applied later.
        return EvaluationLimits.isEvaluation();
    }
}
