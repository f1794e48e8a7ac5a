package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.StringEncoder;

/**
 * A PT_OBJECT property (the data object of an attachment): an embedded message or an OLE document.
 * Its properties are the streams of the object's storage, named by stream name.
 */
public class MapiObjectProperty extends MapiProperty
{
    // PR_ATTACH_DATA_OBJ
    static final long ATTACH_DATA_OBJECT = 0x3701000DL;
    private static final String OLE10_NATIVE = "\u0001Ole10Native";

    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    private OleDocumentFormat format = OleDocumentFormat.getUnknown();
    private String className;
    private Object dataFormat;

    MapiObjectProperty(long tag)
    {
        super(tag);
    }

    /** The data object of an attachment that embeds the given message. */
    MapiObjectProperty(MapiMessage message)
    {
        super(ATTACH_DATA_OBJECT);
        MemoryStream stream = new MemoryStream();
        message.saveMsgTo(stream);
        setData(stream.toArray());
        for (MapiProperty p : message.getProperties().getValues())
        {
            properties.set_Item(p.getTag(), p);
        }
        format = OleDocumentFormat.getMicrosoftOutlookMessage();
    }

    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /** The storage the object's streams are read into. */
    MapiPropertyCollection getStorage()
    {
        return properties;
    }

    public OleDocumentFormat getOleDocumentFormat()
    {
        return format;
    }

    void setFormat(OleDocumentFormat value)
    {
        format = value == null ? OleDocumentFormat.getUnknown() : value;
    }

    void setDocumentFormat(OleDocumentFormat value)
    {
        setFormat(value);
    }

    public boolean isOutlookMessage()
    {
        return OleDocumentFormat.getMicrosoftOutlookMessage().equals(format);
    }

    /** The embedded message; null when the object holds no message data. */
    public MapiMessage toMapiMessage()
    {
        return MapiMessage.readEmbedded(this);
    }

    void setRawData(byte[] value)
    {
        setData(value);
    }

    void setOleData(byte[] value)
    {
        setData(value);
    }

    void setObjectData(byte[] value)
    {
        setData(value);
    }

    void setClassName(String value)
    {
        className = value;
    }

    String getClassName()
    {
        return className;
    }

    void setDataFormat(Object value)
    {
        dataFormat = value;
    }

    Object getDataFormat()
    {
        return dataFormat;
    }

    /**
     * The label of an OLE package (the \u0001Ole10Native stream: a 4-byte size, a 2-byte
     * signature, then the zero-terminated label); null when the object is no package.
     */
    public String getDocumentName()
    {
        for (MapiProperty p : properties.getValues())
        {
            if (OLE10_NATIVE.equals(p.getName()) && p.getData() != null && p.getData().length > 6)
            {
                byte[] data = p.getData();
                int end = 6;
                while (end < data.length && data[end] != 0)
                {
                    end++;
                }
                byte[] label = new byte[end - 6];
                System.arraycopy(data, 6, label, 0, label.length);
                return com.aspose.email.internal.text.StringEncoder.getDefault().getString(label);
            }
        }
        return null;
    }

    /** A writer that copies an entry of the object's storage into the object's properties. */
    PropertyStreamWriter getStreamWriter(String name)
    {
        return new PropertyStreamWriter(name);
    }

    /**
     * The property stream of the message embedded in this object: the 24-byte header of an
     * embedded message (no trailing reserved bytes) followed by the records.
     */
    MemoryStream serialize(MapiMessage message)
    {
        MapiMessagePropertyStream stream = new MapiMessagePropertyStream(message.getProperties());
        byte[] full = stream.save(message.getRecipients().size(), message.getAttachments().size()).toArray();
        byte[] data = new byte[full.length - 8];
        System.arraycopy(full, 0, data, 0, 24);
        System.arraycopy(full, 32, data, 24, full.length - 32);
        return new MemoryStream(data);
    }
}
