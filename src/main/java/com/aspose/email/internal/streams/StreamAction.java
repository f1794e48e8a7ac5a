package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Work to run against a java output stream seen as a library stream. Callers override one of
 * invoke, run or execute; the runner calls invoke, which falls through to the others.
 */
public abstract class StreamAction {
    private final OutputStream target;

    protected StreamAction(OutputStream target) {
        this.target = target;
    }

    public OutputStream getTarget() {
        return target;
    }

    /**
     * invoke calls run and run calls execute. Overriding none of them throws
     * NotImplementedException.
     */
    public void invoke(Stream stream) {
        run(stream);
    }

    public void run(Stream stream) {
        execute(stream);
    }

    public void execute(Stream stream) {
        throw new com.aspose.email.system.exceptions.NotImplementedException();
    }
}
