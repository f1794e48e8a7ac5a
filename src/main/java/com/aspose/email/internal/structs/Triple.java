/*
 * Holds three int values set at construction and returns them unchanged. The class is final and
 * all its fields are final, so an instance never changes after it is built.
 */
package com.aspose.email.internal.structs;

/**
 * Three Int32 values read together.
 */
public final class Triple {
    private final int first;
    private final int second;
    private final int third;

    public Triple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
