package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// A part that itself contains child parts.
/// </summary>
class MimePartContainer extends MimePart 
{
    private volatile List<MimePart> children = new List<MimePart>();
    private volatile String boundary = StringHelper.EMPTY;
    private final Dictionary<String, String> headers = new Dictionary<String, String>();
    private final List<String> preamble = new List<String>();
    private final List<String> epilogue = new List<String>();

    /// <summary>
    /// Gets the child parts of the container.
    /// </summary>
    /// <value>The child parts.</value>
    final List<MimePart> getChildren()
    {
        return children;
    }

    /// <summary>
    /// Gets the part with the specified name in the document tree.
    /// </summary>
    /// <param name="name">Name of the <see cref="MimePart">MimePart</see>.</param>
    /// <returns><see cref="MimePart">MimePart</see> with the specified name, or null if not found.</returns>
    final MimePart findByName(String name)
    {
        for (MimePart part : getChildren())
        {
            MimePartContainer container = Bits.asType(part, MimePartContainer.class);
            if (container != null)
            {
                MimePart res = container.findByName(name);
                if (res != null)
                    return res;
            }
            else
            {
                if (part.getContentType() != null && StringHelper.areEqual(part.getContentType().getName(), name))
                    return part;
            }
        }
        return null;
    }

    final MimePart findByMediaType(String mediaType)
    {
        for (MimePart part : getChildren())
        {
            MimePartContainer container = Bits.asType(part, MimePartContainer.class);
            if (container != null)
            {
                MimePart res = container.findByMediaType(mediaType);
                if (res != null)
                    return res;
            }
            else
            {
                if (StringHelper.areEqual(part.getMediaType(), mediaType))
                    return part;
            }
        }
        return null;
    }
}
