/*
 * Defines a closed set of six message file formats as singletons with ids 0 to 5. The constructor
 * is private, so the getters return the only instances, and callers can compare them by reference
 * or by getId.
 */
package com.aspose.email;

/** The file formats a message can be loaded from. */
public final class MessageFormat {
    /**
     * Each display name comes from StringDecoder.decode, and toString returns it unchanged.
     */
    private static final MessageFormat EML = new MessageFormat(0, StringDecoder.decode(new byte[] {}));
    private static final MessageFormat MSG = new MessageFormat(1, StringDecoder.decode(new byte[] {}));
    private static final MessageFormat MHT = new MessageFormat(2, StringDecoder.decode(new byte[] {}));
    private static final MessageFormat EMLX = new MessageFormat(3, StringDecoder.decode(new byte[] {}));
    private static final MessageFormat HTML = new MessageFormat(4, StringDecoder.decode(new byte[] {}));
    private static final MessageFormat TNEF = new MessageFormat(5, StringDecoder.decode(new byte[] {}));

    private final int id;
    private final String name;

    private MessageFormat(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static MessageFormat getEml() {
        return EML;
    }

    public static MessageFormat getMsg() {
        return MSG;
    }

    public static MessageFormat getMht() {
        return MHT;
    }

    public static MessageFormat getEmlx() {
        return EMLX;
    }

    public static MessageFormat getHtml() {
        return HTML;
    }

    public static MessageFormat getTnef() {
        return TNEF;
    }

    /**
     * Package-private: code outside the package can tell the formats apart only by reference or by
     * toString.
     */
    int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
