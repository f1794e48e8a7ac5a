/*
 * Wraps a Java Class so callers can look up its public properties, fields and methods by name with
 * integer binding flags. TypeInfo.of keeps exactly one wrapper per class in a shared concurrent
 * cache, so two lookups of the same class give the same object. In the flags, bit 1 ignores case,
 * bit 4 admits instance members and bit 8 admits static ones. Lookups return the first public
 * member that fits, or null when none does.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runtime type of an object (System.Type): one instance per class, so instances compare by reference.
 */
public final class TypeInfo implements com.aspose.email.internal.core.Type {
    /**
     * computeIfAbsent runs the constructor at most once per key, even under concurrent calls, so
     * the identity comparison of wrappers holds.
     */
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

    public Class<?> getJavaClass() {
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

    /**
     * With bit 1 set, "subject" matches "Subject"; without it, only the exact spelling matches.
     */
    private static boolean nameMatches(String actual, String wanted, int bindingFlags) {
        return (bindingFlags & 1) != 0 ? actual.equalsIgnoreCase(wanted) : actual.equals(wanted);
    }

    /** Whether the member's static-ness is one the flags ask for (4 instance, 8 static). */
    private static boolean bindingMatches(int modifiers, int bindingFlags) {
        boolean isStatic = Modifier.isStatic(modifiers);
        // A member passes only if the flag for its kind is set: 4 admits only instance members, 8
        // only static ones, and 12 admits both.
        return isStatic ? (bindingFlags & 8) != 0 : (bindingFlags & 4) != 0;
    }

    /**
     * Properties map to accessor methods. A getter has no parameters, a non-void return and a name
     * of get or is plus the property name. A setter has one parameter and is named set plus the
     * property name. Case is always ignored here, because bit 1 is forced on.
     */
    public PropertyInfo getProperty(String name, int bindingFlags) {
        Method getter = null;
        Method setter = null;
        // getMethods includes inherited public methods, so a getter declared on a superclass is
        // found too.
        for (Method m : type.getMethods()) {
            if (!bindingMatches(m.getModifiers(), bindingFlags)) {
                continue;
            }
            String n = m.getName();
            // Only the first getter and the first setter found are kept. For example, "seen"
            // matches both isSeen and setSeen.
            if (getter == null && m.getParameterCount() == 0 && m.getReturnType() != void.class
                    && ((n.startsWith("get") && nameMatches(n.substring(3), name, bindingFlags | 1))
                    || (n.startsWith("is") && nameMatches(n.substring(2), name, bindingFlags | 1)))) {
                getter = m;
            } else if (setter == null && m.getParameterCount() == 1 && n.startsWith("set")
                    && nameMatches(n.substring(3), name, bindingFlags | 1)) {
                setter = m;
            }
        }
        // A read-only or write-only property still yields a PropertyInfo with the other accessor
        // null.
        return getter == null && setter == null ? null : new PropertyInfo(name, getter, setter);
    }

    public FieldInfo getField(String name, int bindingFlags) {
        // Only public fields are searched, and case matters unless bit 1 is set.
        for (Field f : type.getFields()) {
            if (bindingMatches(f.getModifiers(), bindingFlags) && nameMatches(f.getName(), name, bindingFlags)) {
                return new FieldInfo(f);
            }
        }
        return null;
    }

    public MethodInfo getMethod(String name, int bindingFlags, Object binder, com.aspose.email.internal.core.Type[] types, Object modifiers) {
        for (Method m : type.getMethods()) {
            // A null types array stands for a method with no parameters.
            if (!bindingMatches(m.getModifiers(), bindingFlags) || !nameMatches(m.getName(), name, bindingFlags)
                    || m.getParameterCount() != (types == null ? 0 : types.length)) {
                continue;
            }
            Class<?>[] parameters = m.getParameterTypes();
            boolean accepts = true;
            for (int i = 0; i < parameters.length && accepts; i++) {
                // A null entry in types accepts any reference parameter but no primitive one.
                Class<?> argument = types[i] == null ? null : types[i].getJavaClass();
                // Both sides are boxed, so an int parameter accepts an Integer type and vice
                // versa. An Object parameter accepts int, since Integer is assignable to Object.
                accepts = argument == null ? !parameters[i].isPrimitive() : boxed(parameters[i]).isAssignableFrom(boxed(argument));
            }
            if (accepts) {
                // When several overloads accept the types, the first one in getMethods order wins,
                // and Java leaves that order unspecified.
                return new MethodInfo(m);
            }
        }
        return null;
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        // Every other primitive has been handled, so only void reaches this line.
        return Void.class;
    }
}
