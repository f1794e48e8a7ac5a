/*
 * Creates CLASS calendar properties: each constructor passes the fixed name CLASS to
 * CalendarProperty, with an optional value and parameters, and three shared instances hold the
 * values PUBLIC, PRIVATE and CONFIDENTIAL.
 */
package com.aspose.email;

/**
 * The CLASS line: the access classification of a component.
 */
class ClassificationProperty extends CalendarProperty {
    static final ClassificationProperty PUBLIC = new ClassificationProperty("PUBLIC");
    static final ClassificationProperty PRIVATE = new ClassificationProperty("PRIVATE");
    static final ClassificationProperty CONFIDENTIAL = new ClassificationProperty("CONFIDENTIAL");

    ClassificationProperty() {
        super("CLASS");
    }

    ClassificationProperty(String value) {
        super("CLASS", value);
    }

    ClassificationProperty(Context parameters, String value) {
        super("CLASS", parameters, value);
    }
}
