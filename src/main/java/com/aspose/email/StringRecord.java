/*
 * Fills a record of six strings from an XML reader. Each start element whose local name appears in
 * fieldKeys has its value read as a String into the field at that name's position. Reading stops
 * at the end element named StringConstants.recordElementName, and fields that never appear stay
 * null.
 */
package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;

final class StringRecord
{
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;
    private String sixth;
    
    private StringRecord() { }

    static StringRecord read(XmlNodeReader reader)
    {
        Arguments.requireNotNull(reader, StringDecoder.decode(new byte[]{}));
        StringRecord record = new StringRecord();
        
        do
        {
            // The reader advances before the first check, so the node it sits on when read is
            // called is skipped.
            reader.advance();
            // Only node type 1 is matched against the keys; every other node is passed over.
            if (reader.getNodeType() == 1)
            {
                // An index outside 0 to 5 matches no case, so unknown elements are ignored.
                switch (fieldKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                        record.setFirst(reader.readValue(String.class));
                        break;
                    
                    case 1:
                        record.setSecond(reader.readValue(String.class));
                        break;
                    
                    case 2:
                        record.setThird(reader.readValue(String.class));
                        break;
                    
                    case 3:
                        record.setFourth(reader.readValue(String.class));
                        break;
                    
                    case 4:
                        record.setFifth(reader.readValue(String.class));
                        break;
                    
                    case 5:
                        record.setSixth(reader.readValue(String.class));
                        break;
                }
            }
        }
        while (!reader.isEndElementOf(10, StringConstants.recordElementName));
        return record;
    }
    
    final void setFirst(String value)
    {
        first = value;
    }
    
    final void setSecond(String value)
    {
        second = value;
    }
    
    final void setThird(String value)
    {
        third = value;
    }
    
    final void setFourth(String value)
    {
        fourth = value;
    }
    
    final void setFifth(String value)
    {
        fifth = value;
    }
    
    final void setSixth(String value)
    {
        sixth = value;
    }

    /**
     * The order of these names decides the target: the first name feeds setFirst, and so on
     * through the sixth, which feeds setSixth.
     */
    private static final KeywordSet fieldKeys = new KeywordSet(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
