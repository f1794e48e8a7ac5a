/*
 * Stores each folder location of an ExchangeMailboxInfo as a plain string field, with every
 * overridden getter returning exactly what its setter last stored and null before any set. No
 * value is checked, parsed or derived from another, so the URIs are independent of one another.
 */
package com.aspose.email;

class MailboxFolderUris  extends ExchangeMailboxInfo 
{
 
  /**
   * Unlike the other backing fields this one has package access, so code in the same package can
   * assign it directly without going through setCalendarUri.
   */
  String calendarUri;
 
  public MailboxFolderUris()
  {
  }
 
  @Override
  public String getCalendarUri() {
    return this.calendarUri;
  }
  @Override
  public void setCalendarUri(String value) { this.calendarUri = value; }

  @Override
  public String getContactsUri()
  {
    return this.contactsUri;
  }
  @Override
  public void setContactsUri(String value) {
    this.contactsUri = value; } 
   private String contactsUri;

  @Override
  public String getDeletedItemsUri()
  {
    return this.deletedItemsUri;
  }
  @Override
  public void setDeletedItemsUri(String value) { this.deletedItemsUri = value; }

  private String deletedItemsUri;

  @Override
  public String getDraftsUri()
  {
    return this.draftsUri;
  }
  @Override
  public void setDraftsUri(String value) {
    this.draftsUri = value; } 
  private String draftsUri;

  @Override
  public String getInboxUri()
  {
    return this.inboxUri;
  }
  @Override
  public void setInboxUri(String value) { this.inboxUri = value; }

  private String inboxUri;

  @Override
  public String getJournalUri()
  {
    return this.journalUri;
  }
  @Override
  public void setJournalUri(String value) { this.journalUri = value; }

  private String journalUri;

  @Override
  public String getSubmissionUri()
  {
    return this.submissionUri;
  }
  @Override
  public void setSubmissionUri(String value) {
    this.submissionUri = value; } 
  private String submissionUri;

  @Override
  public String getNotesUri()
  {
    return this.notesUri;
  }
  @Override
  public void setNotesUri(String value) { this.notesUri = value; }

  private String notesUri;

  @Override
  public String getOutboxUri()
  {
    return this.outboxUri;
  }
  @Override
  public void setOutboxUri(String value) {
    this.outboxUri = value; } 

  private String outboxUri;
  /**
   * The root URI is stored like the rest; nothing here builds the folder URIs from it.
   */
  @Override
  public String getRootUri() {
    return this.rootUri; 
  }
  @Override
  public void setRootUri(String value) { this.rootUri = value; } 
  private String rootUri;

  @Override
  public String getSentItemsUri() 
  {
    return this.sentItemsUri;
  }
  @Override
  public void setSentItemsUri(String value) { this.sentItemsUri = value; }

  private String sentItemsUri;

  @Override
  public String getTasksUri()
  {
    return this.tasksUri;
  }
  @Override
  public void setTasksUri(String value) { this.tasksUri = value; }

  private String tasksUri;

  /**
   * The getter and setter keep the base class's spelling while the backing field is named
   * junkMailsUri; renaming the methods would break the override.
   */
  @Override
  public String getJunkeMailsUri()
  {
    return this.junkMailsUri;
  }
  @Override
  public void setJunkeMailsUri(String value) { this.junkMailsUri = value; }

  private String junkMailsUri;

}
