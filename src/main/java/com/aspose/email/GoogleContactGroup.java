/*
 * Holds the id, title, description and last update time of a Google contact group as plain fields.
 * No setter checks or converts its value, so null and empty values are kept as given.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A contact group of a Google account.
 */
public class GoogleContactGroup {
    private String id;
    private String title;
    private String description;
    /**
     * This field stays null until setUpdated is called.
     */
    private DateTime updated;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public DateTime getUpdated() {
        return updated;
    }

    public void setUpdated(DateTime value) {
        this.updated = value;
    }

}
