/*
 * Keeps a header's text together with the DateTime and TimeSpan parsed from it. The string
 * constructor parses both from the text, and each setter updates its field and rebuilds the text
 * with DateFormatter from the current date and span.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class RawHeaderValue {
    private String text;
    private DateTime date = new DateTime();
    private TimeSpan span = new TimeSpan();

    public RawHeaderValue() {
    }

    RawHeaderValue(String text) {
        this.text = text;
        // A one-element array lets DateParser.parse hand back the span alongside the returned
        // date; the span is then copied into its field.
        TimeSpan[] spans = {this.span};
        DateParser.parse(text, spans).CloneTo(this.date);
        spans[0].CloneTo(this.span);
    }

    public DateTime getDate() {
        return this.date;
    }

    public void setDate(DateTime date) {
        // An equal date leaves the existing text untouched, so the text given at construction
        // survives until a different value is set.
        if (DateTime.op_Equality(this.date, date)) {
            return;
        }
        date.CloneTo(this.date);
        // The new date is formatted with the span already held.
        this.text = DateFormatter.format(date.Clone(), this.span.Clone(), null);
    }

    public TimeSpan getSpan() {
        return this.span;
    }

    public void setSpan(TimeSpan span) {
        if (TimeSpan.op_Equality(this.span, span)) {
            return;
        }
        span.CloneTo(this.span);
        // The new span is formatted with the date already held.
        String text = DateFormatter.format(getDate().Clone(), span.Clone(),
                null);
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
