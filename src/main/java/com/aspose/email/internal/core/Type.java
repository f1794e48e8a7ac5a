package com.aspose.email.internal.core;

/**
 * A runtime type (System.Type) as seen by reflection-based callers.
 */
public interface Type {
    String getName();

    String getFullName();

    boolean isEnum();
}
