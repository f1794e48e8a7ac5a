package com.aspose.email.internal.imaging;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Base of objects that hold resources: dispose releases them once, and later use is refused.
 */
public abstract class DisposableObject implements IDisposable {
    private boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // A second dispose does nothing.
        if (disposed)
            return;
        releaseManagedResources();
        // The flag is set only after release succeeds. If release throws, the object is not marked
        // disposed and dispose can run again.
        disposed = true;
    }

    /** Releases what the object holds; subclasses call the base after their own work. */
    protected void releaseManagedResources() {
    }

    /** Throws ObjectDisposedException once the object is disposed. */
    protected void verifyNotDisposed() {
        if (disposed)
            throw new ObjectDisposedException("The object has been disposed.");
    }
}
