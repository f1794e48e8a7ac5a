package com.aspose.email;

/** A content line with an on/off flag (for example whether its value is escaped when written). */
interface BooleanProperty {
    boolean isEnabled();

    void setEnabled(boolean value);
}
