package com.aspose.email;

import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * A user configuration object of a mailbox folder: its name, id and the data it holds (a
 * dictionary, XML data and binary data).
 */
public class UserConfiguration
{
    private final UserConfigurationName userConfigurationName;
    /**
     * The table is created once and never replaced; callers edit it in place.
     */
    private final Hashtable dictionary = new Hashtable();
    private String id;
    /**
     * Both arrays are stored as given and returned as the same reference, not a copy.
     */
    private byte[] xmlData;
    private byte[] binaryData;

    public UserConfiguration(UserConfigurationName userConfigurationName)
    {
        this.userConfigurationName = userConfigurationName;
    }

    public UserConfigurationName getUserConfigurationName()
    {
        return userConfigurationName;
    }

    /** The item id of the object on the server; null for an object not saved yet. */
    public String getId()
    {
        return id;
    }

    void setId(String value)
    {
        this.id = value;
    }

    public byte[] getXmlData()
    {
        return xmlData;
    }

    public void setXmlData(byte[] value)
    {
        this.xmlData = value;
    }

    public byte[] getBinaryData()
    {
        return binaryData;
    }

    public void setBinaryData(byte[] value)
    {
        this.binaryData = value;
    }

    /** The dictionary of the object. */
    public Hashtable getDictionary()
    {
        return dictionary;
    }

    /**
     * Returns the same table as getDictionary, not a copy.
     */
    Hashtable getDictionaryInternal()
    {
        return dictionary;
    }

    /** The entries of the dictionary, as key/value entries. */
    List getEntries()
    {
        // Each call builds a new list of new entries, so changing the list leaves the dictionary
        // unchanged. The order follows the iteration of the Hashtable.
        List<DictionaryEntry> entries = new ArrayList<DictionaryEntry>();
        for (KeyValuePair<Object, Object> pair : dictionary)
        {
            entries.add(new DictionaryEntry(pair.getKey(), pair.getValue()));
        }
        return entries;
    }
}
