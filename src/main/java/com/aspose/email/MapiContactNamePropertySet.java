/*
 * Carries a contact's name fields between a MapiMessage, a bare MapiPropertyCollection and vCard
 * text. Eight fields map to fixed property tags, while the file-under text and its id live in
 * named properties that are resolved through the message and written into the address property
 * set. appendTo emits vCard N, FN and NICKNAME lines, and writeToMessage writes the non-null
 * fields back.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import java.nio.charset.StandardCharsets;

/**
 * The name parts of a MAPI contact.
 */
public final class MapiContactNamePropertySet {
    /**
     * Each tag carries 0x001E, the 8-bit string type, in its low 16 bits; writeToMessage passes a
     * separate Unicode flag alongside.
     */
    private static final long DISPLAY_NAME = 0x3001001EL;
    private static final long DISPLAY_NAME_PREFIX = 0x3A45001EL;
    private static final long GIVEN_NAME = 0x3A06001EL;
    private static final long MIDDLE_NAME = 0x3A44001EL;
    private static final long SURNAME = 0x3A11001EL;
    private static final long GENERATION = 0x3A05001EL;
    private static final long INITIALS = 0x3A0A001EL;
    private static final long NICKNAME = 0x3A4F001EL;
    // named ids of the "file under" text and of the id of the rule that built it
    private static final int FILE_UNDER = 0x8005;
    private static final int FILE_UNDER_ID = 0x8006;

    private String displayName;
    private String displayNamePrefix;
    private String givenName;
    private String middleName;
    private String surname;
    private String generation;
    private String initials;
    private String nickname;
    private String fileUnder;
    private long fileUnderID;

    public MapiContactNamePropertySet() {
    }

    public MapiContactNamePropertySet(String givenName, String middleName, String surname) {
        this.givenName = givenName;
        this.middleName = middleName;
        this.surname = surname;
    }

    MapiContactNamePropertySet(MapiMessage msg) {
        displayName = msg.tryGetPropertyString(DISPLAY_NAME);
        displayNamePrefix = msg.tryGetPropertyString(DISPLAY_NAME_PREFIX);
        givenName = msg.tryGetPropertyString(GIVEN_NAME);
        middleName = msg.tryGetPropertyString(MIDDLE_NAME);
        surname = msg.tryGetPropertyString(SURNAME);
        generation = msg.tryGetPropertyString(GENERATION);
        initials = msg.tryGetPropertyString(INITIALS);
        nickname = msg.tryGetPropertyString(NICKNAME);
        fileUnder = msg.tryGetPropertyString(msg.getNamedPropertyTag(FILE_UNDER));
        // A one-element array serves as the out parameter; when the property is missing,
        // fileUnderID stays 0.
        int[] id = {0};
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(FILE_UNDER_ID), id)) {
            // The signed 32-bit value is read as unsigned, so -1 becomes 4294967295.
            fileUnderID = id[0] & 0xFFFFFFFFL;
        }
    }

    /**
     * Only the eight tagged strings are read; fileUnder stays null and fileUnderID stays 0.
     */
    public MapiContactNamePropertySet(MapiPropertyCollection properties) {
        displayName = text(properties, DISPLAY_NAME);
        displayNamePrefix = text(properties, DISPLAY_NAME_PREFIX);
        givenName = text(properties, GIVEN_NAME);
        middleName = text(properties, MIDDLE_NAME);
        surname = text(properties, SURNAME);
        generation = text(properties, GENERATION);
        initials = text(properties, INITIALS);
        nickname = text(properties, NICKNAME);
    }

    private static String text(MapiPropertyCollection properties, long tag) {
        // A present property is turned into text by its toString; a missing tag gives null, not an
        // empty string.
        return properties.containsKey(tag) ? properties.get_Item(tag).toString() : null;
    }

    /** Adds the vCard N, FN and NICKNAME properties. */
    void appendTo(BodyData card) {
        VCardProperty name = new VCardProperty();
        name.setName("N");
        // N is always added, even with every part empty, which gives ";;;;". The parts are ordered
        // surname, given, middle, prefix, generation, and a semicolon inside a part is escaped, so
        // "A;B" becomes "A\;B".
        name.setValueWithEncoding(part(surname) + ";" + part(givenName) + ";" + part(middleName) + ";"
                + part(displayNamePrefix) + ";" + part(generation));
        card.addItem(name);
        if (displayName != null && displayName.length() > 0) {
            VCardProperty formatted = new VCardProperty();
            formatted.setName("FN");
            formatted.setValueWithEncoding(displayName);
            card.addItem(formatted);
        }
        if (nickname != null && nickname.length() > 0) {
            VCardProperty nick = new VCardProperty();
            nick.setName("NICKNAME");
            nick.setValueWithEncoding(nickname);
            card.addItem(nick);
        }
    }

    private static String part(String s) {
        return s == null ? "" : s.replace(";", "\\;");
    }

    void writeToMessage(MapiMessage message) {
        // The flag reflects whether the target store accepts Unicode and applies to all eight
        // strings.
        int unicode = message.isStoreUnicodeOk() ? 1 : 0;
        set(message, DISPLAY_NAME, displayName, unicode);
        set(message, DISPLAY_NAME_PREFIX, displayNamePrefix, unicode);
        set(message, GIVEN_NAME, givenName, unicode);
        set(message, MIDDLE_NAME, middleName, unicode);
        set(message, SURNAME, surname, unicode);
        set(message, GENERATION, generation, unicode);
        set(message, INITIALS, initials, unicode);
        set(message, NICKNAME, nickname, unicode);
        // The file-under text is written as a named property of type 0x001F, encoded as UTF-16LE
        // bytes.
        if (fileUnder != null) {
            message.setNamedPropertyData(0x001F, fileUnder.getBytes(StandardCharsets.UTF_16LE), FILE_UNDER, PropertyGuid.toUUID(KnownPropertySets.ADDRESS.getGuid()));
        }
        // The id is written even when it is 0; the int cast keeps the low 32 bits, so 4294967295
        // is stored as -1 and round-trips with the unsigned read.
        message.setNamedInt32Property((int) fileUnderID, FILE_UNDER_ID, PropertyGuid.toUUID(KnownPropertySets.ADDRESS.getGuid()));
    }

    private static void set(MapiMessage message, long tag, String value, int unicode) {
        // Null leaves the tag unwritten, while an empty string is still written.
        if (value != null) {
            message.setPropertyValue(tag, value, unicode);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    public String getDisplayNamePrefix() {
        return displayNamePrefix;
    }

    public void setDisplayNamePrefix(String value) {
        displayNamePrefix = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        givenName = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        middleName = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        surname = value;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String value) {
        generation = value;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String value) {
        initials = value;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        nickname = value;
    }

    public String getFileUnder() {
        return fileUnder;
    }

    public void setFileUnder(String value) {
        fileUnder = value;
    }

    public long getFileUnderID() {
        return fileUnderID;
    }

    public void setFileUnderID(long value) {
        fileUnderID = value;
    }
}
