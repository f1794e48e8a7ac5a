package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * Maps between MAPI messages (contacts, distribution lists, notes, messages) and EWS items: the
 * fields both sides have, and the MAPI properties that travel as EWS extended properties.
 */
final class ContactMapper
{
    // message classes of the MSG format
    private static final String CONTACT_CLASS = "IPM.Contact";
    /**
     * Used when the EWS item has no item class of its own.
     */
    private static final String DISTRIBUTION_LIST_CLASS = "IPM.DistList";
    private static final String NOTE_CLASS = "IPM.Note";

    private ContactMapper()
    {
    }

    /** Sets each extended property of an EWS item on the MAPI message, under its own descriptor. */
    static void applyExtendedProperties(Iterable<ExtendedPropertyType> properties, MapiMessageItemBase target)
    {
        // Passes no time zone, unlike mapItem, which passes the fetcher's.
        applyExtendedProperties(properties, target, null);
    }

    static void copyExtendedProperties(Iterable<ExtendedPropertyType> properties, MapiMessageItemBase target)
    {
        applyExtendedProperties(properties, target, null);
    }

    private static void applyExtendedProperties(Iterable<ExtendedPropertyType> properties, MapiMessageItemBase target, String timeZone)
    {
        // A null list is a no-op.
        if (properties == null)
        {
            return;
        }
        for (ExtendedPropertyType property : properties)
        {
            // Entries without a field URI are skipped, since there is no descriptor to parse.
            if (property == null || property.getExtendedFieldURI() == null)
            {
                continue;
            }
            PropertyDescriptor descriptor = ExchangeMessageFetcher.parsePropertyDescriptor(property.getExtendedFieldURI());
            Object value = ExchangeMessageFetcher.convertPropertyValue(descriptor, property.getItem(), timeZone);
            // A value that converts to null is not set, so an existing property of that descriptor
            // on the target stays.
            if (value != null)
            {
                target.setProperty(descriptor, value);
            }
        }
    }

    /** The extended properties of an EWS contact on the MAPI contact built from its fields. */
    static void copyToMapiContact(ContactItemType source, MapiContact target)
    {
        applyExtendedProperties(source.getExtendedProperty(), target);
    }

    /**
     * The named properties of a MAPI contact (those its EWS fields do not carry) as extended
     * properties of the contact item; a property already on the item is kept as it is.
     */
    static void copyToContactItem(MapiContact source, ContactItemType target)
    {
        // Descriptors already on the item, so a named property never duplicates one the item
        // already carries.
        List<PropertyDescriptor> present = new List<PropertyDescriptor>();
        for (ExtendedPropertyType property : target.getExtendedProperty())
        {
            present.addItem(ExchangeMessageFetcher.parsePropertyDescriptor(property.getExtendedFieldURI()));
        }
        for (MapiProperty property : source.getNamedProperties().getValues())
        {
            PropertyDescriptor descriptor = property.getDescriptor();
            Object value = property.getValue();
            if (descriptor == null || value == null || present.indexOf(descriptor) >= 0)
            {
                continue;
            }
            target.getExtendedProperty().add(ExchangeMessageFetcher.createExtendedProperty(descriptor, value));
            // Recorded so that a later property with the same descriptor is skipped too.
            present.addItem(descriptor);
        }
    }

    /** A contact message with the class, subject and body of the EWS contact. */
    static MapiMessage createMapiMessage(ContactItemType item)
    {
        return createMessage(item, CONTACT_CLASS);
    }

    /** A distribution list message with the class, subject and body of the EWS list. */
    static MapiMessage createMessage(DistributionListType item)
    {
        return createMessage(item, DISTRIBUTION_LIST_CLASS);
    }

    private static MapiMessage createMessage(ItemType item, String defaultClass)
    {
        MapiMessage message = new MapiMessage();
        // The item's own class wins; the default is used only when it is null or empty.
        message.setMessageClass(StringHelper.isNullOrEmpty(item.getItemClass()) ? defaultClass : item.getItemClass());
        if (item.getSubject() != null)
        {
            message.setSubject(item.getSubject());
        }
        applyBody(item.getBody(), message);
        return message;
    }

    private static void applyBody(BodyType body, MapiMessageItemBase message)
    {
        if (body == null || body.getValue() == null)
        {
            return;
        }
        // An HTML body type maps to format 1; any other type maps to 0.
        message.setBodyContent(body.getValue(), body.getBodyType() == BodyTypeType.HTML ? 1 : 0);
    }

    /** The extended properties of an EWS message on the MAPI message converted from it. */
    static void copyMessageProperties(MessageType source, MapiMessage target)
    {
        applyExtendedProperties(source.getExtendedProperty(), target);
    }

    /**
     * The given property values as extended properties of the EWS message built from a note
     * (the note's own fields are already set on the message).
     */
    static void applyProperties(MapiNote note, Dictionary properties, MessageType target)
    {
        for (Object entry : properties)
        {
            KeyValuePair pair = (KeyValuePair) entry;
            // Entries with null values are skipped; keys must be PropertyDescriptor instances or
            // the cast fails.
            if (pair.getValue() != null)
            {
                target.getExtendedProperty().add(
                        ExchangeMessageFetcher.createExtendedProperty((PropertyDescriptor) pair.getKey(), pair.getValue()));
            }
        }
    }

