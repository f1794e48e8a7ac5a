package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Runs stream actions against java output streams, and copies library streams out to them.
 */
public final class ActionRunner {
    private ActionRunner() {
    }

    /**
     * Throws if the target is null. Flushes afterwards so buffered output reaches the java stream.
     */
    public static void run(StreamAction action) {
        if (action.getTarget() == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }
        Stream stream = Stream.fromJava(action.getTarget());
        action.invoke(stream);
        stream.flush();
    }

    public static void execute(StreamAction action) {
        run(action);
    }

    /** Copies the whole source stream, from its start, to the output stream. */
    public static void copyTo(Stream source, OutputStream target) {
        source.setPosition(0L);
        Stream out = Stream.fromJava(target);
        source.copyTo(out);
        out.flush();
    }
}
