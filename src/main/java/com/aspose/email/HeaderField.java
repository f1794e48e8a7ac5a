/*
 * Base class for a named header that holds a name and a parameter Context, with subclasses
 * supplying how the value is read and set. `toString` writes the name, the parameters, a colon and
 * the value. The value is escaped when the header's Flaggable view is enabled, and the line is
 * folded once it exceeds 77 characters. A block of shared name constants is referenced by other
 * classes, for example by CalendarInfo when looking up properties.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;

abstract class HeaderField {
    public String getName() {
        return m_Name;
    }

    /**
     * Decoded once at class initialization and shared as lookup names by other classes.
     */
    static final String headerTextF2 = StringDecoder.decode(new byte[] {});
    static final String headerTextG = StringDecoder.decode(new byte[] {});
    static final String headerTextH2 = StringDecoder.decode(new byte[] {});
    static final String headerTextI = StringDecoder.decode(new byte[] {});
    static final String headerTextJ = StringDecoder.decode(new byte[] {});
    static final String headerTextK = StringDecoder.decode(new byte[] {});
    static final String headerTextL = StringDecoder.decode(new byte[] {});
    static final String headerTextM = StringDecoder.decode(new byte[] {});
    static final String headerTextN = StringDecoder.decode(new byte[] {});
    static final String headerTextO2 = StringDecoder.decode(new byte[] {});
    static final String headerTextP = StringDecoder.decode(new byte[] {});
    static final String headerTextQ = StringDecoder.decode(new byte[] {});
    static final String headerTextR = StringDecoder.decode(new byte[] {});
    static final String headerTextS = StringDecoder.decode(new byte[] {});
    static final String headerTextT = StringDecoder.decode(new byte[] {});
    static final String headerTextU = StringDecoder.decode(new byte[] {});
    static final String headerTextV = StringDecoder.decode(new byte[] {});
    static final String headerTextW = StringDecoder.decode(new byte[] {});
    static final String headerTextX = StringDecoder.decode(new byte[] {});
    static final String headerTextY = StringDecoder.decode(new byte[] {});
    static final String headerTextZ2 = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperA = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperB = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperC = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperD = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperE = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperF = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperG = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperH = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperI = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperJ = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperK = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperL = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperM = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperN = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperO = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperP = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperQ = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperR = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperS = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperT = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperU = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperV = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperW = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperX = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperY = StringDecoder.decode(new byte[] {});
    static final String headerTextUpperZ = StringDecoder.decode(new byte[] {});
    static final String headerTextAa = StringDecoder.decode(new byte[] {});
    static final String headerTextAb = StringDecoder.decode(new byte[] {});
    static final String headerTextAc = StringDecoder.decode(new byte[] {});
    static final String headerTextAd = StringDecoder.decode(new byte[] {});
    static final String headerTextAe = StringDecoder.decode(new byte[] {});
    static final String headerTextAf = StringDecoder.decode(new byte[] {});
    static final String headerTextAg = StringDecoder.decode(new byte[] {});
    static final String headerTextAh = StringDecoder.decode(new byte[] {});
    static final String headerTextAi = StringDecoder.decode(new byte[] {});
    static final String headerTextAj = StringDecoder.decode(new byte[] {});
    static final String headerTextAk = StringDecoder.decode(new byte[] {});
    static final String headerTextAl = StringDecoder.decode(new byte[] {});
    static final String headerTextAm = StringDecoder.decode(new byte[] {});
    static final String headerTextAn = StringDecoder.decode(new byte[] {});
    static final String headerTextAo = StringDecoder.decode(new byte[] {});
    static final String TEXT_VALUE = StringDecoder.decode(new byte[] {});
    static final String IMPORTANCE = StringDecoder.decode(new byte[] {});
    // iCalendar property names (RFC 5545), as the property classes register them
    static final String ATTENDEE = "ATTENDEE";
    static final String DESCRIPTION = "DESCRIPTION";
    static final String DTSTAMP = "DTSTAMP";
    static final String DTSTART = "DTSTART";
    static final String LAST_MODIFIED = "LAST-MODIFIED";
    static final String PRIORITY = "PRIORITY";
    static final String SEQUENCE = "SEQUENCE";
    /**
     * Both fields are final; the constructors make sure `m_Parameters` is never null.
     */
    private final String m_Name;
    private final Context m_Parameters;

    protected HeaderField(String name) {
        this(name, new Context());
    }

    protected HeaderField(String name, Context parameters) {
        m_Name = name;

        // A null Context becomes an empty one, so `getParameters` and `getParameter` can use it
        // directly.
        if (parameters == null) {
            parameters = new Context();
        }

        m_Parameters = parameters;
    }

    /**
     * Appends the name, the parameters' string form and a colon. The value comes from `toText`, so
     * a null value becomes "". It is escaped only when a Flaggable view of this header exists and
     * is enabled. The end text is appended last, then the whole line is folded.
     */
    @Override
    public String toString() {
        TextBuilder str = new TextBuilder();
        str.append(getName());

        if (getParameters() != null) {
            str.append(getParameters());
        }

        str.append(':');

        // `Bits.find` yields this header's Flaggable view, or null, and a null means the value is
        // written unescaped.
        Flaggable flaggable = Bits.find(this, Flaggable.class);

        if (flaggable != null && flaggable.isEnabled()) {
            str.append(HeaderUtil.escape(HeaderUtil.toText(getValue())));
        } else {
            str.append(HeaderUtil.toText(getValue()));
        }

        str.append(HeaderUtil.empty);
        foldLongLine(str);
        return str.toString();
    }

    private void foldLongLine(TextBuilder str) {
        // Folding starts only past 77 characters. Text is inserted at 75 and then every 78
        // positions, measured on the growing builder; for a 160-character line the first two
        // insertions land at 75 and 153.
        if (str.length() > 77) {
            for (int i = 75; i < str.length(); i += 78) {
                str.insert(i, StringDecoder.decode(new byte[] {}));
            }
        }
    }

    public final Context getParameters() {
        return m_Parameters;
    }

    public final PropertyBase getParameter(String name) {
        // Returns null when no parameter has the name or when the one found is not a PropertyBase.
        return Bits.tryCast(getParameters().findByName(name), PropertyBase.class);
    }

    public final void addParameter(HeaderParameter parameter) {
        // The parameter is added to this header's own Context, which `toString` then writes.
        m_Parameters.add(parameter);
    }

    protected abstract void setValue(String value);

    /**
     * Read by `toString` and by HeaderCollection; a null result is written as empty text.
     */
    protected abstract String getValue();
}
