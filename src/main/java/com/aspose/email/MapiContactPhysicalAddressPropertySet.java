/*
 * Holds the home, work and other postal addresses of a contact and moves them between MAPI message
 * properties and vCard ADR lines. The home and other addresses use fixed plain tags. The work
 * address uses numeric named ids, and so do the full address text and country code of all three
 * addresses, indexed home, work, other. Every six-slot array is read by fill() and written by
 * values() in the same order: street, city, state, postal code, country, post office box. Keep the
 * tag arrays aligned to that order. The mailing address is stored as one named integer from 1 to
 * 3.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import java.nio.charset.StandardCharsets;

/**
 * The home, work and other postal addresses of a MAPI contact.
 */
public final class MapiContactPhysicalAddressPropertySet {
    // Street, city, state, postal code, country, post office box of the home and other
    // addresses (plain tags, 8-bit string type) and of the work address (named ids).
    private static final long[] HOME_TAGS = {0x3A5D001EL, 0x3A59001EL, 0x3A5C001EL, 0x3A5B001EL, 0x3A5A001EL, 0x3A5E001EL};
    private static final long[] OTHER_TAGS = {0x3A63001EL, 0x3A5F001EL, 0x3A62001EL, 0x3A61001EL, 0x3A60001EL, 0x3A64001EL};
    /**
     * These ids are resolved through the message's named-property mapping, so they are not used as
     * raw tags.
     */
    private static final int[] WORK_IDS = {0x8045, 0x8046, 0x8047, 0x8048, 0x8049, 0x804A};
    // Full address text and country code of home, work, other; the id of the mailing address.
    private static final int[] ADDRESS_IDS = {0x801A, 0x801B, 0x801C};
    private static final int[] COUNTRY_CODE_IDS = {0x80DA, 0x80DB, 0x80DC};
    /**
     * The value is 1, 2 or 3 to pick home, work or other as the mailing address, and 0 when none
     * is picked.
     */
    private static final int POSTAL_ADDRESS_ID = 0x8022;

    /**
     * The defaults are empty addresses. The setters and the three-argument constructor can store
     * null instead, and the writers skip null.
     */
    private MapiContactPhysicalAddress homeAddress = new MapiContactPhysicalAddress();
    private MapiContactPhysicalAddress workAddress = new MapiContactPhysicalAddress();
    private MapiContactPhysicalAddress otherAddress = new MapiContactPhysicalAddress();

    public MapiContactPhysicalAddressPropertySet() {
    }

    /**
     * The given objects are kept as they are, so later changes to them show through this set.
     */
    public MapiContactPhysicalAddressPropertySet(MapiContactPhysicalAddress homeAddress,
            MapiContactPhysicalAddress workAddress, MapiContactPhysicalAddress otherAddress) {
        this.homeAddress = homeAddress;
        this.workAddress = workAddress;
        this.otherAddress = otherAddress;
    }

