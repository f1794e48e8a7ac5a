package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.strings.StringCompareUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/// <summary>
/// Provides a DateTime value
/// </summary>
class ZonedDateTime extends DateTimeValue
{
    /// <summary>
    /// Gets or sets a value indicating whether this <see cref="ZonedDateTime"/> is
    /// Coordinated Universal Time.
    /// </summary>
    public boolean isUtc()
    { return value.isFlagged(); }

    public void setUtc(boolean utc)
    { value.setFlagged(utc); }

    /// <summary>
    /// Gets or sets the kind of calendar to represent time with.
    /// </summary>
    public CalendarInfo getKind()
    { return value.getInfo(); }

    public void setKind(CalendarInfo kind)
    { value.setInfo(kind); }

    /// <summary>
    /// Converts string to <see cref="System.DateTime"/>
    /// </summary>
    /// <param name="text">Input string value</param>
    public static DateTime parse(String text)
    {
        Arguments.requireNotNull(text, StringDecoder.decode(new byte[] {}));

        // parse styles depend on whether the text carries a 'Z' designator
         int styles = StringHelper.indexOf(text, 'Z') > 0 ? 80 : 0;
        if (StringHelper.indexOf(text, '-') > 0)
        { return DateTime.parse(text, null, styles); }

         String format = FORMAT_DEFAULT;
        if (StringHelper.indexOf(text, 'T') == 8)
        {
            format = FORMAT_DATE_TIME_UTC;
            if (StringHelper.indexOf(text, 'Z') == 15)
            { format = FORMAT_COMPACT_UTC; }

            if (StringHelper.indexOf(text, 'Z') == 13)
            { format = FORMAT_DATE_TIME; }
        }

        if (StringHelper.startsWith(text, StringDecoder.decode(new byte[] {})))
        { return (DateTime.MinValue.Clone()); }

        try
        { return DateTime.parseExact(text, format, null, styles); }
        catch (FormatException exception)
        {
            if (StringCompareUtil.areEqual(text, StringDecoder.decode(new byte[] {})))
            { throw (exception); }

            return DateTime.MinValue;
        }
    }

    private static final String FORMAT_DATE_TIME_UTC = StringDecoder.decode(new byte[] {});
    private static final String FORMAT_COMPACT_UTC = StringDecoder.decode(new byte[] {});
    private static final String FORMAT_DATE_TIME = StringDecoder.decode(new byte[] {});
    private static final String FORMAT_DEFAULT = StringDecoder.decode(new byte[] {});
    private final DateField value;

    /// <summary>
    /// Creates new instance of <see cref="ZonedDateTime"/> class with the current time.
    /// </summary>
    public ZonedDateTime()
    {
        value = new DateField(DateTime.getNow().Clone(), CalendarInfo.getDefault());
    }

    public ZonedDateTime(DateTime value)
    {
        super(value.Clone());
        this.value = new DateField(value.Clone(), CalendarInfo.getDefault());
    }

    /// <summary>
    /// Creates new instance of <see cref="ZonedDateTime"/> class with supplied <paramref name="value"/>.
    /// Date time representation kind is determined by value of <paramref name="isUtc"/>.
    /// </summary>
    /// <param name="value">initial date time value</param>
    /// <param name="isUtc">indicates if time representation is UTC</param>
    public ZonedDateTime(DateTime value, boolean isUtc)
    {
        super(value.Clone());
        this.value = new DateField(value.Clone(), CalendarInfo.getDefault(), isUtc);
    }

    public ZonedDateTime(String text)
    {
        this(text, null);
    }

    /// <summary>
    /// Creates new instance of <see cref="ZonedDateTime"/> class with supplied <paramref name="value"/> and <paramref name="kind"/>.
    /// </summary>
    /// <param name="value">initial date time value</param>
    /// <param name="kind">date time representation kind</param>
    public ZonedDateTime(DateTime value, CalendarInfo kind)
    {
        super(value.Clone());
        this.value = new DateField(value.Clone(), kind);
    }

    /// <summary>
    /// Creates new instance of <see cref="ZonedDateTime"/> class with string value and <see cref="CalendarInfo"/>
    /// </summary>
    /// <param name="text">Input <see cref="System.String"/> representation.</param>
    /// <param name="kind">Instance <see cref="CalendarInfo"/>.</param>
    public ZonedDateTime(String text, CalendarInfo kind)
    {
        super(ZonedDateTime.parse(text).Clone());
        try
        {
            value = new DateField(ZonedDateTime.parse(text).Clone(), kind, StringHelper.endsWith(text , ""));
        }
        catch (RuntimeException exception)
        {
            throw exception;
        }
    }

    /// <summary>
    /// Creates new instance of <see cref="ZonedDateTime"/> class with the current time.
    /// </summary>
    /// <param name="isUtc">indicates if time representation is UTC</param>
    public ZonedDateTime(boolean isUtc)
    {
        value = new DateField(DateTime.getNow().Clone(), CalendarInfo.getDefault(), isUtc);
    }

    /// <summary>
    /// Provides string representation of date/time field
    /// </summary>
    @Override
    public String toString()
    {
         TextBuilder builder = new TextBuilder(super.toString());
        builder.append('T');
        builder.append(value.toString());
        return builder.toString();
    }
}
