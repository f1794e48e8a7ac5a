package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

class DateRange implements Cloneable
{
    /**
     Represents empty <see cref="DateRange" /> instance.
     */
    public static final DateRange EMPTY;

    /**
     Represents maximum <see cref="DateRange" /> instance.
     */
    public static final DateRange MAXIMUM;

    private DateTime start = new DateTime();

    /**
     Returns start date and time of this date range.

     @return The start.
     */
    public final DateTime getStart()
    {
        return start;
    }

    private TimeSpan startOffset = new TimeSpan();

    /**
     Returns UTC offset for start date and time of this date range.

     @return The start offset.
     */
    public final TimeSpan getStartOffset()
    {
        return startOffset;
    }

    private TimeSpan endOffset = new TimeSpan();

    /**
     Returns UTC offset for end date and time of this date range.

     @return The end offset.
     */
    public final TimeSpan getEndOffset()
    {
        return endOffset;
    }

    /**
     Initializes a new instance of <see cref="DateRange" /> with specified
     <paramref name="startDateTime">start date</paramref>.
     The date of <paramref name="startDateTime">start parameter</paramref> should be specified whether in UTC (<see
     cref="DateTimeKind.Utc" />) or local (<see cref="DateTimeKind.Local" />).

     @param startDateTime Start date and time value.
     @param timeShift The time shift.
     @param startOffset The start offset.
     @throws ArgumentException Item[startDateTime] DateTimeKind is DateTimeKind.Unspecified.
     */
    public DateRange(DateTime startDateTime, TimeSpan timeShift, TimeSpan startOffset)
    {
        if (startDateTime.getKind() == 0L)
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        startOffset.CloneTo(this.startOffset);
        timeShift.CloneTo(this.endOffset);

        if (startDateTime.getKind() == 2L)
        {
            startDateTime.CloneTo(this.end);
            TimeRuleParser.convertKind(this.end.Clone(), this.endOffset.Clone(), this.startOffset.Clone(),
                    1L).CloneTo(this.start);
        }
        else
        {
            // Start DateTime is in UTC and non modifived
            startDateTime.CloneTo(this.start);
            TimeRuleParser.convertKind(this.start.Clone(), this.endOffset.Clone(), this.startOffset.Clone(),
                    2L).CloneTo(this.end);
        }
    }

    /**
     Initializes a new instance of <see cref="DateRange" /> with specified
     <paramref name="startDateTime">start date</paramref> and <paramref name="endDateTime">start end</paramref>.
     The date of <paramref name="startDateTime">start parameter</paramref> should be specified in UTC (<see
     cref="DateTimeKind.Utc" />) whereas date of <paramref name="endDateTime">end parameter</paramref> should be
     specified in local (<see cref="DateTimeKind.Local" />).

     @param startDateTime Start date and time value in UTC.
     @param endDateTime End date and time value in local.
     @param timeShift The time shift.
     @param startOffset The start offset.
     @throws ArgumentException Item[startDateTime] DateTimeKind is not DateTimeKind.Utc.
    
     Item[endDateTime] DateTimeKind is not DateTimeKind.Local.
     */
    public DateRange(DateTime startDateTime, DateTime endDateTime, TimeSpan timeShift, TimeSpan startOffset)
    {
        if (startDateTime.getKind() != 1L)
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        if (endDateTime.getKind() != 2L)
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        startOffset.CloneTo(this.startOffset);
        timeShift.CloneTo(this.endOffset);

        startDateTime.CloneTo(this.start);
        endDateTime.CloneTo(this.end);
    }

    /** An empty range (both ends at the minimum), to be filled by the setters. */
    public DateRange()
    {

    }

    /** A range from the start to the end date and time, as given (the EWS date ranges of rules, mail tips and events). */
    public DateRange(DateTime startDateTime, DateTime endDateTime)
    {
        this.start = startDateTime.Clone();
        this.end = endDateTime.Clone();
    }

    public final DateTime getStartDateTime()
    {
        return start;
    }

    public final void setStartDateTime(DateTime value)
    {
        start = value.Clone();
    }

    public final DateTime getEndDateTime()
    {
        return end;
    }

    public final void setEndDateTime(DateTime value)
    {
        end = value.Clone();
    }

    /**
     Returns end date and time of this date range.

     @return The end.
     */
    public final DateTime getEnd()
    {
        return end;
    }

    private DateTime end = new DateTime();

    /**
     Determines whether the first date range is after second one or not.
     The start date should be after that of second date range as well as end
     date.

     @param first First date range to compare.
     @param second Second date range to compare.
     @return <c>true</c> if the first date range is after second one;
     otherwise,, <c>false</c>.
     */
    public static boolean isAfter(DateRange first, DateRange second)
    {
        return DateTime.op_GreaterThan(first.getStart(), second.getStart()) && DateTime.op_GreaterThan(first.end, second.end);
    }

    /**
     Determines whether the first date range is before or equal to second one or not.
     The start date should be before or equal to that of second date range as well as end date.

     @param first First date range to compare.
     @param second Second date range to compare.
     @return <c>true</c> if the first date range is before or equal to second one;
     otherwise, <c>false</c>.
     */
    public static boolean isNotAfter(DateRange first, DateRange second)
    {
        return DateTime.op_LessThanOrEqual(first.getStart(), second.getStart()) && DateTime.op_LessThanOrEqual(first.end, second.end);
    }

    /**
     Clones range.

     @return Cloned date range.
     */
    public final DateRange copy()
    {
        return (DateRange) cloneChecked();
    }

    static
    {
        EMPTY = new DateRange();
        DateTime.specifyKind(DateTime.MinValue.Clone(), 1L).CloneTo(EMPTY.start);
        DateTime.specifyKind(DateTime.MinValue.Clone(), 2L).CloneTo(EMPTY.end);
        TimeSpan.Zero.CloneTo(EMPTY.startOffset);
        TimeSpan.Zero.CloneTo(EMPTY.endOffset);

        MAXIMUM = new DateRange();
        DateTime.specifyKind(DateTime.MaxValue.Clone(), 1L).CloneTo(MAXIMUM.start);
        DateTime.specifyKind(DateTime.MaxValue.Clone(), 2L).CloneTo(MAXIMUM.end);
        TimeSpan.Zero.CloneTo(MAXIMUM.startOffset);
        TimeSpan.Zero.CloneTo(MAXIMUM.endOffset);
    }

    static class DateRangeComparer implements Comparator
    {
        public static DateRangeComparer getInstance()
        {
            return new DateRangeComparer();
        }

        public final int compareRanges(DateRange x, DateRange y)
        {
            if (x == null)
            {
                return -1;
            }
            if (y == null)
            {
                return 1;
            }

            if (DateTime.op_Equality(x.getStart(), y.getStart()))
            {
                return 0;
            }

            return DateTime.op_GreaterThan(x.getStart(), y.getStart()) ? 1 : -1;
        }

        @Override
        public int compare(Object x, Object y)
        {
            return compareRanges((DateRange) x, (DateRange) y);
        }
    }

    protected Object cloneChecked()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

}
