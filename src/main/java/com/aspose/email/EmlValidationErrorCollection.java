package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The problems found when checking a MIME message, in the order of the lines. */
public class EmlValidationErrorCollection extends List<EmlValidationError> {
    /**
     * Starts empty and adds nothing beyond the inherited list.
     */
    public EmlValidationErrorCollection() {
    }
}
