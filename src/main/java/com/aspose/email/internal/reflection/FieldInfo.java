package com.aspose.email.internal.reflection;

import java.lang.reflect.Field;

/**
 * A field of a type, read by reflection.
 */
public class FieldInfo {
    private final Field field;

    public FieldInfo(Field field) {
        this.field = field;
        // Opened once here so getValue can read non-public fields. setAccessible throws if the
        // runtime denies access.
        field.setAccessible(true);
    }

    public String getName() {
        return field.getName();
    }

    public Class<?> getFieldType() {
        return field.getType();
    }

    /** The field value of the instance (null for a static field). */
    public Object getValue(Object instance) {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            // Access failures surface as InvalidOperationException, with the original exception
            // kept as the cause.
            throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage(), e);
        }
    }
}
