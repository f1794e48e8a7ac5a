package com.aspose.email.internal.records;

/**
 * Chooses among child records of the same name.
 */
public interface PropertyResolver {
    /**
     * Return true to pick this child. findChildWithFilter returns the first child accepted and
     * never asks about later ones.
     */
    boolean accept(RecordFilter child);
}
