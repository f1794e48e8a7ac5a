package com.aspose.email;

import com.aspose.email.internal.core.Type;

/**
 * A field shown by a message formatter: its template name, the MAPI property it reads and
 * how the value is written (0 text, 1 date, 2 percent, 3 enumeration, 4 number, 5 duration).
 */
class TemplateField {
    private final String name;
    private final long propertyId;
    private final int fieldType;
    /**
     * Set only by the four-argument constructor.
     */
    private final Type enumType;

    /**
     * A field without an enumeration type; getEnumType then returns null.
     */
    TemplateField(String name, long propertyId, int fieldType) {
        this(name, propertyId, fieldType, null);
    }

    TemplateField(String name, long propertyId, int fieldType, Type enumType) {
        this.name = name;
        this.propertyId = propertyId;
        this.fieldType = fieldType;
        this.enumType = enumType;
    }

    String getName() {
        return name;
    }

    long getPropertyId() {
        return propertyId;
    }

    int getFieldType() {
        return fieldType;
    }

    /** The enumeration whose names an enumeration field shows, or null. */
    Type getEnumType() {
        return enumType;
    }
}
