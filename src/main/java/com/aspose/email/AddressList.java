/*
 * Parses a comma-separated address string into AddressItem entries and writes them back as one
 * comma-joined string, each item passed through HeaderUtil's text conversion and formatting.
 */
package com.aspose.email;

import com.aspose.email.internal.common.AddressItem;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class AddressList
{
	private final List<AddressItem> items = new List<AddressItem>();
	
	public AddressList()
	{
	}
	
    public AddressList(final String value)
    {
        // Each token is unquoted before it is wrapped; if the tokenizer yields nothing the list
        // stays empty.
        Tokenizer tokenizer = new Tokenizer(value, ",");
        while (tokenizer.hasMoreTokens()) {
        	String formattedValue = HeaderUtil.unquote(tokenizer.nextToken());
        	AddressItem item = new AddressItem(formattedValue);
            items.addItem(item);
        }
    }
    
    @Override
	public String toString() {
        TextBuilder builder = new TextBuilder();
        for (AddressItem item : items) {
        	Object source = HeaderUtil.toText(item);
        	builder.append(HeaderUtil.format(source)).append(',');
        }

        // drop the trailing separator
        if (builder.getLength() > 0) {
            // Items formatted as A and B build A,B, here and are cut to A,B.
            return builder.substring(0, builder.getLength() - 1);
        }

        // Reached only when nothing was appended, so the result is empty.
        return builder.toString();
	}
}
