package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Runs stream actions against java output streams, and copies library streams out to them.
 */
public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(StreamAction action) {
        if (action.getTarget() == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }
        OutputStreamAdapter adapter = new OutputStreamAdapter(action.getTarget());
        action.invoke(adapter);
        adapter.flush();
    }

    public static void execute(StreamAction action) {
        run(action);
    }

    /** Copies the whole source stream, from its start, to the output stream. */
    public static void copyTo(Stream source, OutputStream target) {
        byte[] buffer = new byte[81920];
        source.setPosition(0L);
        try {
            int n;
            while ((n = source.read(buffer, 0, buffer.length)) > 0) {
                target.write(buffer, 0, n);
            }
            target.flush();
        } catch (java.io.IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }
    }

    /** A write-only, forward-only library stream over a java output stream. */
    static final class OutputStreamAdapter extends Stream {
        private final OutputStream out;
        private long position;

        OutputStreamAdapter(OutputStream out) {
            this.out = out;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return position;
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            try {
                out.write(buffer, offset, count);
            } catch (java.io.IOException e) {
                throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
            }
            position += count;
        }

        @Override
        public void flush() {
            try {
                out.flush();
            } catch (java.io.IOException e) {
                throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
            }
        }
    }
}
