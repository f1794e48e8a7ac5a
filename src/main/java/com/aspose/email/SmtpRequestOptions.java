/*
 * Reads an SMTP extension settings element from a ProtoReader into a new options object. parse
 * stores the name, description and version and hands a details element to parseDetails.
 * parseDetails fills the host, content type, size, maximum size, charset and encoding, and passes
 * a parameters element to parseParameters, which collects key/value pairs. All three share one
 * keyword table, and each ignores elements whose index it does not handle.
 */
package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Container for SMTP extension settings read from XML.
*/
class SmtpRequestOptions
{
    /**
     * Parameter values keyed by each parameter element's key attribute, filled only by
     * parseParameters.
     */
    private Dictionary<String, String> parameters = new Dictionary<String, String>();
    /// 
    ///this class constructor
    /// 
    private SmtpRequestOptions()
    {
    }
    /// 
    ///Parses data from the reader.
    /// 
    ///The reader.
    ///Document node type.
    ///Extension settings.
    static SmtpRequestOptions parse(ProtoReader reader, int type)
    {
        // A null reader is rejected before any state is built.
        Arguments.requireNotNull(reader, StringDecoder.decode(new byte[]{}));
        SmtpRequestOptions set = new SmtpRequestOptions();
        // The reader is advanced before the first test, so the node it sits on at entry is never
        // dispatched. The loop stops once the closing settings element for the given type is
        // reached.
        do
        {
            reader.advance();
            // start element
            if (reader.getNodeType() == 1)
            {
                switch (keywords.indexOf(reader.getLocalName()))
                {
                    case 0:
                        set.setName(reader.readElementValue());
                        break;
                    case 1:
                        set.setDescription(reader.readElementValue());
                        break;
                    case 2:
                        set.setVersion(reader.readElementValue());
                        break;
                    // A details element is read to its end by parseDetails before this loop
                    // resumes.
                    case 3:
                        set.parseDetails(reader);
                        break;
                }
            }
        }
        while (!reader.isEndElementOf(type, StringConstants.settingsElement));

        return set;
    }

    /**
     * Twelve entries whose positions 0 to 11 are the case labels used below: 0-3 in parse, 4-10 in
     * parseDetails and 11 in parseParameters.
     */
    private static final KeywordSet keywords = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    /// 
    ///Parses the nested detail elements.
    /// 
    private void parseDetails(ProtoReader reader)
    {
        // Runs until the closing details element with code 0 is met. Indices 0-3 and 11 are not
        // handled here, so those elements are skipped.
        do
        {
            reader.advance();
            // start element
            if (reader.getNodeType() == 1)
            {
                switch (keywords.indexOf(reader.getLocalName()))
                {
                    // If reading the host raises AsposeArgumentException, a fixed fallback value
                    // is stored instead of failing the whole parse.
                    case 4:
                        try
                        {
                            setHost(reader.readElementValue());
                        }
                        catch (AsposeArgumentException exc)
                        {
                            setHost(StringDecoder.decode(new byte[]{}));
                        }

                        break;
                    case 5:
                        setContentType(reader.readElementValue());
                        break;
                    case 6:
                        setSize(reader.readValue(Integer.class).intValue());
                        break;
                    case 7:
                        setMaxSize(reader.readValue(Integer.class).intValue());
                        break;
                    // Charset values follow the same fallback rule as the host.
                    case 8:
                        try
                        {
                            setCharset(reader.readElementValue());
                        }
                        catch (AsposeArgumentException exc)
                        {
                            setCharset(StringDecoder.decode(new byte[]{}));
                        }

                        break;
                    case 9:
                        setEncoding(reader.readElementValue());
                        break;
                    case 10:
                        parseParameters(reader);
                        break;
                }
            }
        }
        while (!reader.isEndElementOf(0, StringConstants.detailsElement));
    }


    /// 
    ///Parses parameters data.
    /// 
    ///The reader positioned on the parameters element.
    private void parseParameters(ProtoReader reader)
    {
        // The reader's prefix is mapped to the node code that identifies the matching closing
        // parameters element.
        int parentNode = MailHelper.codeForName(reader.getPrefix());
        // Children are read only when hasNext reports false; otherwise nothing is collected.
        if (!reader.hasNext())
        {
            do
            {
                reader.advance();

                if (reader.isAtStartElement())
                {
                    // A start element for which hasNext is true is skipped without dispatch.
                    if (reader.hasNext())
                        continue;
                    switch (keywords.indexOf(reader.getLocalName()))
                    {
                        case 11:
                            // Each matching element contributes its key attribute as the key and
                            // its element text as the value.
                            parameters.addItem(reader.getAttributeValue(StringConstants.keyAttribute), reader.readElementValue());
                            break;
                    }
                }
            }
            while (!reader.isEndElementOf(parentNode, StringConstants.parametersElement));
        }
    }


    final void setName(String value)
    {
        name = value;
    }

    final void setDescription(String value)
    {
        description = value;
    }

    final void setVersion(String value)
    {
        version = value;
    }

    final void setHost(String value)
    {
        host = value;
    }

    private String name;
    private String description;
    private String version;
    private String host;

    private String contentType;
    /// 
    ///Supported Content-Type header values.
    /// 
    final String getContentType()
    {
        return contentType;
    }
    final void setContentType(String value)
    {
        contentType = value;
    }
    private String charset;
    /// 
    ///Supported Charset values.
    /// 
    final void setCharset(String value)
    {
        charset = value;
    }
    private String encoding;
    /// 
    ///Provides supported encoding information, if any.
    /// 
    final void setEncoding(String value)
    {
        encoding = value;
    }
    private int size;
    /// 
    ///Provides messages size support information.
    /// 
    final void setSize(int value)
    {
        size = value;
    }
    private int maxSize;
    /// 
    ///Provides maximal size of the message.
    /// 
    final void setMaxSize(int value)
    {
        maxSize = value;
    }
    /// 
    ///Creates a header from the content type.
    /// 
    ///The header.
    final SmtpHeader toHeader()
    {
        // Builds a header with code 0, the stored content type and null as the last argument, so
        // it reflects whatever parseDetails last stored.
        return new SmtpHeader(0, getContentType(), null);
    }
}
