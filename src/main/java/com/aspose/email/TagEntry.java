package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;

final class TagEntry
{
    private String name;
    private String value;
    private static final KeywordSet ENTRY_KEYS = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /// <summary>
    /// Prevents a default instance of the <see cref="TagEntry"/> class from being created.
    /// </summary>
    private TagEntry()
    {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="TagEntry"/> class.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    TagEntry(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    /// <summary>
    /// Reads the specified reader.
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <returns>TagEntry.</returns>
    static TagEntry read(ProtoReader reader)
    {
        Arguments.requireNotNull(reader, StringDecoder.decode(new byte[]{}));
        TagEntry result = new TagEntry();

        do
        {
            reader.advance();
            if (reader.getNodeType() == 1)
            {
                switch (ENTRY_KEYS.indexOf(reader.getLocalName()))
                {
                    case 0:
                        result.setName(reader.readValue(String.class));
                        break;

                    case 1:
                        result.setValue(reader.readValue(String.class));
                        break;

                    default:
                        break;
                }
            }
        } while (!reader.isEndElementOf(10, StringConstants.tagEntryElement));

        return result;
    }

    /// <summary>
    /// Sets the name.
    /// </summary>
    /// <param name="value">The value.</param>
    final void setName(String value)
    {
        this.name = value;
    }

    /// <summary>
    /// Sets the value.
    /// </summary>
    /// <param name="value">The value.</param>
    final void setValue(String value)
    {
        this.value = value;
    }
}
