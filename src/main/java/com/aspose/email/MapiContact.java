/*
 * Models a contact as optional property groups that are filled from a MapiMessage and written back
 * into one. The message constructor copies the raw properties, named-property mapping, code page
 * and attachments, then builds every group from that same message. toMessage starts from the base
 * class message and lets each non-null group add its properties, then adds the attachments and
 * finally the photo. writeTo serialises either as a vCard through ContactParser or as an MSG built
 * by toMessage.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A contact item of a MAPI store or MSG file, kept as groups of properties (names,
 * personal and professional data, phones, e-mail and postal addresses, events, photo).
 */
public final class MapiContact extends MapiMessageItemBase {
    /** The message class of contact items. */
    public static final String MESSAGE_CLASS = "IPM.Contact";

    /**
     * Any group may be null; toMessage skips null groups, and the getters return null for them.
     */
    private MapiContactNamePropertySet nameInfo;
    private MapiContactPersonalInfoPropertySet personalInfo;
    private MapiContactProfessionalPropertySet professionalInfo;
    private MapiContactTelephonePropertySet telephones;
    private MapiContactElectronicAddressPropertySet electronicAddresses;
    private MapiContactPhysicalAddressPropertySet physicalAddresses;
    private MapiContactEventPropertySet events;
    private MapiContactPhoto photo;
    private MapiContactOtherPropertySet otherFields;
    /**
     * These ids are held only through the accessors below; neither toMessage nor writeTo in this
     * class reads them.
     */
    private String ewsId;
    private String webDavId;
    private String googleId;
    private String urlName;
    private String sourceId;
    private String sourceChangeKey;
    private String sourceFolderId;

    public MapiContact() {
        // Sets the contact message class; the two-argument constructor reaches this through
        // this(), but the message constructor does not.
        setStringProperty(PR_MESSAGE_CLASS, MESSAGE_CLASS);
    }

    public MapiContact(String displayName, String email) {
        this();
        // Only the name and e-mail groups are created; every other group stays null until a setter
        // fills it.
        nameInfo = new MapiContactNamePropertySet();
        nameInfo.setDisplayName(displayName);
        electronicAddresses = new MapiContactElectronicAddressPropertySet(email);
    }

    MapiContact(MapiMessage msg) {
        // super must run first, so a null msg is passed on as null properties and is rejected by
        // requireNotNull only afterwards.
        super(msg == null ? null : msg.getProperties());
        Arguments.requireNotNull(msg, "msg");
        // The source's named-property mapping and code page are carried over before any group is
        // built from the message.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        codePage = msg.codePage;
        nameInfo = new MapiContactNamePropertySet(msg);
        personalInfo = new MapiContactPersonalInfoPropertySet(msg);
        professionalInfo = new MapiContactProfessionalPropertySet(msg);
        telephones = new MapiContactTelephonePropertySet(msg);
        electronicAddresses = new MapiContactElectronicAddressPropertySet(msg);
        physicalAddresses = new MapiContactPhysicalAddressPropertySet(msg);
        events = new MapiContactEventPropertySet(msg);
        photo = MapiContactPhoto.fromMessage(msg);
        otherFields = new MapiContactOtherPropertySet(msg);
        for (MapiAttachment attachment : msg.getAttachments()) {
            attachments.addMapiAttachment(attachment);
        }
    }

    @Override
    MapiMessage toMessage() {
        // The base message carries the item's own properties; each group then adds its tags to it.
        MapiMessage message = super.toMessage();
        if (nameInfo != null) {
            nameInfo.writeToMessage(message);
        }
        if (personalInfo != null) {
            personalInfo.saveToMessage(message);
        }
        if (professionalInfo != null) {
            professionalInfo.saveToMessage(message);
        }
        if (telephones != null) {
            telephones.writeProperties(message);
        }
        if (electronicAddresses != null) {
            electronicAddresses.writeToMessage(message);
        }
        if (physicalAddresses != null) {
            physicalAddresses.writeToMessage(message);
        }
        if (events != null) {
            events.writeToMessage(message);
        }
        if (otherFields != null) {
            otherFields.writeToMessage(message);
        }
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment);
        }
        if (photo != null) {
            photo.saveToMessage(message);
        }
        return message;
    }

    /** Writes the contact: format 0 is vCard, any other value the MSG form. */
    public void writeTo(MemoryStream stream, int format) {
        // Any value other than 0 selects MSG, so an unknown format also yields MSG output.
        if (format == 0) {
            new ContactParser(this).writeVCard(stream);
        } else {
            // The MemoryStream is adapted to an OutputStream for MapiMessage.save.
            toMessage().save(stream.toOutputStream());
        }
    }

    public MapiContactNamePropertySet getNameInfo() {
        return nameInfo;
    }

    public void setNameInfo(MapiContactNamePropertySet value) {
        nameInfo = value;
    }

    public MapiContactPersonalInfoPropertySet getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(MapiContactPersonalInfoPropertySet value) {
        personalInfo = value;
    }

    public MapiContactProfessionalPropertySet getProfessionalInfo() {
        return professionalInfo;
    }

    public void setProfessionalInfo(MapiContactProfessionalPropertySet value) {
        professionalInfo = value;
    }

    public MapiContactTelephonePropertySet getTelephones() {
        return telephones;
    }

    public void setTelephones(MapiContactTelephonePropertySet value) {
        telephones = value;
    }

    public MapiContactElectronicAddressPropertySet getElectronicAddresses() {
        return electronicAddresses;
    }

    public void setElectronicAddresses(MapiContactElectronicAddressPropertySet value) {
        electronicAddresses = value;
    }

    public MapiContactPhysicalAddressPropertySet getPhysicalAddresses() {
        return physicalAddresses;
    }

    public void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value) {
        physicalAddresses = value;
    }

    public MapiContactEventPropertySet getEvents() {
        return events;
    }

    public void setEvents(MapiContactEventPropertySet value) {
        events = value;
    }

    public MapiContactOtherPropertySet getOtherFields() {
        return otherFields;
    }

    public void setOtherFields(MapiContactOtherPropertySet value) {
        otherFields = value;
    }

    public MapiContactPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(MapiContactPhoto value) {
        photo = value;
    }

    public String getEWSId() {
        return ewsId;
    }

    public void setEWSId(String value) {
        ewsId = value;
    }

    /**
     * setEWSId, setEwsId and setItemId all write the same field, so the last call wins.
     */
    final void setEwsId(String value) {
        ewsId = value;
    }

    /** The Exchange item id the contact was read from. */
    final void setItemId(String value) {
        ewsId = value;
    }

    public String getWebDavId() {
        return webDavId;
    }

    public void setWebDavId(String value) {
        webDavId = value;
    }

    final String getGoogleId() {
        return googleId;
    }

    final void setGoogleId(String value) {
        googleId = value;
    }

    final String getUrlName() {
        return urlName;
    }

    final void setUrlName(String value) {
        urlName = value;
    }

    final String getSourceId() {
        return sourceId;
    }

    final void setSourceId(String value) {
        sourceId = value;
    }

    final String getSourceChangeKey() {
        return sourceChangeKey;
    }

    final void setSourceChangeKey(String value) {
        sourceChangeKey = value;
    }

    final String getSourceFolderId() {
        return sourceFolderId;
    }

    final void setSourceFolderId(String value) {
        sourceFolderId = value;
    }
}
