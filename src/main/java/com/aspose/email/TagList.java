/*
 * Builds a list of tag entries by walking a ProtoReader until the end of the list element, handing
 * each entry element to TagEntry.read.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class TagList
{

    private final List<TagEntry> items = new List<TagEntry>();

    /// <summary>
    /// Reads the specified reader.
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <returns>TagList.</returns>
    static TagList read(ProtoReader reader)
    {
        Arguments.requireNotNull(reader, StringDecoder.decode(new byte[]{}));
        TagList result = new TagList();

        // The reader is advanced before any test, so the node it is on when read is called is
        // never examined.
        do
        {
            reader.advance();

            if ((reader.getNodeType() == 1) && StringConstants.tagEntryElement.equals(reader.getLocalName()))
            {
                result.getItems().addItem(TagEntry.read(reader));
            }
        } while (!reader.isEndElementOf(10, StringConstants.tagListElement));

        return result;
    }

    /// <summary>
    /// Gets the items.
    /// </summary>
    /// <returns>List&lt;TagEntry&gt;.</returns>
    final List<TagEntry> getItems()
    {
        // Returns the live list, so entries added by read or by callers stay in this instance.
        return items;
    }
}
