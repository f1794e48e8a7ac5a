package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;

/// <summary>
/// Represents a base class for a MHT document parts.
/// </summary>
class MimePart 
{
    private ContentType contentType;
    private ContentDisposition contentDisposition;
    private String mediaType;
    private String fileName;
    private String encoding;
    private String description;
    private long size;
    private int lineCount;
    private int depth;

    final ContentType getContentType()
    {
        return contentType;
    }
    final void setContentType(ContentType value)
    {
        contentType = value;
    }


    final ContentDisposition getContentDisposition()
    {
        return contentDisposition;
    }
    final void setContentDisposition(ContentDisposition value)
    {
        contentDisposition = value;
    }


    /// <summary>
    /// Gets or sets the media type.
    /// </summary>
    /// <value>The media type.</value>
    final String getMediaType()
    {
        return mediaType;
    }
    final void setMediaType(String value)
    {
        mediaType = value;
    }


    /// <summary>
    /// Gets or sets the filename for the stored content, an attachment filename or blank string.
    /// </summary>
    /// <value>The filename.</value>
    final String getFileName()
    {
        return fileName;
    }
    final void setFileName(String value)
    {
        fileName = value;
    }

    /// <summary>
    /// Sets the description.
    /// </summary>
    /// <value>The attachment content-description.</value>
    final void setDescription(String value)
    {
        description = value;
    }

    /// <summary>
    /// Sets the encoding.
    /// </summary>
    /// <value>The encoding.</value>
    final void setEncoding(String value)
    {
        encoding = value;
    }

    final void setSize(long value)
    {
        size = value;
    }

    final void setLineCount(int value)
    {
        lineCount = value;
    }

    final void setDepth(int value)
    {
        depth = value;
    }

    /// <summary>
    /// Gets the encoding kind.
    /// </summary>
    /// <returns>The encoding kind.</returns>
    final int getEncodingKind()
    {
        if (StringHelper.isNullOrEmpty(encoding))
            return 3;
    
        switch (encodingTable.indexOf(StringHelper.toLowerInvariant(encoding)))
        {
            case 0:
                return 1;

            case 1:
                return 0;

            case 2:
                return 2;
        }

        return 3;
    }

    private static final KeywordSet encodingTable = new KeywordSet(
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
    );
}
