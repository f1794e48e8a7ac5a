package com.aspose.email;

/** Decides whether a field of a document is written specially; told the field text and its position. */
interface FieldHandler {
    /** @return true when the field was handled and the writer marks it */
    boolean handle(String fieldText, int position);
}
