package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents a language tag list.
/// </summary>
class LanguageTagList extends List<LanguageTag>
{

    /// <summary>
    /// Initializes a new instance of the <see cref="LanguageTagList"/> class.
    /// </summary>
    public LanguageTagList()
    {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="LanguageTagList"/> class.
    /// </summary>
    /// <param name="text">The text.</param>
    public LanguageTagList(String text)
    {
        Tokenizer tokenizer = new Tokenizer(text, ",");
        while (tokenizer.hasMoreTokens())
        {
            String item = StringHelper.replace(tokenizer.nextToken(), " ", "");
            addItem(new LanguageTag(item));
        }
    }

    /// <summary>
    /// Returns a <see cref="System.String"/> that represents this instance.
    /// </summary>
    /// <returns>A <see cref="System.String"/> that represents this instance.</returns>
    @Override
    public String toString()
    {
        TextBuilder result = new TextBuilder();

        for (LanguageTag tag : this)
        {
            result.append(tag).append(',');
        }

        if (result.length() > 0)
        {
            return result.substring(0, result.length() - 1);
        }
        else
        {
            return result.toString();
        }
    }
}
