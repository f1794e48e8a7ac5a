/*
 * Accumulates usage amounts in a process-wide singleton and, for tracked calls, starts a
 * background license refresh once enough time or usage has built up. The running total and the
 * last flush time each sit behind their own lock, and takeAccumulated drains the total in one
 * locked step.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker {
    private UsageTracker() {
    }

    private static UsageTracker instance = new UsageTracker();

    public static UsageTracker getInstance() {
        return instance;
    }

    private double accumulated = 0.0;
    private Lock accumulatedLock = new ReentrantLock();

    private long lastTimestamp = 0L;
    private Lock timestampLock = new ReentrantLock();

    private long getLastTimestamp() {
        this.timestampLock.lock();
        try {
            return this.lastTimestamp;
        } finally {
            this.timestampLock.unlock();
        }
    }

    private void setLastTimestamp(long value) {
        this.timestampLock.lock();
        try {
            this.lastTimestamp = value;
        } finally {
            this.timestampLock.unlock();
        }
    }

    private final double threshold = 100.0;
    private final long minInterval = 5000L;
    private final long maxInterval = 43200000L;

    void addUsage(double amount, boolean track) {
        // A license status of 0 discards the amount entirely.
        if (LicenseValidator.getLicenseStatus() == 0)
            return;

        double newAccumulated = 0.0;

        this.accumulatedLock.lock();
        try {
            this.accumulated += amount;
            newAccumulated = this.accumulated;
        } finally {
            this.accumulatedLock.unlock();
        }

        // Untracked calls still add to the total but never trigger a flush.
        if (track == false)
            return;

        boolean flush = false;

        // Flush after a long pause, or after a short one once enough usage has built up.
        long delta = System.currentTimeMillis() - getLastTimestamp();
        // Example: 6000 ms since the last flush with a total of 150 flushes; with a total of 50,
        // nothing happens until more than 43200000 ms (12 hours) pass. Because lastTimestamp
        // starts at 0, the first tracked call sees a very large delta and flushes.
        if ((delta > maxInterval) || ((delta > minInterval) && (newAccumulated > threshold)))
            flush = true;

        if (flush) {
            // The refresh runs on its own thread, so addUsage returns without waiting for it.
            new FlushThread().start();
            setLastTimestamp(System.currentTimeMillis());
        }
    }

    double takeAccumulated() {
        double outValue = 0.0;

        this.accumulatedLock.lock();
        try {
            // Read and reset under one lock, so an amount added concurrently lands either in this
            // result or in the next one.
            outValue = this.accumulated;
            this.accumulated = 0.0;
        } finally {
            this.accumulatedLock.unlock();
        }

        return outValue;
    }

    private class FlushThread extends Thread {
        @Override
        public void run() {
            LicenseValidator validator = LicenseValidator.getInstance();
            // Does nothing if no validator instance exists.
            if (validator != null)
                validator.refreshLicense();
        }
    }

    /**
     * Each of these package-level fields has its own lock, separate from the accumulated and
     * timestamp locks, so holding one never blocks the others.
     */
    long startTime = -1;

    int state = 0;
    Lock stateLock = new ReentrantLock();

    long lastUpdate = -1;
    Lock updateLock = new ReentrantLock();
}
