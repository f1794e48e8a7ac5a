/*
 * A property whose text form puts its parameters between a begin marker and an end marker, each
 * followed by a colon and the property name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class MailAddressPair extends Property
{

    public MailAddressPair(String kind)
    {
        super(kind);
    }

    public MailAddressPair(String kind, HeaderCollection headers)
    {
        super(kind, headers);
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.append(beginToken);
        builder.append(':');
        // The name is written twice, after the begin token and again after the end token, so the
        // opening and closing markers carry the same name.
        builder.append(getName());
        builder.append(HeaderUtil.empty);
        builder.append(getParameters());
        builder.append(endToken);
        builder.append(':');
        builder.append(getName());
        builder.append(HeaderUtil.empty);
        return builder.toString();
    }
}
