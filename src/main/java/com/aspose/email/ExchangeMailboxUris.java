/*
 * Implements the folder-URI accessors of ExchangeMailboxInfo by storing each well-known folder's
 * URI in the type slot of its own MailAddressEntry field. Every getter reads getType and every
 * setter calls setType on the same entry. A setter therefore changes the existing object rather
 * than replacing it. The entries are created with the instance, before any setter can run, and
 * getEntries hands the same objects out as an array.
 */
package com.aspose.email;

class ExchangeMailboxUris extends ExchangeMailboxInfo
{
	/**
	 * Each field is built once per instance from a pair of decoded constants and is never
	 * reassigned; only its type changes, through the matching setter, so any reference to an entry
	 * sees later URI updates.
	 */
	private MailAddressEntry calendar = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry contacts = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry deletedItems = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry drafts = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry inbox = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry journal = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry notes = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry outbox = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry sentItems = new MailAddressEntry(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}));
	private MailAddressEntry tasks = new MailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private MailAddressEntry submission = new MailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private MailAddressEntry root = new MailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private MailAddressEntry junkEMails = new MailAddressEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public ExchangeMailboxUris()
	{
	}

	  /**
	   * A new array is allocated on every call, but its elements are the live field objects in the
	   * order calendar, contacts, deletedItems, drafts, inbox, journal, notes, outbox, sentItems,
	   * tasks, submission, root. Changing an element through the array is the same as calling that
	   * folder's setter, and reordering this list changes what any code indexing into it gets.
	   */
	  final com.aspose.email.MailAddressEntry[] getEntries()
	{
		return new com.aspose.email.MailAddressEntry[] { calendar, contacts, deletedItems, drafts, inbox, journal, notes, outbox, sentItems, tasks, submission, root};

	}

	 /**
	  * The URI is the entry's type, so this returns whatever setCalendarUri last stored, or the
	  * type the entry was built with if no setter has run.
	  */
	 @Override
	 public String getCalendarUri()
	{
		return calendar.getType();
	}

	 /**
	  * Writes into the shared calendar entry, so the change also shows through getEntries.
	  */
	 @Override
	 public void setCalendarUri(String value)
	{
		calendar.setType(value);
	}

	 @Override
	 public String getContactsUri()
	{
		return contacts.getType();
	}
	 @Override
	public void setContactsUri(String value)
	{
		contacts.setType(value);
	}

	 @Override
	 public String getDeletedItemsUri()
	{
		return deletedItems.getType();
	}
	 @Override
	public void setDeletedItemsUri(String value)
	{
		deletedItems.setType(value);
	}

	 @Override
	public String getDraftsUri()
	{
		return drafts.getType();
	}
	 @Override
	public void setDraftsUri(String value)
	{
		drafts.setType(value);
	}

	 @Override
	public String getInboxUri()
	{
		return inbox.getType();
	}
	 @Override
	public void setInboxUri(String value)
	{
		inbox.setType(value);
	}

	 @Override
	public String getJournalUri()
	{
		return journal.getType();
	}
	 @Override
	public void setJournalUri(String value)
	{
		journal.setType(value);
	}
	 @Override
	public String getSubmissionUri()
	{
		return submission.getType();
	}
	 @Override
	public void setSubmissionUri(String value)
	{
		submission.setType(value);
	}

	 @Override
	public String getNotesUri()
	{
		return notes.getType();
	}
	 @Override
	public void setNotesUri(String value)
	{
		notes.setType(value);
	}

	 @Override
	public String getOutboxUri()
	{
		return outbox.getType();
	}
	 @Override
	public void setOutboxUri(String value)
	{
		outbox.setType(value);
	}

	 @Override
	public String getRootUri()
	{
		return root.getType();
	}
	 @Override
	public void setRootUri(String value)
	{
		root.setType(value);
	}

	 @Override
	public String getSentItemsUri()
	{
		return sentItems.getType();
	}
	 @Override
	public void setSentItemsUri(String value)
	{
		sentItems.setType(value);
	}

	 @Override
	public String getTasksUri()
	{
		return tasks.getType();
	}
	 @Override
	public void setTasksUri(String value)
	{
		tasks.setType(value);
	}

	@Override
	public String getJunkeMailsUri()
	{
		return junkEMails.getType();
	}
	
	@Override
	public void setJunkeMailsUri(String value)
	{
		junkEMails.setType(value);
	}
}
