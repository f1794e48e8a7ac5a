package com.aspose.email;

/** Base of the log formatters; also holds the texts logged in place of secrets. */
abstract class Formatter {
    /** Line end of the text protocols. */
    static final String NEW_LINE = "\r\n";
    /** Text logged in place of a credential. */
    static final String MASK = StringDecoder.decode(new byte[] {});
    /**
     * Decoded at class load like MASK.
     */
    static final String mask = StringDecoder.decode(new byte[] {});
    static final String MASKED_VALUE = StringDecoder.decode(new byte[] {});
    /** Text sent to the log in place of an authentication response. */
    static final String DEFAULT = StringDecoder.decode(new byte[] {});
    /**
     * Decoded at class load like DEFAULT.
     */
    static final String defaultText = StringDecoder.decode(new byte[] {});
    static final String dummyText = StringDecoder.decode(new byte[] {});

    /**
     * Null when built with the no-argument constructor.
     */
    private final String pattern;

    protected Formatter() {
        this(null);
    }

    protected Formatter(String pattern) {
        this.pattern = pattern;
    }

    /**
     * May be null; no default pattern is filled in.
     */
    public String getPattern() {
        return pattern;
    }

    /** Formats one log entry. */
    public abstract String format(LogEntry entry);

    /** Text written before the first entry. */
    public abstract String getHeader();

    /** Text written after the last entry. */
    public abstract String getFooter();
}
