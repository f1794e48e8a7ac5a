package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A distribution list of a MAPI store: its name and the entry ids of its members.
 */
public final class MapiDistributionList extends MapiMessageItemBase {
    static final String MESSAGE_CLASS = "IPM.DistList";
    // named ids in the address property set
    private static final int LIST_NAME = 0x8053;
    /**
     * Named ids in the address property set, resolved through the message's own mapping.
     */
    private static final int ONE_OFF_MEMBERS = 0x8054;
    private static final int MEMBERS = 0x8055;

    private String displayName;
    private final List<byte[]> members = new List<byte[]>();
    private final List<byte[]> oneOffMembers = new List<byte[]>();

    public MapiDistributionList() {
        setStringProperty(PR_MESSAGE_CLASS, MESSAGE_CLASS);
    }

    MapiDistributionList(MapiMessage msg) {
        // Null is passed to super first so that requireNotNull below reports the missing argument,
        // rather than getProperties failing on null.
        super(msg == null ? null : msg.getProperties());
        Arguments.requireNotNull(msg, "msg");
        // The message's mapping object is stored, not a new one, so the named tags read below stay
        // valid.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        codePage = msg.codePage;
        displayName = msg.tryGetPropertyString(msg.getNamedPropertyTag(LIST_NAME));
        readEntries(msg, MEMBERS, members);
        readEntries(msg, ONE_OFF_MEMBERS, oneOffMembers);
    }

    private static void readEntries(MapiMessage msg, int id, List<byte[]> target) {
        MapiProperty property = msg.getProperty(msg.getNamedPropertyTag(id));
        // Without the property, the member lists stay empty.
        if (property == null || property.getMVEntries() == null) {
            return;
        }
        for (Object entry : property.getMVEntries()) {
            // Entries that are not byte arrays are dropped.
            if (entry instanceof byte[]) {
                target.addItem((byte[]) entry);
            }
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    /** Entry ids of the members that are address book or contact entries. */
    public List<byte[]> getMembers() {
        // This is the live list; adding or removing members changes this item.
        return members;
    }

    /** One-off entry ids of the members given by address only. */
    public List<byte[]> getOneOffMembers() {
        return oneOffMembers;
    }
}
