/*
 * Static object helpers: reference equality, null-safe value equality and type lookup. getType
 * unwraps the library's Array wrapper before looking up type info, so it reports the unwrapped
 * object's class.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NullReferenceException;

public final class ObjectHelper {
    ///#region Helpers

    public static boolean referenceOrEquals(Object a, Object b) {
        // Equal references, including two nulls, return true without calling equals.
        return a == b || (a != null && b != null && a.equals(b));
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static TypeInfo getType(Object obj) {
        if (obj == null) {
            // A null object has no type, so it throws like a member call on null would.
            throw new NullReferenceException();
        }
        if (obj instanceof Array) {
            obj = Array.unboxing((Array) obj);
        }
        return Bits.getTypeInfo(obj.getClass());
    }

    ///#endregion

    /** Object.Equals(a, b): equal references, or equal non-null values. */
    public static boolean areEqual(Object a, Object b) {
        return referenceOrEquals(a, b);
    }
}
