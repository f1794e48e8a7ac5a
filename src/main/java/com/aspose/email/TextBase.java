/*
 * Base for content lines with a text value. It only forwards a line name, with or without a
 * parameter Context, to HeaderField, and it gathers shared string constants used as names and
 * keys. Subclasses such as TextBuffer3 override setValue and getValue to hold the value itself.
 */
package com.aspose.email;

/** A named content line (calendar or card property) whose value is kept as text. */
abstract class TextBase extends HeaderField {
    // property names of calendar components
    static final String DESCRIPTION = StringDecoder.decode(new byte[] {});
    /**
     * Each constant is computed once, at class initialization, by passing a byte array to
     * StringDecoder.decode. Being static final, none can be reassigned afterwards.
     */
    static final String FORMATTED_DESCRIPTION = StringDecoder.decode(new byte[] {});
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

    // names of the content lines of the property classes
    static final String ADDRESS_LIST_KIND = StringDecoder.decode(new byte[] {});
    /**
     * Static fields of this base are inherited, so each subclass can use these names without
     * qualification.
     */
    static final String ATTACHMENT_TYPE = StringDecoder.decode(new byte[] {});
    static final String FIELD_ID = StringDecoder.decode(new byte[] {});
    static final String FLAGGED_TEXT_KIND = StringDecoder.decode(new byte[] {});
    static final String FLAGGED_VALUE_KIND = StringDecoder.decode(new byte[] {});
    static final String KIND_URI = StringDecoder.decode(new byte[] {});
    static final String MEDIA_TYPES_HEADER = StringDecoder.decode(new byte[] {});
    static final String mediaTypeListKind = StringDecoder.decode(new byte[] {});
    static final String NAME_KIND = StringDecoder.decode(new byte[] {});
    static final String NAMED_TOKEN = StringDecoder.decode(new byte[] {});
    static final String PARSED_HEADER = StringDecoder.decode(new byte[] {});
    static final String RECURRENCE_RULE = StringDecoder.decode(new byte[] {});
    static final String URI_TYPE = StringDecoder.decode(new byte[] {});
    static final String VALUE_KIND = StringDecoder.decode(new byte[] {});
    static final String VALUE_KIND_11 = StringDecoder.decode(new byte[] {});
    static final String VALUE_KIND_13 = StringDecoder.decode(new byte[] {});
    static final String VALUE_KIND_14 = StringDecoder.decode(new byte[] {});
    static final String VALUE_KIND_16 = StringDecoder.decode(new byte[] {});
    static final String HeaderText = StringDecoder.decode(new byte[] {});
    static final String PrimaryText = StringDecoder.decode(new byte[] {});
    static final String SecondaryText = StringDecoder.decode(new byte[] {});
    static final String B = StringDecoder.decode(new byte[] {});
    static final String S = StringDecoder.decode(new byte[] {});
    static final String dateTimeKind = StringDecoder.decode(new byte[] {});
    static final String flaggedValueKind = StringDecoder.decode(new byte[] {});
    static final String header_TEXT_UPPER_V = StringDecoder.decode(new byte[] {});
    static final String kind = StringDecoder.decode(new byte[] {});
    static final String methodKind = StringDecoder.decode(new byte[] {});
    static final String numericKey = StringDecoder.decode(new byte[] {});
    static final String optionalTextKey = StringDecoder.decode(new byte[] {});
    static final String parameterKind = StringDecoder.decode(new byte[] {});
    static final String propertyNameR = StringDecoder.decode(new byte[] {});
    static final String rawKind = StringDecoder.decode(new byte[] {});
    static final String stringFlagKind = StringDecoder.decode(new byte[] {});
    static final String textFlagKind = StringDecoder.decode(new byte[] {});
    static final String toggleTextKey = StringDecoder.decode(new byte[] {});
    static final String valueKind = StringDecoder.decode(new byte[] {});

    /**
     * Protected, so only subclasses and classes of this package create lines. The name is handed
     * to HeaderField unchanged.
     */
    protected TextBase(String name) {
        super(name);
    }

    /**
     * The parameter Context goes to HeaderField together with the name, as given.
     */
    protected TextBase(String name, Context parameters) {
        super(name, parameters);
    }
}
