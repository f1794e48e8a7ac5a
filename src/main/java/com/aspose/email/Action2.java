package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/** A parameterless operation run by a worker. */
abstract class Action2 extends MulticastDelegate
{
    /**
     * Takes nothing and returns nothing; a subclass carries any state it needs.
     */
    public abstract void run();
}
