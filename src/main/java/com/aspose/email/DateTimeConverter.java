/*
 * Converts the library's DateTime and TimeSpan values to and from the javax.xml.datatype calendar
 * and duration types, and unwraps one response message by index from three kinds of Exchange web
 * service responses. Every conversion makes a new DatatypeFactory and turns its failure into an
 * IllegalArgumentException that wraps the cause. All methods are static and keep no shared state,
 * so they can be called in any order.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Provides methods that convert DateTime to XMLGregorianCalendar and
 * other classes to Java types.
 */
class DateTimeConverter
{
    /**
     * Copies each field as it stands, with no shift between zones, and passes a timezone offset of
     * zero minutes.
     */
    public static XMLGregorianCalendar toXmlCalendar(DateTime value)
    {
        try
        {
            XMLGregorianCalendar result = DatatypeFactory.newInstance()
                    .newXMLGregorianCalendar(value.getYear(), value.getMonth(),
                                             value.getDay(), value.getHour(),
                                             value.getMinute(),
                                             value.getSecond(), value.getMillisecond(),
                                             0);

            // When the kind is 0 the offset is cleared and the XML value has no timezone; for
            // every other kind it keeps offset zero, so a DateTime at 10:30 is read as 10:30 UTC.
            if (value.getKind() == 0)
            {
                result.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
            }

            return result;
        }
        catch (DatatypeConfigurationException e)
        {
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * Converts <see cref="DateTime"/> to <see cref="XMLGregorianCalendar"/>.
     */
    public static XMLGregorianCalendar toXmlCalendarFromJava(DateTime value)
    {
        return toXmlCalendarFromDate(DateTime.toJava(value));
    }

    /**
     * Converts <see cref="Date"/> to <see cref="XMLGregorianCalendar"/>.
     */
    private static XMLGregorianCalendar toXmlCalendarFromDate(Date value)
    {
        // A new GregorianCalendar takes the JVM's default time zone, so unlike toXmlCalendar the
        // result carries that zone's offset at the given instant.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(value);

        try
        {
            return DatatypeFactory.newInstance()
                    .newXMLGregorianCalendar(cal);
        }
        catch (DatatypeConfigurationException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Converts <see cref="XMLGregorianCalendar"/> to <see cref="DateTime"/>.
     */
    public static DateTime toDateTime(XMLGregorianCalendar value)
    {
        // Only year through second are copied; milliseconds and the timezone offset are dropped,
        // so 10:30:15.250 at +02:00 becomes 10:30:15 with no shift between zones.
        return new DateTime(value.getYear(), value.getMonth(), value.getDay(),
                            value.getHour(), value.getMinute(), value.getSecond());
    }

    /**
     * Converts <see cref="TimeSpan"/> to <see cref="Duration"/>.
     */
    public static Duration toDuration(TimeSpan value, boolean isNegative)
    {
        try
        {
            // The sign flag is true when isNegative disagrees with whether the span is positive:
            // 90 minutes gives true when isNegative is false and false when it is true, while a
            // zero span gives true only when isNegative is true.
            boolean isNeg = isNegative
                            ? !(value.getTotalMilliseconds() > 0)
                            : (value.getTotalMilliseconds() > 0);
            // Years and months are zero and each part is given as its absolute value, so only
            // isNeg sets the sign; milliseconds are not carried, so 4.5 seconds keeps 4.
            return DatatypeFactory.newInstance().newDuration(isNeg,
                                                             0, 0,
                                                             (value.getDays() < 0) ? -value.getDays() : value.getDays(),
                                                             (value.getHours() < 0) ? -value.getHours() : value.getHours(),
                                                             (value.getMinutes() < 0) ? -value.getMinutes() : value.getMinutes(),
                                                             (value.getSeconds() < 0) ? -value.getSeconds() : value.getSeconds());
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(e);
        }
    }



    /**
     * Each entry of the response message list is a JAXB element; entry i is cast without a check
     * and its ResponseMessageType value is returned.
     */
    public static ResponseMessageType getResponseMessage(
            GetEventsResponseType response, int i)
    {
        @SuppressWarnings("unchecked")
        JAXBElement<ResponseMessageType> element =
                (JAXBElement<ResponseMessageType>) response.getResponseMessages().
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().
                        get(i);
        return element.getValue();
    }

    /**
     * Same unwrapping as for a GetEvents response, applied to a delete-attachment response.
     */
    public static ResponseMessageType getResponseMessage(
            DeleteAttachmentResponseType response, int i)
    {
        @SuppressWarnings("unchecked")
        JAXBElement<ResponseMessageType> element =
                (JAXBElement<ResponseMessageType>) response.getResponseMessages().
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().
                        get(i);
        return element.getValue();
    }
    
    /**
     * Same unwrapping, applied to an apply-conversation-action response.
     */
    public static ResponseMessageType getResponseMessage(
            ApplyConversationActionResponseType response, int i)
    {
        @SuppressWarnings("unchecked")
        JAXBElement<ResponseMessageType> element =
                (JAXBElement<ResponseMessageType>) response.getResponseMessages().
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().
                        get(i);
        return element.getValue();
    }
}
