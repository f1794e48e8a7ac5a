package com.aspose.email.system;

import java.util.ArrayList;

/**
 * Base of callable handlers. A combined delegate keeps the ordered list of the delegates it was
 * made of (getInvocationList); a single delegate's list is itself.
 */
public abstract class Delegate implements Cloneable {
    private java.util.List<Delegate> invocationList;

    protected Delegate() {
    }

    /**
     * A new array is returned on each call, so changing it does not change this delegate.
     */
    public Delegate[] getInvocationList() {
        if (invocationList == null) {
            return new Delegate[]{this};
        }
        return invocationList.toArray(new Delegate[0]);
    }

    /** Returns a delegate whose invocation list is a's list followed by b's; null when both are null. */
    public static Delegate combine(Delegate a, Delegate b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        java.util.List<Delegate> list = new ArrayList<Delegate>();
        java.util.Collections.addAll(list, a.getInvocationList());
        java.util.Collections.addAll(list, b.getInvocationList());
        // The copy of b carries the combined list; a and b themselves are left unchanged.
        return withList(b, list);
    }

    /** Removes the last occurrence of value's invocation list from source's list. */
    public static Delegate remove(Delegate source, Delegate value) {
        if (source == null || value == null) {
            return source;
        }
        Delegate[] src = source.getInvocationList();
        Delegate[] rem = value.getInvocationList();
        // The search runs from the end, so the last match is removed: removing x from [x, y, x]
        // leaves [x, y].
        for (int start = src.length - rem.length; start >= 0; start--) {
            boolean match = true;
            for (int i = 0; i < rem.length && match; i++) {
                match = src[start + i].equals(rem[i]);
            }
            if (match) {
                java.util.List<Delegate> list = new ArrayList<Delegate>();
                for (int i = 0; i < src.length; i++) {
                    if (i < start || i >= start + rem.length) {
                        list.add(src[i]);
                    }
                }
                // No delegates left gives null; one left gives that delegate itself, with no list.
                if (list.isEmpty()) {
                    return null;
                }
                if (list.size() == 1) {
                    return list.get(0);
                }
                // The last remaining delegate is cloned to hold the list.
                return withList(list.get(list.size() - 1), list);
            }
        }
        return source;
    }

    private static Delegate withList(Delegate template, java.util.List<Delegate> list) {
        try {
            // A subclass must support clone; otherwise combining fails with IllegalStateException.
            Delegate copy = (Delegate) template.clone();
            copy.invocationList = list;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
