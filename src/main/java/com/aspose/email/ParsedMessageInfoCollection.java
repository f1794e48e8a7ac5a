/*
 * Turns an array of ResponseMessage objects into a collection holding one ParsedMessageInfo for
 * each message that ParsedMessageInfo.parse reports as recognized.
 */
package com.aspose.email;

final class ParsedMessageInfoCollection extends ExchangeMessageInfoCollection
{

    /// <summary>
    /// Initializes a new instance of the ParsedMessageInfoCollection class
    /// </summary>
    public ParsedMessageInfoCollection()
    {
    }

    static ParsedMessageInfoCollection parseAll(ResponseMessage[] entries)
    {
        ParsedMessageInfoCollection collection = new ParsedMessageInfoCollection();
        // Null or empty input yields an empty collection, never null.
        if (entries == null || entries.length == 0)
            return collection;

        // An exception ends the whole loop, but messages already added stay in the returned
        // collection.
        try
        {
            for (ResponseMessage message : entries)
            {
                ParsedMessageInfo[] info = new ParsedMessageInfo[] { null };
                boolean res = ParsedMessageInfo.parse(message, info);
                ParsedMessageInfo messageInfo = info[0];
                if (res)
                    collection.addItem(messageInfo);
            }
        }
        catch (RuntimeException ex)
        {
        }
        return collection;
    }
}
