package com.aspose.email;

/** An operation without arguments or result, passed to code that decides when to run it. */
abstract class Action {
    /**
     * Takes nothing and returns nothing; a subclass carries any state it needs.
     */
    public abstract void invoke();
}
