package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{
    /**
     * Ends an asynchronous operation for checking mailbox existence.
     * 
     * @param asyncResult The <see cref="T:System.IAsyncResult"/> instance returned by the {@link #beginExistFolder(IConnection, String, AsyncCallback, Object)} method call.
     * @return True if specified mailbox exists according to current client credentials and parameters; otherwise false.
     */
    public final boolean endExistFolder(IAsyncResult asyncResult)
    {
        return endExistFolder(asyncResult, new ImapFolderInfo[]{null});
    }

    /**
     * Ends an asynchronous operation for checking mailbox existence.
     * 
     * @param asyncResult The <see cref="T:System.IAsyncResult"/> instance returned by the {@link #beginExistFolder(IConnection, String, AsyncCallback, Object)} method call.
     * @param folderInfo Mailbox information fetched in the process of checking its existence or null.
     * @return True if specified mailbox exists according to current client credentials and parameters; otherwise false.
     */
    public final boolean endExistFolder(IAsyncResult asyncResult, ImapFolderInfo[] folderInfo)
    {
        try
        {
            folderInfo[0] = endGetFolderInfo(asyncResult);
           
            return (folderInfo[0] != null);
        }
        catch (AsposeException exc)
        {
            folderInfo[0] = null;
            return false;
        }
    }

    /**
     * Checks for mailbox existence.
     * 
     * @param mailboxName Name of mailbox to be checked for existence. To check namespace look-up value (during {@link #login} operation) pass empty string as a mailbox name parameter.
     * @return True if specified mailbox exists according to current client credentials and parameters; otherwise false.
     */
    public final boolean existFolder(String mailboxName)
    {	
        return existFolder(null, mailboxName);
    }

    /**
     * Checks for mailbox existence.
     * 
     * @param mailboxName Name of mailbox to be checked for existence. To check namespace look-up value (during {@link #login} operation) pass empty string as a mailbox name parameter.
     * @param folderInfo Mailbox information fetched in the process of checking its existence or null.
     * @return True if specified mailbox exists according to current client credentials and parameters; otherwise false.
     */
	public final boolean existFolder(String mailboxName, ImapFolderInfo[] folderInfo)
	{	
		return existFolder(null, mailboxName, folderInfo);
	}

	/**
	 * Checks for mailbox existence.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param mailboxName Name of mailbox to be checked for existence. To check namespace look-up value (during {@link #login} operation) pass empty string as a mailbox name parameter.
	 * @return True if specified mailbox exists according to current client credentials and parameters; otherwise false.
	 */
	public final boolean existFolder(IConnection connection, String mailboxName)
	{
		return existFolder(connection, mailboxName, new ImapFolderInfo[]{null});
	}

	/**
	 * Checks for mailbox existence.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param mailboxName Name of mailbox to be checked for existence. To check namespace look-up value (during {@link #login} operation) pass empty string as a mailbox name parameter.
	 * @param folderInfo Mailbox information fetched in the process of checking its existence or null.
	 * @return True if specified mailbox exists according to current client credentials and parameters; otherwise false.
	 */
	public final boolean existFolder(IConnection connection, String mailboxName, ImapFolderInfo[] folderInfo)
	{	
		return endExistFolder(beginFolderInfoLookup(connection, mailboxName), folderInfo);
	}

	/**
	 * Begins an asynchronous operation for fetching an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName) {
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null);
	}

	/**
	 * Begins an asynchronous operation for fetching an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback) {
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, callback, null);
	}

	/**
	 * Begins an asynchronous operation for fetching an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback, Object state) {
		if (sequenceNumber < 0) {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(attachmentName)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		AttachmentDownloadTask attachmentDownloadTask = (connection == null ? new AttachmentDownloadTask(this, sequenceNumber, attachmentName) : new AttachmentDownloadTask(connection, sequenceNumber, attachmentName));

		return attachmentDownloadTask.beginExecute(callback, state);
	}

	/**
	 * Begins an asynchronous operation for fetching an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName) {
		return beginFetchAttachment(null, sequenceNumber, attachmentName);
	}

	/**
	 * Begins an asynchronous operation for fetching an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback) {
		return beginFetchAttachment(null, sequenceNumber, attachmentName, callback);
	}

	/**
	 * Begins an asynchronous operation for fetching an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback, Object state) {
		return beginFetchAttachment(null, sequenceNumber, attachmentName, callback, state);
	}

	/**
	 * Ends an asynchronous operation for fetching an attachment from currently selected mailbox on the server.
	 * 
	 * @param asyncResult An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginFetchAttachment(IConnection, int, String, AsyncCallback, Object)}.
	 * @return Fetched attachment if it is available in current mailbox or null if there is no such attachment in current mailbox.
	 */
	public final Attachment endFetchAttachment(IAsyncResult asyncResult) {
		return (Attachment) endAsyncOperation(asyncResult);
	}

	/**
	 * Fetches an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @return Fetched attachment if it is available in current mailbox or null if there is no such attachment in current mailbox.
	 */
	public final Attachment fetchAttachment(IConnection connection, int sequenceNumber, String attachmentName) {
		return endFetchAttachment(beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null));
	}

	/**
	 * Fetches an attachment from currently selected mailbox on the server.
	 * 
	 * @param sequenceNumber Sequence number of a message whose external attachment is being requested to be downloaded.
	 * @param attachmentName Name of external attachment to be downloaded.
	 * @return Fetched attachment if it is available in current mailbox or null if there is no such attachment in current mailbox.
	 */
	public final Attachment fetchAttachment(int sequenceNumber, String attachmentName){
		return fetchAttachment(null, sequenceNumber, attachmentName);
	}

	/**
	 * Begins an asynchronous operation for fetching a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, String messageUid) {
		return beginFetchMessage(connection, messageUid, null, null);
	}

	/**
	 * Begins an asynchronous operation for fetching a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, String messageUid, AsyncCallback callback) {
		return beginFetchMessage(connection, messageUid, callback, null);
	}

	/**
	 * Begins an asynchronous operation for fetching a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, String messageUid, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(messageUid)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		ImapFetchOperation imapFetchOperation = (connection == null ? new ImapFetchOperation(this, messageUid) : new ImapFetchOperation(connection, messageUid));

		return imapFetchOperation.beginExecute(callback, state);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int messageSequenceNumber) {
		return beginFetchMessage(connection, messageSequenceNumber, false, null, null);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, int messageSequenceNumber, AsyncCallback callback) {
		return beginFetchMessage(connection, messageSequenceNumber, false, callback, null);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, int messageSequenceNumber, AsyncCallback callback, Object state) {
		return beginFetchMessage(connection, messageSequenceNumber, false, callback, state);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param ignoreAttachment Flag indicating whether downloaded message should have its attachment or not.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, int messageSequenceNumber, boolean ignoreAttachment) {
		return beginFetchMessage(connection, messageSequenceNumber, ignoreAttachment, null, null);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param ignoreAttachment Flag indicating whether downloaded message should have its attachment or not.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, int messageSequenceNumber, boolean ignoreAttachment, AsyncCallback callback) {
		return beginFetchMessage(connection, messageSequenceNumber, ignoreAttachment, callback, null);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param ignoreAttachment Flag indicating whether downloaded message should have its attachment or not.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(IConnection connection, int messageSequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state) {
        if (messageSequenceNumber < 0)
        {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

		ImapFetchOperation imapFetchOperation = (connection == null ? new ImapFetchOperation(this, messageSequenceNumber, ignoreAttachment) : new ImapFetchOperation(connection, messageSequenceNumber, ignoreAttachment));

		return imapFetchOperation.beginExecute(callback, state);
	}

	/**
	 * Begins an asynchronous operation for fetching a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(String messageUid) {
		return beginFetchMessage(null, messageUid, null, null);
	}

	/**
	 * Begins an asynchronous operation for fetching a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(String messageUid, AsyncCallback callback) {
		return beginFetchMessage(null, messageUid, callback);
	}

	/**
	 * Begins an asynchronous operation for fetching a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(String messageUid, AsyncCallback callback, Object state) {
		return beginFetchMessage(null, messageUid, callback, state);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(int messageSequenceNumber) {
		return beginFetchMessage(null, messageSequenceNumber);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(int messageSequenceNumber, AsyncCallback callback) {
		return beginFetchMessage(null, messageSequenceNumber, callback);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(int messageSequenceNumber, AsyncCallback callback, Object state) {
		return beginFetchMessage(null, messageSequenceNumber, callback, state);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param ignoreAttachment Flag indicating whether downloaded message should have its attachment or not.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(int messageSequenceNumber, boolean ignoreAttachment) {
		return beginFetchMessage(null, messageSequenceNumber, ignoreAttachment);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param ignoreAttachment Flag indicating whether downloaded message should have its attachment or not.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(int messageSequenceNumber, boolean ignoreAttachment, AsyncCallback callback) {
		return beginFetchMessage(null, messageSequenceNumber, ignoreAttachment, callback);
	}

	/**
	 * Begins an asynchronous operation for fetching a message with specified sequence number from selected mailbox.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param ignoreAttachment Flag indicating whether downloaded message should have its attachment or not.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginFetchMessage(int messageSequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state) {
		return beginFetchMessage(null, messageSequenceNumber, ignoreAttachment, callback, state);
	}

	/**
	 * Ends an asynchronous operation for fetching a message from a mailbox.
	 * 
	 * @param asyncResult An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginFetchMessage(String)}
	 * @return Fetched mail message.
	 */
	public final MailMessage endFetchMessage(IAsyncResult asyncResult) {
		return (MailMessage) endAsyncOperation(asyncResult);
	}

	/**
	 * Fetches a message with specified sequence number from currently selected mailbox on a remote server.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @return Fetched mail message.
	 */
	public final MailMessage fetchMessage(IConnection connection, int messageSequenceNumber) {
		return fetchMessage(connection, messageSequenceNumber, false);
	}

	/**
	 * Fetches a message with specified sequence number from currently selected mailbox on a remote server.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @param ignoreAttachment Flag indicating whether downloaded message should have its attachment or not.
	 * @return Fetched mail message.
	 */
	public final MailMessage fetchMessage(IConnection connection, int messageSequenceNumber, boolean ignoreAttachment) {
		return endFetchMessage(beginFetchMessage(connection, messageSequenceNumber, ignoreAttachment, null, null));
	}

	/**
	 * Fetches a message with specified sequence number from currently selected mailbox on a remote server.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @return Fetched mail message.
	 */
	public final MailMessage fetchMessage(int messageSequenceNumber) {
		return fetchMessage(null, messageSequenceNumber);
	}

	/**
	 * Fetches a message with specified sequence number from currently selected mailbox on a remote server.
	 * 
	 * @param messageSequenceNumber Sequence number of message to be fetched.
	 * @return Fetched mail message.
	 */
	public final MailMessage fetchMessage(int messageSequenceNumber, boolean ignoreAttachment) {
		return fetchMessage(null, messageSequenceNumber, ignoreAttachment);
	}

	/**
	 * Fetches a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @return Fetched mail message.
	 */
	public final MailMessage fetchMessage(IConnection connection, String messageUid) {
		return endFetchMessage(beginFetchMessage(connection, messageUid, null, null));
	}

	/**
	 * Fetches a message from a mailbox.
	 * 
	 * @param messageUid UID of message to be fetched.
	 * @return Fetched mail message.
	 */
	public final MailMessage fetchMessage(String messageUid) {
		return endFetchMessage(beginFetchMessage(messageUid, null, null));
	}

	/**
	 * Begins an asynchronous operation for fetching information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String mailboxName) {
		return beginGetFolderInfo(connection, mailboxName, null, null);
	}

	/**
	 * Begins an asynchronous operation for fetching information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String mailboxName, AsyncCallback callback) {
		return beginGetFolderInfo(connection, mailboxName, callback, null);
	}

	/**
	 * Begins an asynchronous operation for fetching information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String mailboxName, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(mailboxName)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		ImapNamedCommand imapNamedCommand = (connection == null ? new ImapNamedCommand(this, mailboxName) : new ImapNamedCommand(connection, mailboxName));

		return imapNamedCommand.beginExecute(callback, state);
	}

	/**
	 * Begins an asynchronous operation for fetching information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginGetFolderInfo(String mailboxName) {
		return beginGetFolderInfo(null, mailboxName);
	}

	/**
	 * Begins an asynchronous operation for fetching information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginGetFolderInfo(String mailboxName, AsyncCallback callback) {
		return beginGetFolderInfo(null, mailboxName, callback);
	}

	/**
	 * Begins an asynchronous operation for fetching information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation.
	 */
	public final IAsyncResult beginGetFolderInfo(String mailboxName, AsyncCallback callback, Object state) {
		return beginGetFolderInfo(null, mailboxName, callback, state);
	}

	/**
	 * Ends an asynchronous operation for fetching information about mailbox with specified name.
	 * 
	 * @param asyncResult An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetFolderInfo(String)}.
	 * @return {@link ImapFolderInfo} instance containing information about requested mailbox.
	 */
	public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult) {
		return (ImapFolderInfo) endAsyncOperation(asyncResult);
	}

	/**
	 * Fetches information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @return {@link ImapFolderInfo} instance containing information about requested mailbox.
	 */
	public final ImapFolderInfo getFolderInfo(IConnection connection, String mailboxName) {
		return endGetFolderInfo(beginGetFolderInfo(connection, mailboxName, null, null));
	}

	/**
	 * Fetches information about mailbox with specified name.
	 * 
	 * @param mailboxName Name of mailbox whose information is being requested.
	 * @return {@link ImapFolderInfo} instance containing information about requested mailbox.
	 */
	public final ImapFolderInfo getFolderInfo(String mailboxName) {
		return getFolderInfo(null, mailboxName);
	}

	/**
	 * Begins an asynchronous operation for requesting information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetNamespaces(IConnection, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetNamespaces() {
		return beginGetNamespaces(null, null, null);
	}

	/**
	 * Begins an asynchronous operation for requesting information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetNamespaces(IConnection, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetNamespaces(AsyncCallback callback) {
		return beginGetNamespaces(null, callback, null);
	}

	/**
	 * Begins an asynchronous operation for requesting information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetNamespaces(IConnection, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state) {
		return beginGetNamespaces(null, callback, state);
	}

	/**
	 * Begins an asynchronous operation for requesting information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetNamespaces(IConnection, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetNamespaces(IConnection connection) {
		return beginGetNamespaces(connection, null, null);
	}

	/**
	 * Begins an asynchronous operation for requesting information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetNamespaces(IConnection, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback) {
		return beginGetNamespaces(connection, callback, null);
	}

	/**
	 * Begins an asynchronous operation for requesting information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetNamespaces(IConnection, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state) {
		ImapNamespaceCommand imapNamespaceCommand = (connection == null ? new ImapNamespaceCommand(this) : new ImapNamespaceCommand(connection));

		return imapNamespaceCommand.beginExecute(callback, state);
	}

	/**
	 * Ends an asynchronous operation for requesting information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @param asyncResult An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetNamespaces(IConnection, AsyncCallback, Object)}.
	 * @return List of {@link ImapNamespace} instances containing information about namespaces supported by the server and accessble by currently logged in user account. If server does not support 'NAMESPACE' capability, null is being returned.
	 */
	public final ImapNamespace[] endGetNamespaces(IAsyncResult asyncResult) {
		return TypeCast.as(endAsyncOperation(asyncResult), ImapNamespace[].class);
	}

	/**
	 * Requests information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @return List of {@link ImapNamespace} instances containing information about namespaces supported by the server and accessble by currently logged in user account. If server does not support 'NAMESPACE' capability, null is being returned.
	 */
	public final ImapNamespace[] getNamespaces() {
		return getNamespaces(null);
	}

	/**
	 * Requests information on namespaces supported by imap server on which the user has an account. The method relies on "NAMESPACE" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @return List of {@link ImapNamespace} instances containing information about namespaces supported by the server and accessble by currently logged in user account. If server does not support 'NAMESPACE' capability, null is being returned.
	 */
	public final ImapNamespace[] getNamespaces(IConnection connection) {
		return endGetNamespaces(beginGetNamespaces(connection, null, null));
	}

	/**
	 * Begins an asynchronous operation for requesting quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuota(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuota(String quotaRoot) {
		return beginGetQuota(null, quotaRoot, null, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuota(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuota(String quotaRoot, AsyncCallback callback) {
		return beginGetQuota(null, quotaRoot, callback, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuota(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuota(String quotaRoot, AsyncCallback callback, Object state) {
		return beginGetQuota(null, quotaRoot, callback, state);
	}

	/**
	 * Begins an asynchronous operation for requesting quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuota(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRoot) {
		return beginGetQuota(connection, quotaRoot, null, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuota(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRoot, AsyncCallback callback) {
		return beginGetQuota(connection, quotaRoot, callback, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuota(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRoot, AsyncCallback callback, Object state) {
		ImapGetQuotas imapGetQuotas = (connection == null ? new ImapGetQuotas(this, quotaRoot) : new ImapGetQuotas(connection, quotaRoot));

		return imapGetQuotas.beginExecute(callback, state);
	}

	/**
	 * Ends an asynchronous operation for requesting quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param asyncResult An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuota(IConnection, String, AsyncCallback, Object)}.
	 * @return List of {@link ImapQuota} instances containing requested quota information. If server does not support 'QUOTA' capability or there were no such named domain, null is being returned.
	 */
	public final ImapQuota[] endGetQuota(IAsyncResult asyncResult) {
		return TypeCast.as(endAsyncOperation(asyncResult), ImapQuota[].class);
	}

	/**
	 * Requests quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @return List of {@link ImapQuota} instances containing requested quota information. If server does not support 'QUOTA' capability or there were no such named domain, null is being returned.
	 */
	public final ImapQuota[] getQuota(IConnection connection, String quotaRoot) {
		return endGetQuota(beginGetQuota(connection, quotaRoot, null, null));
	}

	/**
	 * Requests quota information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRoot Name of quota root domain for which quota limits are being requested.
	 * @return List of {@link ImapQuota} instances containing requested quota information. If server does not support 'QUOTA' capability or there were no such named domain, null is being returned.
	 */
	public final ImapQuota[] getQuota(String quotaRoot) {
		return getQuota(null, quotaRoot);
	}

	/**
	 * Begins an asynchronous operation for requesting quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuotaRoot(String quotaRootName) {
		return beginGetQuotaRoot((IConnection) null, quotaRootName, null, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuotaRoot(String quotaRootName, AsyncCallback callback) {
		return beginGetQuotaRoot(null, quotaRootName, callback, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuotaRoot(String quotaRootName, AsyncCallback callback, Object state) {
		return beginGetQuotaRoot((IConnection)null, quotaRootName, callback, state);
	}

	/**
	 * Begins an asynchronous operation for requesting quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String quotaRootName) {
		return beginGetQuotaRoot(connection, quotaRootName, null, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String quotaRootName, AsyncCallback callback) {
		return beginGetQuotaRoot(connection, quotaRootName, callback, null);
	}

	/**
	 * Begins an asynchronous operation for requesting quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String quotaRootName, AsyncCallback callback, Object state) {
		ImapGetQuotaRoots imapGetQuotaRoots = (connection == null ? new ImapGetQuotaRoots(this, quotaRootName) : new ImapGetQuotaRoots(connection, quotaRootName));

		return imapGetQuotaRoots.beginExecute(callback, state);
	}

	/**
	 * Ends an asynchronous operation for requesting quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param asyncResult An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)}.
	 * @return List of {@link ImapQuotaRoot} instances containing quota information for mailboxes. If server does not support 'QUOTA' capability or there were no such named domain, null is being returned.
	 */
	public final ImapQuotaRoot[] endGetQuotaRoot(IAsyncResult asyncResult) {
		return TypeCast.as(endAsyncOperation(asyncResult), ImapQuotaRoot[].class);
	}

	/**
	 * Requests quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @return List of {@link ImapQuotaRoot} instances containing quota information for mailboxes. If server does not support 'QUOTA' capability or there were no such named domain, null is being returned.
	 */
	public final ImapQuotaRoot[] getQuotaRoot(IConnection connection, String quotaRootName) {
		return endGetQuotaRoot(beginGetQuotaRoot(connection, quotaRootName, null, null));
	}

	/**
	 * Requests quotaroots information for specified quota root item. The method relies on "QUOTA" capability being supported by IMAP server.
	 * 
	 * @param quotaRootName Name of quota root domain for which quota limits are being requested.
	 * @return List of {@link ImapQuotaRoot} instances containing quota information for mailboxes. If server does not support 'QUOTA' capability or there were no such named domain, null is being returned.
	 */
    public final ImapQuotaRoot[] getQuotaRoot(String quotaRootName)
    {
        return getQuotaRoot(null, quotaRootName);
    }

    private final Dictionary<String, ImapMonitoringTask> idleMonitors = new Dictionary<String, ImapMonitoringTask>();
    private final Dictionary<String, ImapChangeNotifier> pollMonitors = new Dictionary<String, ImapChangeNotifier>();
    private final Object syncRoot = new Object();
    private int nextMonitorId = 1073741823;

    /**
     * Starts monitoring inbox folder. All new messages arriving in the folder will fire <see cref="E:Aspose.Email.Clients.Imap.ImapClient.Message"/> event.
     * 
     * @param callback Callback to be invoked upon new message arrival.
     */
    public final void startMonitoring(ImapMonitoringEventHandler callback)
    {
        startMonitoring(EncodedStrings.decode(new byte[]{}), callback);
    }

    /**
     * Starts monitoring the specified folder. All new messages arriving in the folder will fire <see cref="E:Aspose.Email.Clients.Imap.ImapClient.Message"/> event.
     * 
     * @param folderName Name of a folder to be monitored for new message arrivals.
     * @param callback Callback to be invoked upon new message arrival.
     */
    public final void startMonitoring(String folderName, ImapMonitoringEventHandler callback)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        }
        if (callback == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
        }

        ImapMonitoringTask monitorTask = null;
        ImapChangeNotifier changeNotifier = null;

        String key = StringHelper.toLowerInvariant(folderName);

        // create monitoring essentials
        synchronized (syncRoot)
        {
            // no two monitors for the same folder can be started
            if (idleMonitors.containsKey(key))
            {
            	throw new ImapException("Previous operation is still in progress.");
            }

            monitorTask = new ImapMonitoringTask(getClientFactory().createClient(nextMonitorId++), folderName, callback);
            changeNotifier = new ImapChangeNotifier(getClientFactory().createClient(nextMonitorId++), monitorTask.getMonitor());

            idleMonitors.addItem(key, monitorTask);
            pollMonitors.addItem(key, changeNotifier);
        }

        // fire tasks to launch monitoring
        monitorTask.start();
        changeNotifier.start();
    }

    /**
     * Stops monitoring specified folder.
     * 
     * @param folderName Name of folder to stop monitoring.
     */
    public final void stopMonitoring(String folderName)
    {
        if (StringHelper.isNullOrEmpty(folderName))
    	{
        	throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
    	}

        synchronized (syncRoot)
        {
            String key = StringHelper.toLowerInvariant(folderName);

            if (idleMonitors.containsKey(key))
            {
                ImapMonitoringTask monitorTask = idleMonitors.get_Item(key);
                idleMonitors.removeItemByKey(key);

                monitorTask.cancel();
                monitorTask.getWaitHandle().dispose();

                ImapChangeNotifier changeNotifier = pollMonitors.get_Item(key);
                pollMonitors.removeItemByKey(key);
                
                changeNotifier.cancel();
                changeNotifier.getWaitHandle().dispose();
            }
        }
    }

    /**
     * Stops all started monitors.
     */
    public final void stopMonitoring()
    {
        synchronized (syncRoot)
        {
            ImapMonitoringTask[] idleTasks = new ImapMonitoringTask[idleMonitors.size()];
            idleMonitors.getValues().copyToTArray(idleTasks, 0);

            idleMonitors.clear();

            ImapChangeNotifier[] pollTasks = new ImapChangeNotifier[pollMonitors.size()];
            pollMonitors.getValues().copyToTArray(pollTasks, 0);

            pollMonitors.clear();

            // stop idle notifications
            for (CancelableOperation task: idleTasks)
            {
                task.cancel();
                task.getWaitHandle().dispose();
            }

            // stop polling notifications
            for (CancelableOperation task: pollTasks)
            {
                task.cancel();
                task.getWaitHandle().dispose();
            }
        }
    }

    /**
     * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
     * 
     * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
     */
    public final IAsyncResult beginIntroduceClient()
    {
        return beginIntroduceClient(null, null, null, null);
    }

    /**
     * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
     * 
     * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
     * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
     */
	public final IAsyncResult beginIntroduceClient(AsyncCallback callback) {
		return beginIntroduceClient(null, null, callback, null);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state) {
		return beginIntroduceClient(null, null, callback, state);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(IConnection connection) {
		return beginIntroduceClient(connection, null, null, null);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback) {
		return beginIntroduceClient(connection, null, callback, null);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state) {
		return beginIntroduceClient(connection, null, callback, state);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo) {
		return beginIntroduceClient(null, clientIdentificationInfo, null, null);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
		return beginIntroduceClient(null, clientIdentificationInfo, callback, null);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
		return beginIntroduceClient(null, clientIdentificationInfo, callback, state);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
		return beginIntroduceClient(connection, clientIdentificationInfo, null, null);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
		return beginIntroduceClient(connection, clientIdentificationInfo, callback, null);
	}

	/**
	 * Begins an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
	 * @param callback An <see cref="T:System.AsyncCallback"/> delegate that references the method to invoke when the operation completes. Null may be passed.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
		ImapIdentifyCommand imapIdentifyCommand = (connection == null ? new ImapIdentifyCommand(this, clientIdentificationInfo) : new ImapIdentifyCommand(connection, clientIdentificationInfo));

		return imapIdentifyCommand.beginExecute(callback, state);
	}

    /**
     * Ends an asynchronous operation for sending client parameters to IMAP4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAP4 server.
     * 
     * @param asyncResult An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)}.
     * @return {@link ImapIdentificationInfo} instance containing server-specific information items, is server supports 'ID' capability; null otherwise.
     */
	public final ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult) {
		return (ImapIdentificationInfo) endAsyncOperation(asyncResult);
	}

	/**
	 * Sends client parameters to IMAPv4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAPv4 server.
	 * 
	 * @return {@link ImapIdentificationInfo} instance containing server-specific information items, is server supports 'ID' capability; null otherwise.
	 */
	public final ImapIdentificationInfo introduceClient() {
		return introduceClient((IConnection)null, (ImapIdentificationInfo)null);
	}

	/**
	 * Sends client parameters to IMAPv4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAPv4 server.
	 * 
	 * @param connection Connection instance used to perform requested client operation
	 * @return {@link ImapIdentificationInfo} instance containing server-specific information items, is server supports 'ID' capability; null otherwise.
	 */		
	public final ImapIdentificationInfo introduceClient(IConnection connection) {
		return introduceClient(connection, (ImapIdentificationInfo)null);		
	}

	/**
	 * Sends client parameters to IMAPv4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAPv4 server.
	 * 
	 * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
	 * @return {@link ImapIdentificationInfo} instance containing server-specific information items, is server supports 'ID' capability; null otherwise.
	 */	
	public final ImapIdentificationInfo introduceClient(ImapIdentificationInfo clientIdentificationInfo) {
		return introduceClient((IConnection)null, clientIdentificationInfo);		
	}


    /**
     * Sends client parameters to IMAPv4 server, to declare client's implementation and version. The method relies on "ID" capability of IMAPv4 server.
     * 
     * @param connection Connection instance used to perform requested client operation
     * @param clientIdentificationInfo {@link ImapIdentificationInfo} instance containing client-specific information items which are being sent to the server.
     * @return {@link ImapIdentificationInfo} instance containing server-specific information items, is server supports 'ID' capability; null otherwise.
     */
    public final ImapIdentificationInfo introduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo)
    {
        return endIntroduceClient(beginIntroduceClient(connection, clientIdentificationInfo, null, null));
    }

	/**
	 * Begins an asynchronous operation for fetching mailboxes list.
	 * 
	 * @param parentFolder Parent folder whose child folders are being listed.
	 * @return An <see cref="T:System.IAsyncResult"/> instance that references the asynchronous operation returned by call to {@link #beginListFolders(IConnection, String, boolean, int, int, AsyncCallback, Object)}.
	 */
	public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
		return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

}
