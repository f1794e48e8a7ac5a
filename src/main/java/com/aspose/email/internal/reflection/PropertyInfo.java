package com.aspose.email.internal.reflection;

import java.lang.reflect.Method;

/**
 * A property of a type: its getter method (getX or isX), and setter when there is one.
 */
public class PropertyInfo {
    private final String name;
    private final MethodInfo getter;
    private final MethodInfo setter;

    public PropertyInfo(String name, Method getter, Method setter) {
        this.name = name;
        // Either accessor may be null; canRead and canWrite report which ones exist.
        this.getter = getter == null ? null : new MethodInfo(getter);
        this.setter = setter == null ? null : new MethodInfo(setter);
    }

    public String getName() {
        return name;
    }

    public boolean canRead() {
        return getter != null;
    }

    public boolean canWrite() {
        return setter != null;
    }

    /** The property value of the instance (null for a static property); index is not used. */
    public Object getValue(Object instance, Object[] index) {
        if (getter == null) {
            throw new com.aspose.email.system.exceptions.ArgumentException("Property get method not found.");
        }
        // No arguments are passed. A getter that takes parameters makes reflection throw
        // IllegalArgumentException, which passes straight through.
        return getter.invoke(instance, new Object[0]);
    }

    public void setValue(Object instance, Object value, Object[] index) {
        if (setter == null) {
            throw new com.aspose.email.system.exceptions.ArgumentException("Property set method not found.");
        }
        // The value is the single argument; index is ignored here as in getValue.
        setter.invoke(instance, new Object[] {value});
    }
}
