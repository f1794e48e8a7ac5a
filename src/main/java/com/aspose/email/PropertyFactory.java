package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Provides a facility for properties creation
/// </summary>
class PropertyFactory
{
    public static PropertyFactory getInstance()
    { return INSTANCE; }

    private static final PropertyFactory INSTANCE = new PropertyFactory();

    /**
     * The private constructor limits instances to INSTANCE.
     */
    private PropertyFactory()
    { }

    public final Property create(String name, HeaderCollection parameters)
    {
        // A null name is rejected before normalization is attempted.
        Arguments.requireNotNull(name, StringDecoder.decode(new byte[] {}));

         String typeName = StringHelper.normalize(name);
        // Positions 2 and 3, and any name that matches no case, all build the same type with the
        // normalized name.
        switch (TYPE_NAMES.indexOf(typeName))
        {
            case 0 :{ return new Document2(parameters); }
            case 5 :{ return new GroupBlock(parameters); }
            case 3 :{ return new GmailContactsRequest(typeName, parameters); }
            case 4 :{ return new MessageAttributes(parameters); }
            case 7 :{ return new TimeZoneComponent(parameters); }
            case 1 :{ return new EventComponent(parameters); }
            case 2 :{ return new GmailContactsRequest(typeName, parameters); }
            case 6 :{ return new AlternativeBlock(parameters); }
            case 8 :{ return new MailAddressPair(typeName, parameters); }
        }

        return new GmailContactsRequest(typeName, parameters);
    }

    public final Property create(String name, HeaderCollection parameters, ItemCollection items)
    {
        if (items != null)
        {
            // Here the name is compared as given, not normalized, so a name accepted by the
            // two-argument create can still be rejected on this path.
            if (StringHelper.areEqual(CalendarComponent.TIMEZONE, name))
            { return new TimeZoneComponent(parameters, items); }

            if (StringHelper.areEqual(CalendarComponent.EVENT, name))
            { return new EventComponent(parameters, items); }

            if (StringHelper.areEqual(CalendarComponent.TODO, name))
            { return new MessageAttributes(parameters, items); }

            // Any other name with items throws, even names the two-argument create would accept.
            throw new ArgumentException(name);
        }

        return create(name, parameters);
    }

    /**
     * The order of entries must match the case numbers in create; reordering them changes which
     * class each name produces.
     */
    private static final KeywordSet TYPE_NAMES = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
