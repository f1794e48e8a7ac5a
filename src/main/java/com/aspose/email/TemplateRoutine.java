package com.aspose.email;

/** A function that templates can call by the name it is registered under. */
public interface TemplateRoutine {
    /** @param args the evaluated arguments of the call */
    Object invoke(Object[] args);
}
