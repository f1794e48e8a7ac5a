/*
 * Holds a key and a value as a value type; Clone, CloneTo, equals and hashCode are written out
 * directly, in place of the reflective versions in Struct.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.Struct;

/**
 * A key and its value.
 */
public final class KeyValuePair<TKey, TValue> extends Struct {
    private TKey key;
    private TValue value;

    public KeyValuePair() {
    }

    public KeyValuePair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public KeyValuePair<TKey, TValue> Clone() {
        return new KeyValuePair<TKey, TValue>(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void CloneTo(Object target) {
        // An unchecked cast; a target of another class throws ClassCastException.
        KeyValuePair<TKey, TValue> t = (KeyValuePair<TKey, TValue>) target;
        t.key = key;
        t.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Any KeyValuePair qualifies whatever its type arguments; key and value are compared with
        // equals, and nulls are allowed.
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> o = (KeyValuePair<?, ?>) obj;
        return java.util.Objects.equals(key, o.key) && java.util.Objects.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // Example: a key hash of 1 and a value hash of 2 give 33; a null part counts as 0.
        return java.util.Objects.hashCode(key) * 31 + java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "[" + key + ", " + value + "]";
    }
}
