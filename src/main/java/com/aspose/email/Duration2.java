package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Represents duration object.
/// </summary>
class Duration2 implements Comparable
{
    private boolean negative;
    private int weeks, days, hours, minutes, seconds;

    public int getDays()
    { return days; }

    public int getHours()
    { return hours; }

    public int getMinutes()
    { return minutes; }

    public boolean isNegative()
    { return negative; }

    public int getSeconds()
    { return seconds; }

    public int getWeeks()
    { return weeks; }


    public Duration2(String text)
    {
        negative = false;
        weeks = 0;
        days = 0;
        hours = 0;
        minutes = 0;
        seconds = 0;
         String previous = null;
         String token = null;
         Tokenizer tokenizer = new Tokenizer(text, StringDecoder.decode(new byte[] {}), true);
        while (tokenizer.hasMoreTokens())
        {
            previous = token;
            token = tokenizer.nextToken();
            parseToken(token, previous);
        }
    }

    /// <summary>
    /// Initializes <see cref="Duration2"/> object with specified duration fields value.
    /// </summary>
    /// <param name="days">The number of days expressed by this duration object.</param>
    /// <param name="hours">The number of hours expressed by this duration object.</param>
    /// <param name="minutes">The number of minutes expressed by this duration object.</param>
    /// <param name="seconds">The number of seconds expressed by this duration object.</param>
    /// <exception cref="ArgumentException">Initialization values have opposite signs.</exception>
    public Duration2(int days, int hours, int minutes, int seconds)
    {
        if (days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0 || days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
            this.weeks =  0;
            this.days =  MathHelper.abs(days);
            this.hours =  MathHelper.abs(hours);
            this.minutes =  MathHelper.abs(minutes);
            this.seconds =  MathHelper.abs(seconds);
            this.negative =  days < 0 || hours < 0 || minutes < 0 || seconds < 0;
        } else
        { throw new ArgumentException(StringDecoder.decode(new byte[] {})); }
    }

    /// <summary>
    /// Initializes <see cref="Duration2"/> object with specified dates values.
    /// </summary>
    /// <param name="start">Start date for duration object.</param>
    /// <param name="end">End date for duration object.</param>
    public Duration2(DateTime start, DateTime end)
    {
        negative = start.compareTo(end.Clone()) > 0;
        if (negative)
        {
             DateTime swap = start.Clone();
            end.CloneTo(start);
            swap.CloneTo(end);
        }

         TimeSpan span = DateTime.op_Subtraction(end, start).Clone();
        this.days =  span.getDays();
        this.hours =  span.getHours();
        this.minutes =  span.getMinutes();
        this.seconds =  span.getSeconds();
        this.weeks =  0;

    }

    private void parseToken(String sign, String number)
    {
        switch (SIGN_KEYWORDS.indexOf(sign))
        {
            case 1 :
            { negative = true; break; }
            case 0 :
            { negative = false; break; }
            case 6 :
            {
                 if (number != null)
                { hours = GenderFormatter.parse(number); }

                break;
            }
            case 7 :
            {
                 if (number != null)
                { minutes = GenderFormatter.parse(number); }

                break;
            }
            case 8 :
            {
                 if (number != null)
                { seconds = GenderFormatter.parse(number); }

                break;
            }
            case 4 :
            {
                 if (number != null)
                { days = GenderFormatter.parse(number); }

                break;
            }
            case 3 :
            {
                 if (number != null)
                { weeks = GenderFormatter.parse(number); }

                break;
            }
        }
    }

    final DateTime addTo(DateTime dateTime)
    {
         TimeSpan span = new TimeSpan(weeks * 7 + days, hours, minutes, seconds);
        return (isNegative()) ? DateTime.op_Subtraction(dateTime, span) : DateTime.op_Addition(dateTime, span);
    }

    /// <summary>
    /// Returns a <see cref="System.String"/> that represents this instance.
    /// </summary>
    @Override
    public String toString()
    {
         TextBuilder builder = new TextBuilder();
        if (negative)
        { builder.append('-'); }

        builder.append('P');

        if (weeks > 0) {
            builder.appendInt(weeks);
            builder.append('W');
            return builder.toString();
        }
        if (days > 0)
        {
            builder.appendInt(days);
            builder.append('D');
        }

        if (hours > 0 || minutes > 0 || seconds > 0)
        {
            builder.append('T');
            if (hours > 0)
            {
                builder.appendInt(hours);
                builder.append('H');
            }
            if (minutes > 0)
            {
                builder.appendInt(minutes);
                builder.append('M');
            }
            if (seconds > 0) {
                builder.appendInt(seconds);
                builder.append('S');
            }
        }

        if (hours + minutes + seconds + days + weeks == 0)
        { builder.append(StringDecoder.decode(new byte[] {})); }
        return builder.toString();
    }

    /// <summary>
    /// Determines whether two specified <see cref="Duration2"/> instances (values) are equal.
    /// </summary>
    protected boolean isEqualTo(Duration2 other)
    { return  negative ==  other.negative &&  days ==  other.days &&  weeks ==  other.weeks &&  hours ==  other.hours &&  minutes ==  other.minutes &&  seconds ==  other.seconds; }

    /// <summary>
    /// Compares two duration values.
    /// </summary>
    /// <param name="other">Duration value to compare.</param>
    /// <remarks>CompareToValues enforces strict policy of units.
    /// That means  where Week is not equal Day, Hour, Minute and Second. Only similar units equality is accepted.</remarks>
    public int compareValues(Duration2 other)
    {
        if (other == null)
        { return 1; }

        if (this.isNegative() != other.isNegative())
        { return this.isNegative() ? Integer.MAX_VALUE : Integer.MIN_VALUE; }

        if (this.getWeeks() != other.getWeeks())
        { return this.getWeeks() - other.getWeeks(); }

        if (this.getDays() != other.getDays())
        { return this.getDays() - other.getDays(); }

        if (this.getHours() != other.getHours())
        { return this.getHours() - other.getHours(); }

        if (this.getMinutes() != other.getMinutes())
        { return this.getMinutes() - other.getMinutes(); }

        return this.getSeconds() - other.getSeconds();
    }

    /// <summary>
    /// Determines whether the specified object is equal to this instance. </summary>
    /// <param name="other">Object to compare equality to this items.</param>
    /// <returns>Returns <b>true</b> if <paramref name="other"/> object is a <see cref="Duration2"/> object with same duration field values.</returns>
    @Override
    public  boolean equals(Object other)
    {
        if (ObjectHelper.referenceEquals(null, other))
        { return false; }

        if (ObjectHelper.referenceEquals(this, other))
        { return true; }

        if (ObjectHelper.getType(other) != ObjectHelper.getType(this))
        { return false; }

        return isEqualTo((Duration2) other);
    }

    /// <summary>Serves as a hash function for a particular type. </summary>
    /// <returns>A hash code for the current <see cref="System.Object"/>.</returns>
    @Override
    public  int hashCode()
    { return (((days * 397 ^ hours) * 397) ^ minutes) * 397 ^ seconds; }

    /// <summary>
    /// Compares  current object with another object of same type.
    /// </summary>
    /// <param name="other">The other object to compare with current instance.</param>
    @Override
    public int compareTo(Object other)
    { return compareValues((Duration2) other); }

    private static final KeywordSet SIGN_KEYWORDS = new KeywordSet("+", "-", "", "", "", "", "", "", "");
}