    MapiContactPhysicalAddressPropertySet(MapiMessage msg) {
        homeAddress = readPlain(msg, HOME_TAGS);
        otherAddress = readPlain(msg, OTHER_TAGS);
        workAddress = new MapiContactPhysicalAddress();
        String[] w = new String[6];
        for (int i = 0; i < 6; i++) {
            w[i] = msg.tryGetPropertyString(msg.getNamedPropertyTag(WORK_IDS[i]));
        }
        fill(workAddress, w);
        MapiContactPhysicalAddress[] all = {homeAddress, workAddress, otherAddress};
        // The index i follows the order of all, which is home, work, other, the same order as
        // ADDRESS_IDS and COUNTRY_CODE_IDS.
        for (int i = 0; i < 3; i++) {
            all[i].setAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(ADDRESS_IDS[i])));
            all[i].setCountryCode(msg.tryGetPropertyString(msg.getNamedPropertyTag(COUNTRY_CODE_IDS[i])));
        }
        int[] mailing = {0};
        // For example, a stored 2 marks all[1], the work address. A missing value, 0 or anything
        // above 3 marks no address.
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(POSTAL_ADDRESS_ID), mailing) && mailing[0] >= 1 && mailing[0] <= 3) {
            all[mailing[0] - 1].setMailingAddress(true);
        }
    }

    /**
     * This constructor reads only the six fields of each address. The full address text, the
     * country code and the mailing flag stay unset.
     */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties) {
        homeAddress = readPlain(properties, HOME_TAGS);
        otherAddress = readPlain(properties, OTHER_TAGS);
        workAddress = new MapiContactPhysicalAddress();
        // the business address is kept in the plain street/locality/... properties
        fill(workAddress, new String[] {text(properties, 0x3A29001EL), text(properties, 0x3A27001EL),
                text(properties, 0x3A28001EL), text(properties, 0x3A2A001EL), text(properties, 0x3A26001EL),
                text(properties, 0x3A2B001EL)});
    }

    private static MapiContactPhysicalAddress readPlain(MapiMessage msg, long[] tags) {
        String[] v = new String[6];
        for (int i = 0; i < 6; i++) {
            v[i] = msg.tryGetPropertyString(tags[i]);
        }
        MapiContactPhysicalAddress a = new MapiContactPhysicalAddress();
        fill(a, v);
        return a;
    }

    private static MapiContactPhysicalAddress readPlain(MapiPropertyCollection properties, long[] tags) {
        String[] v = new String[6];
        for (int i = 0; i < 6; i++) {
            v[i] = text(properties, tags[i]);
        }
        MapiContactPhysicalAddress a = new MapiContactPhysicalAddress();
        fill(a, v);
        return a;
    }

    private static String text(MapiPropertyCollection properties, long tag) {
        // The value is taken as the property's toString(), and an absent tag gives null.
        return properties.containsKey(tag) ? properties.get_Item(tag).toString() : null;
    }

    private static void fill(MapiContactPhysicalAddress a, String[] v) {
        a.setStreet(v[0]);
        a.setCity(v[1]);
        a.setStateOrProvince(v[2]);
        a.setPostalCode(v[3]);
        a.setCountry(v[4]);
        a.setPostOfficeBox(v[5]);
    }

    public MapiContactPhysicalAddress getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(MapiContactPhysicalAddress value) {
        homeAddress = value;
    }

    public MapiContactPhysicalAddress getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(MapiContactPhysicalAddress value) {
        workAddress = value;
    }

    public MapiContactPhysicalAddress getOtherAddress() {
        return otherAddress;
    }

    public void setOtherAddress(MapiContactPhysicalAddress value) {
        otherAddress = value;
    }

    /** Adds a vCard ADR property for each address; label goes into the work address' extended field. */
    void appendTo(BodyData card, String label) {
        // The lines come out in the order work, home, other. Only the work address gets the label,
        // and the other address gets no type parameter.
        add(card, workAddress, "WORK", label);
        add(card, homeAddress, "HOME", null);
        add(card, otherAddress, null, null);
    }

    private static void add(BodyData card, MapiContactPhysicalAddress address, String type, String extended) {
        // An address counts as empty only when all its text fields, including the full address and
        // the country code, are null or "". Its mailing flag alone does not make it count.
        if (address == null || address.isEmpty()) {
            return;
        }
        VCardProperty property = new VCardProperty();
        property.setName("ADR");
        String[] parameters = type == null ? new String[0] : new String[] {type};
        // For example, a work mailing address gets the parameters {"WORK", "PREF"}, and an other
        // mailing address gets just {"PREF"}.
        if (address.isMailingAddress()) {
            String[] withPref = new String[parameters.length + 1];
            System.arraycopy(parameters, 0, withPref, 0, parameters.length);
            withPref[parameters.length] = "PREF";
            parameters = withPref;
        }
        property.setParameters(parameters);
        property.setValueWithEncoding(address.toVCardValue(extended));
        card.addItem(property);
    }

    void writeToMessage(MapiMessage message) {
        // The flag 1 or 0 picks the Unicode or the 8-bit string format for the plain-tag values.
        int unicode = message.isStoreUnicodeOk() ? 1 : 0;
        writePlain(message, homeAddress, HOME_TAGS, unicode);
        writePlain(message, otherAddress, OTHER_TAGS, unicode);
        MapiContactPhysicalAddress[] all = {homeAddress, workAddress, otherAddress};
        if (workAddress != null) {
            String[] w = values(workAddress);
            for (int i = 0; i < 6; i++) {
                setNamed(message, w[i], WORK_IDS[i]);
            }
        }
        // Only the first flagged address counts. If both home and other are flagged, mailing
        // becomes 1 (home).
        long mailing = 0;
        for (int i = 0; i < 3; i++) {
            if (all[i] == null) {
                continue;
            }
            setNamed(message, all[i].getAddress(), ADDRESS_IDS[i]);
            setNamed(message, all[i].getCountryCode(), COUNTRY_CODE_IDS[i]);
            if (all[i].isMailingAddress() && mailing == 0) {
                mailing = i + 1;
            }
        }
        // This value is written even when it is 0, so a message with no flagged address gets 0
        // here.
        message.setNamedInt32Property((int) mailing, POSTAL_ADDRESS_ID, PropertyGuid.toUUID(KnownPropertySets.ADDRESS.getGuid()));
    }

    private static String[] values(MapiContactPhysicalAddress a) {
        return new String[] {a.getStreet(), a.getCity(), a.getStateOrProvince(), a.getPostalCode(), a.getCountry(),
                a.getPostOfficeBox()};
    }

    private static void writePlain(MapiMessage message, MapiContactPhysicalAddress a, long[] tags, int unicode) {
        if (a == null) {
            return;
        }
        String[] v = values(a);
        for (int i = 0; i < 6; i++) {
            // Null fields are not written, so a value already in the message for that tag stays as
            // it is.
            if (v[i] != null) {
                message.setPropertyValue(tags[i], v[i], unicode);
            }
        }
    }

    private static void setNamed(MapiMessage message, String value, int id) {
        if (value != null) {
            // Named string values are stored as UTF-16LE bytes with type 0x001F, in the ADDRESS
            // property set. A null value writes nothing.
            message.setNamedPropertyData(0x001F, value.getBytes(StandardCharsets.UTF_16LE), id, PropertyGuid.toUUID(KnownPropertySets.ADDRESS.getGuid()));
        }
    }
}
