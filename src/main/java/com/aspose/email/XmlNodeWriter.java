/*
 * Writes XML through an indented UTF-8 RecordWriter and turns arbitrary values into element text
 * or attribute strings. formatValue decides how a value becomes text. writeElement and
 * writeAttribute use it and throw InvalidResponseException for types it cannot handle. The write
 * helpers turn the writer's argument errors into that same exception, naming the rejected value.
 * Elements are named by a protocol code that MailHelper maps to a prefix and a namespace.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.core.IConvertible;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.Utf8Encoder;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.internal.xml.XmlWriterSettings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.IFormattable;
import com.aspose.email.system.io.Stream;

class XmlNodeWriter implements IDisposable {
    /**
     * One shared encoder sets the output encoding of every writer created here.
     */
    private static final StringEncoder defaultFormatter = new Utf8Encoder(false);
    private final RecordWriter writer;
    private final AutodiscoverServiceBase service;
    private boolean written;
    private boolean disposed;

    XmlNodeWriter(AutodiscoverServiceBase service, Stream stream) {
        this.service = service;

        XmlWriterSettings ws = new XmlWriterSettings();
        ws.setIndent(true);
        ws.setEncoding(defaultFormatter);

        writer = RecordWriter.create(stream, ws);
    }

    /**
     * Returns false only for a non-null value of a type it cannot format; null gives true with a
     * null string, which callers take to mean nothing to write. Checks run in order: enum,
     * IConvertible by type code, IFormattable, byte array, then String.
     */
    final boolean formatValue(Object value, String[] formattedValue) {
        formattedValue[0] = null;
        boolean result = true;

        if (value != null) {
            IConvertible ti = Bits.tryCast(value, IConvertible.class);
            if (ObjectHelper.getType(value).isEnum())
                formattedValue[0] = MailHelper.enumToString((com.aspose.email.system.Enum) value);
            else if (ti != null)
                switch (ti.getTypeCode()) {
                    // Type code 3 is unboxed as a boolean and 16 as a DateTime, which is formatted
                    // in the service's time zone; every other code uses the invariant culture.
                    case 3:
                        formattedValue[0] = MailHelper.boolToString(Bits.unbox(value, boolean.class));
                        break;
                    case 16:
                        formattedValue[0] = MailHelper.convertAndFormatDate(
                                Bits.unbox(value, DateTime.class).Clone(), service.getTimeZone());
                        break;
                    default:
                        formattedValue[0] = ti.toString(CultureInfo.getInvariantCulture());
                        break;
                }
            else {
                IFormattable formattable = Bits.tryCast(value, IFormattable.class);
                if (formattable != null)
                    formattedValue[0] = formattable.toString(null, null);
                else {
                    // Byte arrays become Base64 text through ConversionHelper, and strings are
                    // used as they are.
                    if (Bits.isInstance(value, byte[].class))
                        formattedValue[0] = ConversionHelper.toBase64String((byte[]) (byte[]) value);
                    else if (value instanceof String)
                        formattedValue[0] = (String) value;
                    else
                        result = false;
                }
            }
        }

        return result;
    }

    @Override
    public final void dispose() {
        // The disposed flag makes repeat calls close the writer only once.
        if (!disposed) {
            writer.close();
            disposed = true;
        }
    }

    public final void flush() {
        writer.flush();
    }

    public final void writeStartElement(int protocol, String localName) {
        writer.writeStartElement(MailHelper.labelForKind(protocol), localName, MailHelper.nameForCode(protocol));
    }

    public final void writeEndElement() {
        writer.writeEndElement();
    }

    public final void writeString(String value, String localName) {
        try {
            writer.writeString(value);
        } catch (AsposeArgumentException e) {
            // The writer's argument error is rethrown with the rejected value and the name that
            // was passed in.
            throw new InvalidResponseException(StringHelper.format("The invalid value '{0}' was specified for the '{1}' element.",
                    new Object[] { value, localName }), e);
        }
    }

    final void writeAttributeValue(String namespaceUri, String localName, String value) {
        try {
            writer.writeAttributeString(namespaceUri, localName, null, value);
        } catch (AsposeArgumentException e) {
            throw new InvalidResponseException(StringHelper.format(
                    "The invalid value '{0}' was specified for the '{1}' attribute.", new Object[] { value, localName }), e);
        }
    }

    public final void writeAttribute(String namespaceUri, String localName, Object value) {
        String[] formattedString = new String[] { null };
        boolean formatValid = formatValue(value, formattedString);
        String formattedValue = formattedString[0];
        if (formatValid) {
            // A null or empty formatted value leaves the attribute out altogether.
            if (!StringHelper.isNullOrEmpty(formattedValue))
                writeAttributeValue(namespaceUri, localName, formattedValue);
        } else
            throw new InvalidResponseException(StringHelper.format("Values of type '{0}' can't be used for the '{1}' attribute.",
                    new Object[] { ObjectHelper.getType(value).getName(), localName }));

    }

    final void writeElement(int protocol, String localName, String namespaceUri, Object value) {
        String[] formattedString = new String[] { null };
        boolean formatValid = formatValue(value, formattedString);
        String formattedValue = formattedString[0];
        if (formatValid) {
            // Unlike attributes, an empty string still produces an empty element; only null is
            // skipped.
            if (formattedValue != null) {
                writeStartElement(protocol, localName);
                // namespaceUri is passed as the name used in writeString's error message; the
                // three-argument overload passes the local name there.
                writeString(formattedValue, namespaceUri);
                writeEndElement();
            }
        } else
            throw new InvalidResponseException(StringHelper.format("Values of type '{0}' can't be used for the '{1}' element.",
                    new Object[] { ObjectHelper.getType(value).getName(), localName }));
    }

    public final void writeElement(int protocol, String localName, Object value) {
        writeElement(protocol, localName, localName, value);
    }

    public final RecordWriter getWriter() {
        return writer;
    }

    public final boolean isWritten() {
        return written;
    }
}
