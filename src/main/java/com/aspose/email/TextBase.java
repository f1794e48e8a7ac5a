package com.aspose.email;

/** A named content line (calendar or card property) whose value is kept as text. */
abstract class TextBase extends HeaderField {
    // property names of calendar components
    static final String DESCRIPTION = StringDecoder.decode(new byte[] {});
    static final String END_DATE = StringDecoder.decode(new byte[] {});
    static final String HTML_BODY = StringDecoder.decode(new byte[] {});
    static final String SHOW_TIME_AS = StringDecoder.decode(new byte[] {});
    static final String TEXT_BODY = StringDecoder.decode(new byte[] {});

    // keys of the property blocks of a record
    static final String attachmentBlockKey = StringDecoder.decode(new byte[] {});
    static final String bodyBlockKey = StringDecoder.decode(new byte[] {});
    static final String encryptionKey = StringDecoder.decode(new byte[] {});
    static final String footerBlockKey = StringDecoder.decode(new byte[] {});
    static final String headerBlockKey = StringDecoder.decode(new byte[] {});
    static final String nameKey = StringDecoder.decode(new byte[] {});
    static final String notesKey = StringDecoder.decode(new byte[] {});
    static final String recipientsKey = StringDecoder.decode(new byte[] {});
    static final String scheduleKey = StringDecoder.decode(new byte[] {});
    static final String signatureKey = StringDecoder.decode(new byte[] {});
    static final String summaryBlockKey = StringDecoder.decode(new byte[] {});
    static final String timeZoneKey = StringDecoder.decode(new byte[] {});
    static final String uriKey = StringDecoder.decode(new byte[] {});
    static final String uriListKey = StringDecoder.decode(new byte[] {});

    // parameter names of message attributes
    static final String attachments = StringDecoder.decode(new byte[] {});
    static final String body = StringDecoder.decode(new byte[] {});
    static final String events = StringDecoder.decode(new byte[] {});
    static final String header = StringDecoder.decode(new byte[] {});
    static final String namedProperties = StringDecoder.decode(new byte[] {});
    static final String recipients = StringDecoder.decode(new byte[] {});
    static final String signature = StringDecoder.decode(new byte[] {});
    static final String store = StringDecoder.decode(new byte[] {});
    static final String times = StringDecoder.decode(new byte[] {});
    static final String transport = StringDecoder.decode(new byte[] {});

    protected TextBase(String name) {
        super(name);
    }

    protected TextBase(String name, Context parameters) {
        super(name, parameters);
    }
}
