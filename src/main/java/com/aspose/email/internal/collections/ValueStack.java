package com.aspose.email.internal.collections;

/**
 * Stack of value frames.
 */
public class ValueStack<T> extends Stack<T> {
}
