package com.aspose.email.internal.lang;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runtime type of an object (System.Type): one instance per class, so instances compare by reference.
 */
public final class TypeInfo implements com.aspose.email.internal.core.Type {
    private static final ConcurrentHashMap<Class<?>, TypeInfo> CACHE = new ConcurrentHashMap<Class<?>, TypeInfo>();

    private final Class<?> type;

    private TypeInfo(Class<?> type) {
        this.type = type;
    }

    public static TypeInfo of(Class<?> type) {
        return CACHE.computeIfAbsent(type, TypeInfo::new);
    }

    public Class<?> getType() {
        return type;
    }

    public String getName() {
        return type.getSimpleName();
    }

    public String getFullName() {
        return type.getName();
    }

    public boolean isEnum() {
        return type.isEnum();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
