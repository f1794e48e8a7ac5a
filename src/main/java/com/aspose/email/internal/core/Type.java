package com.aspose.email.internal.core;

import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;

/**
 * A runtime type (System.Type) as seen by reflection-based callers. Binding flags are those of
 * System.Reflection.BindingFlags: 1 ignore case, 4 instance, 8 static, 16 public.
 */
public interface Type {
    /**
     * These follow System.Type.Name and FullName.
     */
    String getName();

    String getFullName();

    boolean isEnum();

    Class<?> getJavaClass();

    /** The public property (getX / isX with an optional setX) named, or null. */
    PropertyInfo getProperty(String name, int bindingFlags);

    /** The public field named, or null. */
    FieldInfo getField(String name, int bindingFlags);

    /** The public method named whose parameters accept arguments of the given types, or null; binder and modifiers are not used. */
    MethodInfo getMethod(String name, int bindingFlags, Object binder, Type[] types, Object modifiers);
}
