package com.aspose.email.system;

/**
 * Base of delegates that may hold several handlers (see Delegate.combine).
 */
public abstract class MulticastDelegate extends Delegate {
    /**
     * Abstract, so instances exist only as subclasses such as EventHandler or Predicate.
     */
    protected MulticastDelegate() {
    }
}
