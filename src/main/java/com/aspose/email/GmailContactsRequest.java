/*
 * Passes a path and header collection to Property unchanged.
 */
package com.aspose.email;

class GmailContactsRequest extends Property
{
    public GmailContactsRequest(final String path, final HeaderCollection list)
    {
    	super(path, list);
    }
}
