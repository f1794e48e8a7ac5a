package com.aspose.email.internal.collections;

/**
 * Array-backed last-in first-out collection.
 */
public class ArrayStack<T> extends Stack<T> {
}
