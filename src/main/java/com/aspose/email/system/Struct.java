/*
 * Gives subclasses value semantics by reflection: clone makes a memberwise copy, CloneTo writes
 * this value's fields into another object, and equals and hashCode compare every non-static
 * instance field. Each reflective walk starts at the runtime class and climbs superclasses up to,
 * but not including, Struct, so fields declared at every level in between take part. Subclasses
 * with few fields, such as TimeSpan, override these methods with direct code.
 */
package com.aspose.email.system;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of value types: copies are made with Clone/CloneTo, and equality compares the fields.
 */
public abstract class Struct implements Cloneable {

    protected Struct() {
    }

    /** Memberwise copy. */
    @Override
    public Object clone() {
        // Struct implements Cloneable, so Object.clone succeeds for every subclass; the checked
        // exception is wrapped only because the compiler requires it to be handled.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object Clone() {
        return clone();
    }

    /** Copies every instance field of this value into the target, which has the same class. */
    public void CloneTo(Object target) {
        // A null target, or copying a value onto itself, does nothing.
        if (target == null || target == this) {
            return;
        }
        for (Class<?> c = getClass(); c != null && c != Struct.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    // setAccessible lets private fields be read and written; a target whose class
                    // lacks the field makes Field.set fail, and that failure is rethrown as
                    // IllegalStateException.
                    f.setAccessible(true);
                    f.set(target, f.get(this));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals a base instance even
        // when the shared fields match.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        for (Class<?> c = getClass(); c != null && c != Struct.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // deepEquals compares array fields by content, which matches the deepHashCode
                    // used below, so equal values hash alike.
                    if (!java.util.Objects.deepEquals(f.get(this), f.get(obj))) {
                        return false;
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // A field that cannot be read makes the two values unequal.
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = getClass().hashCode();
        for (Class<?> c = getClass(); c != null && c != Struct.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // Wrapping the field in a one-element array lets deepHashCode handle both null
                    // (hashed as 0) and array contents in one call.
                    h = 31 * h + java.util.Arrays.deepHashCode(new Object[]{f.get(this)});
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // inaccessible field: leave it out of the hash
                }
            }
        }
        return h;
    }
}
