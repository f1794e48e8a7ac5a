package com.aspose.email.internal.collections;

/**
 * A queue of generated values read from either end.
 */
public class ValueQueue<T> extends Queue<T> {
}
