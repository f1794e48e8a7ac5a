/*
 * Plain data holder for the fields of a calendar event gadget, with one getter and setter per
 * field. Strings start as null and the width and height start at 0.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * A gadget of a Google Calendar event (the gadget object of the calendar API).
 */
public class Gadget {
    private String title;
    private String type;
    private String link;
    private String iconLink;
    private int width;
    private int height;
    private String display;
    /**
     * Created with the object and has no setter, so callers add preferences to the dictionary that
     * getPreferences returns.
     */
    private Dictionary<String, String> preferences = new Dictionary<String, String>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String value) {
        this.link = value;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String value) {
        this.iconLink = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String value) {
        this.display = value;
    }

    /**
     * Returns the live dictionary, not a copy, so changes made through it stay on this gadget.
     */
    public Dictionary<String, String> getPreferences() {
        return preferences;
    }

}
