package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.exceptions.FormatException;

class LanguageTag
{

    private final int level;
    private final String label;
    /// <summary>
    /// The known labels.
    /// </summary>
    private static final KeywordSet KNOWN_LABELS = new KeywordSet("", "", "", "", "", "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /// <summary>
    /// Initializes a new instance of the <see cref="LanguageTag"/> class.
    /// </summary>
    /// <param name="tag">The tag.</param>
    public LanguageTag(String tag)
    {
        Arguments.requireNotNull(tag, StringDecoder.decode(new byte[]{}));

        level = tag.length() > 2 ? GenderFormatter.parse(StringHelper.substring(tag, 0, tag.length() - 2 - 0)) : 0;
        label = StringHelper.substring(tag, tag.length() - 2);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="LanguageTag"/> class.
    /// </summary>
    /// <param name="label">The label.</param>
    /// <param name="level">The level.</param>
    public LanguageTag(String label, int level)
    {
        this.label = label;
        this.level = level;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="LanguageTag"/> class.
    /// </summary>
    /// <param name="tag">The tag.</param>
    /// <param name="level">The level.</param>
    public LanguageTag(LanguageTag tag, int level)
    {
        this.label = tag.getLabel();
        this.level = level;
    }

    /// <summary>
    /// Gets the label.
    /// </summary>
    /// <returns>String.</returns>
    public final String getLabel()
    {
        return label;
    }

    /// <summary>
    /// Returns a <see cref="System.String"/> that represents this instance.
    /// </summary>
    /// <returns>A <see cref="System.String"/> that represents this instance.</returns>
    @Override
    public String toString()
    {
        TextBuilder result = new TextBuilder();
        if (getLevel() != 0)
        {
            result.appendInt(getLevel());
        }
        result.append(getLabel());
        return result.toString();
    }

    /// <summary>
    /// Determines whether the specified object is equal to this instance.
    /// </summary>
    /// <param name="obj">The object.</param>
    /// <returns>true if the label and level match.</returns>
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!(obj instanceof LanguageTag))
        {
            return false;
        }
        LanguageTag tag = (LanguageTag) obj;
        return (StringHelper.areEqual(tag.getLabel(), getLabel()) && (tag.getLevel() == getLevel()));
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    /// <returns>A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table.</returns>
    @Override
    public int hashCode()
    {
        return ((label == null) ? "" : StringHelper.concat(new String[]{ label, GenderFormatter.format(level) })).hashCode();
    }

    /// <summary>
    /// Gets the rank.
    /// </summary>
    /// <returns>System.Int32.</returns>
    /// <exception cref="AsposeInvalidOperationException">The label is not set</exception>
    /// <exception cref="FormatException">The label is not known</exception>
    final int getRank()
    {
        if (label == null)
        {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        switch (KNOWN_LABELS.indexOf(StringHelper.toLowerInvariant(label)))
        {
            case 0:
                return 1;

            case 1:
                return 2;

            case 2:
                return 3;

            case 3:
                return 4;

            case 4:
                return 5;

            case 5:
                return 6;

            case 6:
                return 7;

            case 7:
                return 8;

            case 8:
                return 9;

            case 9:
                return 10;

            default:
                throw new FormatException(StringHelper.concat(new String[]{}));
        }
    }

    /// <summary>
    /// Gets the slot.
    /// </summary>
    /// <returns>System.Int32.</returns>
    /// <exception cref="AsposeInvalidOperationException">The label is not set</exception>
    /// <exception cref="FormatException">The label is not known</exception>
    final int getSlot()
    {
        if (label == null)
        {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        switch (KNOWN_LABELS.indexOf(StringHelper.toLowerInvariant(label)))
        {
            case 0:
                return 1;

            case 1:
                return 2;

            case 2:
                return 3;

            case 3:
                return 4;

            case 4:
                return 5;

            case 5:
                return 6;

            case 6:
                return 0;

            default:
                throw new FormatException(StringHelper.concat(new String[]{}));
        }
    }

    public int getLevel()
    {
        return level;
    }
    public static final LanguageTag PLAIN = new LanguageTag("", 0);
    public static final LanguageTag BOLD = new LanguageTag("", 0);
    public static final LanguageTag ITALIC = new LanguageTag("", 0);
    public static final LanguageTag UNDERLINE = new LanguageTag("", 0);
    public static final LanguageTag STRIKE = new LanguageTag("", 0);
    public static final LanguageTag CAPS = new LanguageTag("", 0);
    public static final LanguageTag HIDDEN = new LanguageTag("", 0);
}
