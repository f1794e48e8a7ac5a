package com.aspose.email.internal.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A method of a type, invoked by reflection.
 */
public class MethodInfo {
    private final Method method;

    public MethodInfo(Method method) {
        this.method = method;
        // Opened once here so invoke can call non-public methods.
        method.setAccessible(true);
    }

    public String getName() {
        return method.getName();
    }

    public Class<?> getReturnType() {
        return method.getReturnType();
    }

    /** Calls the method on the instance (null for a static method); its own exceptions pass through. */
    public Object invoke(Object instance, Object[] arguments) {
        try {
            return method.invoke(instance, arguments);
        } catch (IllegalAccessException e) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            // Unwraps what the method itself threw, so callers see that exception and not
            // InvocationTargetException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // A checked exception cannot be rethrown unwrapped, so it is wrapped and keeps the
            // original as the cause.
            throw new com.aspose.email.system.exceptions.InvalidOperationException(cause.getMessage(), cause);
        }
    }
}
