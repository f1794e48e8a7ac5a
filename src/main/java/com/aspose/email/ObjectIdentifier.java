package com.aspose.email;

import java.util.LinkedHashMap;

/**
 * The identifiers of an item in the services it was read from or saved to: its value in the
 * service it came from, its EWS item id, and further ids by name.
 */
public class ObjectIdentifier
{
    private String value;
    private String ewsId;
    private String sourceId;
    private String changeKey;
    private String folderId;
    private String webDavId;
    /**
     * Keeps insertion order; setting an existing name replaces its id and keeps its position.
     */
    private final LinkedHashMap<String, String> ids = new LinkedHashMap<String, String>();

    public ObjectIdentifier()
    {
    }

    /** The id of the item in the service it was read from. */
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /** The id of the item on an Exchange server (EWS ItemId). */
    public String getEWSId()
    {
        return ewsId;
    }

    public void setEWSId(String value)
    {
        ewsId = value;
    }

    /** The id of the item in the service it was read from, as a Google contact id. */
    public String getGoogleId()
    {
        // Returns the same field as getValue: there is no separate Google id, and no setter for
        // one.
        return value;
    }

    /** The id of the item on a WebDAV server (its URL). */
    public String getWebDavId()
    {
        return webDavId;
    }

    public void setWebDavId(String value)
    {
        webDavId = value;
    }

    /** The id of the item the item was copied from. */
    public String getSourceId()
    {
        return sourceId;
    }

    public void setSourceId(String value)
    {
        sourceId = value;
    }

    /** The change key of the item's version on the server. */
    public String getChangeKey()
    {
        return changeKey;
    }

    public void setChangeKey(String value)
    {
        changeKey = value;
    }

    /** The id of the folder that holds the item. */
    public String getFolderId()
    {
        return folderId;
    }

    public void setFolderId(String value)
    {
        folderId = value;
    }

    /** The id registered under the given name, or null. */
    String get(String name)
    {
        // Only ids stored through set are found here, not the named fields above.
        return ids.get(name);
    }

    void set(String name, String id)
    {
        ids.put(name, id);
    }

    @Override
    public String toString()
    {
        // Prefers value and falls back to the EWS id; null when both are null.
        return value != null ? value : ewsId;
    }
}
