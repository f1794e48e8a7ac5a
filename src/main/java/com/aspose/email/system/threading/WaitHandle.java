/*
 * Keeps the signaled flag under the object's own monitor. set and reset change it while
 * synchronized, and waitOne waits on the same monitor until the flag is true, clearing it on
 * return when autoReset is on. close marks the handle closed and wakes all waiters, which then
 * throw ObjectDisposedException from checkOpen.
 */
package com.aspose.email.system.threading;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A signal threads can wait for. Set releases waiters; with autoReset only one waiter passes and
 * the signal clears again, otherwise it stays set until reset.
 */
public class WaitHandle implements IDisposable {
    /** waitOne timeout meaning "wait forever". */
    public static final int INFINITE = -1;

    private boolean signaled;
    private final boolean autoReset;
    private boolean closed;

    public WaitHandle(boolean initialState, boolean autoReset) {
        this.signaled = initialState;
        this.autoReset = autoReset;
    }

    protected WaitHandle() {
        this(false, false);
    }

    public synchronized boolean set() {
        checkOpen();
        signaled = true;
        if (autoReset) {
            // One waiter is woken, since only one can take an auto-reset signal.
            notify();
        } else {
            notifyAll();
        }
        return true;
    }

    public synchronized boolean reset() {
        checkOpen();
        signaled = false;
        return true;
    }

    public boolean waitOne() {
        return waitOne(INFINITE);
    }

    public boolean waitOne(long millisecondsTimeout) {
        // Values above Integer.MAX_VALUE are capped, and negative ones still mean no timeout.
        return waitOne((int) Math.min(Integer.MAX_VALUE, millisecondsTimeout));
    }

    public boolean waitOne(int millisecondsTimeout, boolean exitContext) {
        return waitOne(millisecondsTimeout);
    }

    /** Waits until signaled or the timeout (ms, -1 for none) passes; true if signaled. */
    public synchronized boolean waitOne(int millisecondsTimeout) {
        checkOpen();
        // The deadline is unused when waiting forever.
        long deadline = millisecondsTimeout < 0 ? 0 : System.currentTimeMillis() + millisecondsTimeout;
        // Loops after spurious wake-ups, and when another waiter took an auto-reset signal first.
        while (!signaled) {
            try {
                if (millisecondsTimeout < 0) {
                    wait();
                } else {
                    long left = deadline - System.currentTimeMillis();
                    // A timeout of 0 on an unsignaled handle returns false at once.
                    if (left <= 0) {
                        return false;
                    }
                    wait(left);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
            // Checked after each wake-up, so close ends the wait with an exception.
            checkOpen();
        }
        if (autoReset) {
            // Clearing here lets only this waiter pass for each set.
            signaled = false;
        }
        return true;
    }

    private void checkOpen() {
        if (closed) {
            throw new ObjectDisposedException("Safe handle has been closed.");
        }
    }

    public synchronized void close() {
        closed = true;
        notifyAll();
    }

    @Override
    public void dispose() {
        close();
    }
}
