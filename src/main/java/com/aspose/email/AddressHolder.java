/*
 * Plain mutable holder for an email address, a display name and an array of ResponseMessage
 * recipients, set through package-level setters.
 */
package com.aspose.email;

class AddressHolder
{
	final void setEmailAddress(String value)
	{
		emailAddress = value;
	}
	
	final void setDisplayName(String value)
	{
		displayName = value;
	}
	
	final ResponseMessage[] getRecipients()
	{
		return recipients;
	}
	
	final void setRecipients(ResponseMessage[] value)
	{
		recipients = value;
	}

	private ResponseMessage[] recipients;
	private String displayName;
	private String emailAddress;	
}
