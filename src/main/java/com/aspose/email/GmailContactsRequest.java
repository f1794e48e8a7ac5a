package com.aspose.email;

class GmailContactsRequest extends Attributes
{
    public GmailContactsRequest(final String path, final HeaderCollection list)
    {
    	super(path, list);
    }
}
