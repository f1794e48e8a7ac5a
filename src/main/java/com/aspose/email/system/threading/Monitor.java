/*
 * Maps each object to an Entry holding a ReentrantLock and a count of threads holding or waiting
 * for it. acquireEntry raises the count before locking; releaseEntry lowers it and removes the
 * entry at zero, so the map does not keep objects alive. The map is guarded by synchronizing on
 * it. Locking and unlocking happen outside that block, so a waiting thread does not stall others.
 */
package com.aspose.email.system.threading;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Enter/exit locks on any object, usable outside synchronized blocks. Each object gets a
 * reentrant lock that lives while someone holds or waits for it.
 */
public final class Monitor {
    /**
     * Identity map, so two equal but distinct objects get separate locks.
     */
    private static final Map<Object, Entry> LOCKS = new IdentityHashMap<Object, Entry>();

    private static final class Entry {
        final ReentrantLock lock = new ReentrantLock();
        /**
         * Raised by each enter, including reentrant ones, and lowered by each exit or failed
         * tryEnter.
         */
        int users;
    }

    private Monitor() {
    }

    private static Entry acquireEntry(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        synchronized (LOCKS) {
            Entry e = LOCKS.get(obj);
            if (e == null) {
                e = new Entry();
                LOCKS.put(obj, e);
            }
            e.users++;
            return e;
        }
    }

    private static void releaseEntry(Object obj, Entry e) {
        synchronized (LOCKS) {
            if (--e.users == 0) {
                LOCKS.remove(obj);
            }
        }
    }

    public static void enter(Object obj) {
        // The count is raised first, so the entry cannot be removed while this thread waits.
        // lock() ignores interrupts.
        acquireEntry(obj).lock.lock();
    }

    /** Takes the lock if it is free within the timeout (ms); true if taken. */
    public static boolean tryEnter(Object obj, int millisecondsTimeout) {
        Entry e = acquireEntry(obj);
        boolean taken;
        try {
            // A negative timeout blocks like enter; a timeout of 0 tries once without waiting.
            taken = millisecondsTimeout < 0 ? lockNow(e) : e.lock.tryLock(millisecondsTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag and reports the lock as not taken.
            Thread.currentThread().interrupt();
            taken = false;
        }
        if (!taken) {
            // A failed attempt gives back its count, since no exit will follow.
            releaseEntry(obj, e);
        }
        return taken;
    }

    public static boolean tryEnter(Object obj) {
        return tryEnter(obj, 0);
    }

    private static boolean lockNow(Entry e) {
        e.lock.lock();
        return true;
    }

    /** Releases the lock taken by enter/tryEnter on this thread. */
    public static void exit(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        Entry e;
        synchronized (LOCKS) {
            e = LOCKS.get(obj);
        }
        // Only the holding thread may exit; otherwise unlock would throw
        // IllegalMonitorStateException.
        if (e == null || !e.lock.isHeldByCurrentThread()) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("Object synchronization method was called from an unsynchronized block of code.");
        }
        e.lock.unlock();
        // Released after unlocking; the last release drops the map entry.
        releaseEntry(obj, e);
    }
}
