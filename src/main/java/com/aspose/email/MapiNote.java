/*
 * Holds a sticky note as plain fields (colour, size, screen position and submit time) on top of a
 * message item. The package-level constructor copies the message properties through the base
 * class, then overwrites a default with each named Int32 value or the submit time the message
 * holds. toMessage goes the other way, writing the fields back as named properties of the note set
 * and writing the submit time only when it was set. Attachments are carried across in both
 * directions.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A sticky note of a MAPI store: text, colour, size and position on the screen.
 */
public final class MapiNote extends MapiMessageItemBase {
    /**
     * The public constructor writes this as the message class.
     */
    static final String MESSAGE_CLASS = "IPM.StickyNote";
    // named ids in the note property set
    private static final int COLOR = 0x8B00;
    private static final int WIDTH = 0x8B02;
    private static final int HEIGHT = 0x8B03;
    private static final int X = 0x8B04;
    private static final int Y = 0x8B05;
    /**
     * A fixed (non-named) tag of type 0x0040, read and written through the date-time accessors.
     */
    private static final long CLIENT_SUBMIT_TIME = 0x00390040L;

    /**
     * Defaults apply whenever the message lacks the property: colour 3, 200 by 166, position 0 and
     * 0, and MinValue as the submit time, which means unset.
     */
    private Integer color = Integer.valueOf(3);
    private int width = 200;
    private int height = 166;
    private int xPosition;
    private int yPosition;
    /**
     * The field keeps its own clone because the constructor and setSubmitTime copy into it with
     * CloneTo instead of replacing it.
     */
    private DateTime submitTime = DateTime.MinValue.Clone();

    public MapiNote() {
        setStringProperty(PR_MESSAGE_CLASS, MESSAGE_CLASS);
    }

    MapiNote(MapiMessage msg) {
        // Java makes super run first, so a null msg reaches the base class as null and only then
        // fails the argument check.
        super(msg == null ? null : msg.getProperties());
        Arguments.requireNotNull(msg, "msg");
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        codePage = msg.codePage;
        // One array serves as the out parameter for every read; a field changes only when the read
        // succeeds, so missing values keep their defaults.
        int[] value = {0};
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(COLOR), value)) {
            color = Integer.valueOf(value[0]);
        }
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(WIDTH), value)) {
            width = value[0];
        }
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(HEIGHT), value)) {
            height = value[0];
        }
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(X), value)) {
            xPosition = value[0];
        }
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(Y), value)) {
            yPosition = value[0];
        }
        // The array starts from the field's instance, and a value that is found is copied into
        // that instance.
        DateTime[] time = {submitTime};
        if (msg.tryGetPropertyDateTime(CLIENT_SUBMIT_TIME, time)) {
            time[0].CloneTo(submitTime);
        }
        for (MapiAttachment attachment : msg.getAttachments()) {
            attachments.addMapiAttachment(attachment);
        }
    }

    @Override
    MapiMessage toMessage() {
        MapiMessage message = super.toMessage();
        java.util.UUID noteSet = com.aspose.email.internal.lang.PropertyGuid.toUUID(KnownPropertySets.NOTE.getGuid());
        // A null colour is written as 3.
        message.setNamedInt32Property(color == null ? 3 : color.intValue(), COLOR, noteSet);
        message.setNamedInt32Property(width, WIDTH, noteSet);
        message.setNamedInt32Property(height, HEIGHT, noteSet);
        message.setNamedInt32Property(xPosition, X, noteSet);
        message.setNamedInt32Property(yPosition, Y, noteSet);
        // MinValue means unset, so no submit time property is written then.
        if (DateTime.op_Inequality(submitTime, DateTime.MinValue)) {
            message.setProperty(MapiProperty.createFromDateTime(CLIENT_SUBMIT_TIME, submitTime));
        }
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment);
        }
        return message;
    }

    /** The HTML body, or null when the note has none. */
    public String getBodyHtml() {
        // The bytes are decoded with the note's encoding; a missing property gives null.
        byte[] html = getPropertyBytes(PR_HTML);
        return html == null ? null : getEncoding().getString(html);
    }

    /** A NoteColor value: 0 blue, 1 green, 2 pink, 3 yellow, 4 white. */
    public Integer getColor() {
        return color;
    }

    public void setColor(Integer value) {
        color = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getXPosition() {
        return xPosition;
    }

    public void setXPosition(int value) {
        xPosition = value;
    }

    public int getYPosition() {
        return yPosition;
    }

    public void setYPosition(int value) {
        yPosition = value;
    }

    DateTime getSubmitTime() {
        return submitTime;
    }

    /**
     * The value is copied into the existing instance, so later changes to the caller's object
     * don't reach the note; a null value throws.
     */
    void setSubmitTime(DateTime value) {
        value.CloneTo(submitTime);
    }
}