    /**
     * The properties of a MAPI message as extended properties of the EWS item: the read-only
     * (non-transmittable, store and named-range) tags and those the filter accepts are left out.
     */
    static void mapProperties(MapiMessage source, String timeZone, ItemType target, ItemPropertyFilter filter)
    {
        // Seeded with the item's existing extended properties so that they are never added twice.
        List<PropertyDescriptor> present = new List<PropertyDescriptor>();
        for (ExtendedPropertyType property : target.getExtendedProperty())
        {
            present.addItem(ExchangeMessageFetcher.parsePropertyDescriptor(property.getExtendedFieldURI()));
        }
        // Regular properties go first, then named ones; on a repeated descriptor the first one
        // wins.
        mapProperties(source.getProperties().getValues(), timeZone, target, filter, present);
        mapProperties(source.getNamedProperties().getValues(), timeZone, target, filter, present);
    }

    private static void mapProperties(Iterable<MapiProperty> properties, String timeZone, ItemType target,
                                      ItemPropertyFilter filter, List<PropertyDescriptor> present)
    {
        for (MapiProperty property : properties)
        {
            PropertyDescriptor descriptor = property.getDescriptor();
            Object value = property.getValue();
            if (descriptor == null || value == null || present.indexOf(descriptor) >= 0)
            {
                continue;
            }
            // Tags reported by isUserDefinedProperty are left out.
            if (descriptor instanceof PidTagPropertyDescriptor
                    && ExchangeMessageFetcher.isUserDefinedProperty((PidTagPropertyDescriptor) descriptor))
            {
                continue;
            }
            // A property the filter accepts is excluded, not included.
            if (filter != null && filter.accepts(descriptor))
            {
                continue;
            }
            target.getExtendedProperty().add(ExchangeMessageFetcher.buildExtendedProperty(descriptor, value, timeZone));
            present.addItem(descriptor);
        }
    }

    /**
     * The updates that set the property values of an exported item (its data is a fast-transfer
     * stream) on the item, each as an extended property; the read-only tags and the values with no
     * extended-property form (objects, server ids, errors) are left out.
     */
    static ItemChangeDescriptionType[] createUpdates(ExchangeStreamedItem item)
    {
        List<ItemChangeDescriptionType> updates = new List<ItemChangeDescriptionType>();
        for (KeyValuePair<PropertyDescriptor, Object> property : FastTransferReader.readMessageProperties(item.getData()))
        {
            PropertyDescriptor descriptor = property.getKey();
            int type = descriptor.getDataType();
            // Object (0x000D), server entry id (0x00FB) and error (0x000A) values have no
            // extended-property form.
            if (type == 0x000D || type == 0x00FB || type == 0x000A)
            {
                continue;
            }
            if (descriptor instanceof PidTagPropertyDescriptor
                    && ExchangeMessageFetcher.isReadOnlyProperty((PidTagPropertyDescriptor) descriptor))
            {
                continue;
            }
            ExtendedPropertyType extendedProperty = ExchangeMessageFetcher.createExtendedProperty(descriptor, property.getValue());
            // Each property becomes its own SetItemField update: an item carrying just that
            // property, addressed by its field URI.
            ItemType change = new ItemType();
            change.getExtendedProperty().add(extendedProperty);
            SetItemFieldType update = new SetItemFieldType();
            update.setItem(extendedProperty.getExtendedFieldURI());
            update.setItem1(change);
            updates.addItem(update);
        }
        // Gives an empty array when no property qualifies.
        return updates.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * A MAPI message of an EWS item fetched with all its properties: class, subject, body, the
     * extended properties (dates in the client's time zone) and the loaded attachments.
     */
    static MapiMessage mapItem(ItemType item, ExchangeMessageFetcher fetcher)
    {
        // Non-contact items default to the note class.
        MapiMessage message = createMessage(item, NOTE_CLASS);
        // Dates are converted in the fetcher's time zone.
        applyExtendedProperties(item.getExtendedProperty(), message, fetcher.getTimezoneId());
        if (item.getAttachments() != null)
        {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment instanceof FileAttachmentType)
                {
                    byte[] content = ((FileAttachmentType) attachment).getContent();
                    // A file attachment with null content is added as empty bytes, not skipped.
                    message.getAttachments().add(attachment.getName(), content == null ? new byte[0] : content);
                }
                else if (attachment instanceof ItemAttachmentType)
                {
                    ItemType inner = ((ItemAttachmentType) attachment).getItem();
                    // Item attachments without MIME content are dropped.
                    if (inner != null && inner.getMimeContent() != null && inner.getMimeContent().getValue() != null)
                    {
                        // The MIME content is base64 text, so it is decoded to bytes first.
                        message.getAttachments().add(attachment.getName(),
                                com.aspose.email.internal.lang.ConversionHelper.fromBase64String(inner.getMimeContent().getValue()));
                    }
                }
            }
        }
        return message;
    }
}
