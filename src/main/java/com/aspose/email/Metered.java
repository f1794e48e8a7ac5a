package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Reports the volume of processed data to the usage tracker of a metered licence.
 * No metered licence is applied here; while the library is unlicensed the tracker ignores
 * the reports.
 */
public class Metered {
    /**
     * Usage is counted in binary megabytes: 3,145,728 bytes report 3.0.
     */
    private static final double BYTES_PER_UNIT = 1024.0 * 1024.0;

    public Metered() {
    }

    private static void report(long byteCount) {
        // Zero and negative counts are dropped, so a null stream or an unknown length reports
        // nothing.
        if (byteCount > 0) {
            UsageTracker.getInstance().addUsage(byteCount / BYTES_PER_UNIT, true);
        }
    }

    private static long lengthOf(Stream stream) {
        // A null stream counts as zero bytes.
        if (stream == null) {
            return 0;
        }
        try {
            return stream.getLength();
        } catch (RuntimeException e) {
            return 0; // a closed or unseekable stream has no known length
        }
    }

    /**
     * All the entry points below feed report. They differ only in whether the count is given
     * directly or taken from a stream's length.
     */
    static void addUsage(int byteCount) {
        report(byteCount);
    }

    static void addUsage(long byteCount) {
        report(byteCount);
    }

    static void addUsage(Stream stream) {
        report(lengthOf(stream));
    }

    static void trackBytes(int byteCount) {
        report(byteCount);
    }

    static void registerUsage(int byteCount) {
        report(byteCount);
    }

    static void registerUsage(Stream stream) {
        report(lengthOf(stream));
    }

    static void registerStream(Stream stream) {
        report(lengthOf(stream));
    }

    static void track(Stream stream) {
        report(lengthOf(stream));
    }

    static void trackStream(Stream stream) {
        report(lengthOf(stream));
    }

    static void trackUsage(Stream stream) {
        report(lengthOf(stream));
    }

    static void meter(Stream stream) {
        report(lengthOf(stream));
    }

    /** Reports the data of a stream that has been processed and is being let go. */
    static void release(Stream stream) {
        report(lengthOf(stream));
    }

    static void countUsage(Stream stream) {
        report(lengthOf(stream));
    }

    static void trackStreamUsage(Stream stream) {
        report(lengthOf(stream));
    }

    static void trackLengthUsage(long byteCount) {
        report(byteCount);
    }

    static void releaseLength(long byteCount) {
        report(byteCount);
    }
}
