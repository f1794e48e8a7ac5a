package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/// <p>Class for IMAP client</p>
public final class ImapClient extends CredentialsByHostClient
{
	// ***********
	// ** FLAGS **
	// ***********
	/// <overloads>
	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// </overloads>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginAddMessageFlags(iConnection, uniqueId, flags, 0L, callback, null);
	}

	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		return beginAddMessageFlags(iConnection, uniqueId, flags, 0L, callback, state);
	}

	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="sequenceNumber" />.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags)
	{
		return beginAddMessageFlags(null, sequenceNumber, flags, 0L, null, null);
	}

	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="sequenceNumber" />.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginAddMessageFlags(null, sequenceNumber, flags, 0L, callback, null);
	}

	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="sequenceNumber" />.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		return beginAddMessageFlags(null, sequenceNumber, flags, 0L, callback, state);
	}

	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, null, null);
	}

	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, callback, null);
	}

	/// <summary>
	/// Starts adding <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, callback, state);
	}

	/// <summary>
	/// Handles completion of an asynchronous operation.
	/// </summary>
	/// <param name="asyncResult">The <see cref="T:Aspose.Email.IAsyncResult"/> object associated with an asynchronous operation.</param>
	public final void endAddMessageFlags(IAsyncResult asyncResult)
	{
		this.endOperation(asyncResult);
	}

	/// <overloads>
	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="sequenceNumber" />.
	/// </summary>
	/// </overloads>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, sequenceNumber, flags));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, uniqueId, flags));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="sequenceNumber" />.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(sequenceNumber, flags));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlags(String uniqueId, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(uniqueId, flags));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="sequenceNumber" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, sequenceNumber, flags, modificationSequence));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, uniqueId, flags, modificationSequence));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="sequenceNumber" />.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(sequenceNumber, flags, modificationSequence));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to the message specified by <paramref name="uniqueId" />.
	/// </summary>
	/// <param name="uniqueId">Unique identifier of the message.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(uniqueId, flags, modificationSequence));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="startUid">The unique identifier of the starting message in the range.</param>
	/// <param name="endUid">The unique identifier of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="startSequence">The sequence number of the starting message in the range.</param>
	/// <param name="endSequence">The sequence number of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	public final void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="startUid">The unique identifier of the starting message in the range.</param>
	/// <param name="endUid">The unique identifier of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	public final void addMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="startSequence">The sequence number of the starting message in the range.</param>
	/// <param name="endSequence">The sequence number of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	public final void addMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="startUid">The unique identifier of the starting message in the range.</param>
	/// <param name="endUid">The unique identifier of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(startUid, endUid, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="startSequence">The sequence number of the starting message in the range.</param>
	/// <param name="endSequence">The sequence number of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(startSequence, endSequence, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="startUid">The unique identifier of the starting message in the range.</param>
	/// <param name="endUid">The unique identifier of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages in the specified range on the IMAP server.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="startSequence">The sequence number of the starting message in the range.</param>
	/// <param name="endSequence">The sequence number of the ending message in the range.</param>
	/// <param name="flags">The flags to add to messages in the specified range on the IMAP server.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of unique identifiers.
	/// </summary>
	/// <param name="uidSet">A set of unique identifiers of messages to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(uidSet, flags, null, null));
	}

	/// <overloads>
	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message sequence numbers.
	/// </summary>
	/// </overloads>
	/// <param name="sequenceSet">A set of message sequence numbers to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of unique identifiers.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="uidSet">A set of unique identifiers of messages to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(iConnection, uidSet, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message sequence numbers.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="sequenceSet">A set of message sequence numbers to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(iConnection, sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of unique identifiers.
	/// </summary>
	/// <param name="uidSet">A set of unique identifiers of messages to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message sequence numbers.
	/// </summary>
	/// <param name="sequenceSet">A set of message sequence numbers to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of unique identifiers.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="uidSet">A set of unique identifiers of messages to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message sequence numbers.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="sequenceSet">A set of message sequence numbers to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message info items.
	/// </summary>
	/// <param name="messageInfoSet">A set of message info items to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message info items.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="messageInfoSet">A set of message info items to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	public final void addMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message info items.
	/// </summary>
	/// <param name="messageInfoSet">A set of message info items to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(messageInfoSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Adds <paramref name="flags" /> to messages of a set of message info items.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="messageInfoSet">A set of message info items to add flags to.</param>
	/// <param name="flags">Flags to add.</param>
	/// <param name="modificationSequence">Modification sequence number</param>
	public final void addMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
	{
		endAddMessageFlags(beginAddMessageFlags(iConnection, messageInfoSet, flags, modificationSequence, null, null));
	}

	// ************
	// ** APPEND **
	// ************
	/// <overloads>
	/// <summary>
	/// Starts appending the message from <paramref name="fileName" /> to the folder specified by <paramref name="folderName" />.
	/// </summary>
	/// </overloads>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="fileName">Message file name.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, String fileName)
	{
		return beginAppendMessage(iConnection, null, fileName, null, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append the file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, String folderName, String fileName)
	{
		return beginAppendMessage(iConnection, folderName, fileName, null, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append the file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, String folderName, String fileName, AsyncCallback callback)
	{
		return beginAppendMessage(iConnection, folderName, fileName, callback, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append the file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, String folderName, String fileName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		return (iConnection == null ? new ImapAppendCommand2(this, folderName, fileName).begin(callback, state) : new ImapAppendCommand2(iConnection, folderName, fileName).begin(callback, state));
	}

	/// <summary>
	/// Starts appending <paramref name="message" /> to the folder specified by <paramref name="folderName" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="message">MailMessage.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, MailMessage message)
	{
		return beginAppendMessage(iConnection, null, message, null, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append the message into.</param>
	/// <param name="message">MailMessage.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, String folderName, MailMessage message)
	{
		return beginAppendMessage(iConnection, folderName, message, null, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append the message into.</param>
	/// <param name="message">MailMessage.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, String folderName, MailMessage message, AsyncCallback callback)
	{
		return beginAppendMessage(iConnection, folderName, message, callback, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append the message into.</param>
	/// <param name="message">MailMessage.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(IConnection iConnection, String folderName, MailMessage message, AsyncCallback callback, Object state)
	{
		if (message == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

		return (iConnection == null ? new ImapAppendCommand2(this, folderName, message).begin(callback, state) : new ImapAppendCommand2(iConnection, folderName, message).begin(callback, state));
	}

	/// <summary>
	/// Starts appending the message from <paramref name="fileName" /> to the folder specified by <paramref name="folderName" />.
	/// </summary>
	/// <param name="fileName">Message file name.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(String fileName)
	{
		return beginAppendMessage(null, null, fileName, null, null);
	}

	/// <param name="folderName">Folder name to append the file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(String folderName, String fileName)
	{
		return beginAppendMessage(null, folderName, fileName, null, null);
	}

	/// <param name="folderName">Folder name to append the file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(String folderName, String fileName, AsyncCallback callback)
	{
		return beginAppendMessage(null, folderName, fileName, callback, null);
	}

	/// <param name="folderName">Folder name to append the file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(String folderName, String fileName, AsyncCallback callback, Object state)
	{
		return beginAppendMessage(null, folderName, fileName, callback, state);
	}

	/// <summary>
	/// Starts appending <paramref name="message" /> to the folder specified by <paramref name="folderName" />.
	/// </summary>
	/// <param name="message">MailMessage.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(MailMessage message)
	{
		return beginAppendMessage(null, null, message, null, null);
	}

	/// <param name="folderName">Folder name to append the message into.</param>
	/// <param name="message">MailMessage.</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message)
	{
		return beginAppendMessage(null, folderName, message, null, null);
	}

	/// <param name="folderName">Folder name to append the message into.</param>
	/// <param name="message">MailMessage.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback)
	{
		return beginAppendMessage(null, folderName, message, callback, null);
	}

	/// <param name="folderName">Folder name to append the message into.</param>
	/// <param name="message">MailMessage.</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginAppendMessage(null, folderName, message, callback, state);
	}

	/// <summary>
	/// Handles completion of an asynchronous operation.
	/// </summary>
	/// <param name="asyncResult">The <see cref="T:Aspose.Email.IAsyncResult"/> object associated with an asynchronous operation.</param>
	public final String endAppendMessage(IAsyncResult asyncResult)
	{
		return (String)this.endOperation(asyncResult);
	}

	/// <summary>
	/// Appends the specified mail message to the mail store.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="message">MailMessage.</param>
	/// <returns>String</returns>
	public final String appendMessage(IConnection iConnection, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(iConnection, message));
	}

	/// <summary>
	/// Appends a MailMessage object to the specified folder in the mail store.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append to.</param>
	/// <param name="message">MailMessage.</param>
	/// <returns>String</returns>
	public final String appendMessage(IConnection iConnection, String folderName, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(iConnection, folderName, message, null, null));
	}

	/// <summary>
	/// Appends the message from the file specified by <paramref name="fileName" /> to the mail store.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="fileName">Message file name.</param>
	/// <returns>String</returns>
	public final String appendMessage(IConnection iConnection, String fileName)
	{
		return endAppendMessage(beginAppendMessage(iConnection, fileName));
	}

	/// <summary>
	/// Appends the specified file to the specified folder in the mail store.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folderName">Folder name to append file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <returns>String</returns>
	public final String appendMessage(IConnection iConnection, String folderName, String fileName)
	{
		return endAppendMessage(beginAppendMessage(iConnection, folderName, fileName, null, null));
	}

	/// <summary>
	/// Appends the specified mail message to the mail store.
	/// </summary>
	/// <param name="message">MailMessage.</param>
	/// <returns>String</returns>
	public final String appendMessage(MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(message));
	}

	/// <summary>
	/// Appends a MailMessage object to the specified folder in the mail store.
	/// </summary>
	/// <param name="folderName">Folder name to append to.</param>
	/// <param name="message">MailMessage.</param>
	/// <returns>String</returns>
	public final String appendMessage(String folderName, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(folderName, message, null, null));
	}

	/// <summary>
	/// Appends the message from the file specified by <paramref name="fileName" /> to the mail store.
	/// </summary>
	/// <param name="fileName">Message file name.</param>
	/// <returns>String</returns>
	public final String appendMessage(String fileName)
	{
		return endAppendMessage(beginAppendMessage(fileName));
	}

	/// <summary>
	/// Appends the specified file to the specified folder in the mail store.
	/// </summary>
	/// <param name="folderName">Folder name to append file into.</param>
	/// <param name="fileName">Message file name.</param>
	/// <returns>String</returns>
	public final String appendMessage(String folderName, String fileName)
	{
		return endAppendMessage(beginAppendMessage(folderName, fileName, null, null));
	}

	// **************
	// ** BACKUP  **
	// **************
	/// <overloads>
	/// <summary>
	/// Starts making backup of <paramref name="folders" /> to <paramref name="fileName" /> with <paramref name="options" />.
	/// </summary>
	/// </overloads>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="fileName">Name of output file.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection folders, String fileName, BackupSettings options)
	{
		return beginBackup(iConnection, folders, fileName, options, null, null);
	}

	/// <summary>
	/// Starts making backup of <paramref name="folders" /> to <paramref name="fileName" /> with <paramref name="options" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="fileName">Name of output file.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback)
	{
		return beginBackup(iConnection, folders, fileName, options, callback, null);
	}

	/// <param name="connection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="fileName">Name of output file.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		return (connection == null ? new ImapFolderBackupTask(this, folders, PersonalStorage.create(fileName, 0), true, options).begin(callback, state) : new ImapFolderBackupTask(connection, folders, PersonalStorage.create(fileName, 0), true, options).begin(callback, state));
	}

	/// <summary>
	/// Starts making backup of <paramref name="folders" /> to <paramref name="stream" /> with <paramref name="options" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="stream">Stream to backup to.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options)
	{
		// Receives the result produced inside the stream callback
		final IAsyncResult[] t = new IAsyncResult[1];
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void invoke(Stream stream){
				t[0] = startBackup(iConnection, folders, stream, options);
			}
		});
		return t[0];
	}

	IAsyncResult startBackup(IConnection iConnection, ImapFolderInfoCollection folders, Stream stream, BackupSettings options)
	{
		return startBackup(iConnection, folders, stream, options, null, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="stream">Stream to backup to.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback)
	{
		// Receives the result produced inside the stream callback
		final IAsyncResult[] t = new IAsyncResult[1];
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void invoke(Stream stream){
				t[0] = startBackup(iConnection, folders, stream, options, callback);
			}
		});
		return t[0];
	}

	IAsyncResult startBackup(IConnection connection, ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback)
	{
		return startBackup(connection, folders, stream, options, callback, null);
	}

	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="stream">Stream to backup to.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback, Object state)
	{
		// Receives the result produced inside the stream callback
		final IAsyncResult[] t = new IAsyncResult[1];
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void invoke(Stream stream){
				t[0] = startBackup(iConnection, folders, stream, options, callback, state);
			}
		});
		return t[0];
	}

	IAsyncResult startBackup(IConnection iConnection, ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback, Object state)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (stream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!stream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		PersonalStorage storage = PersonalStorage.createStorage(stream, 0);

		return (iConnection == null ? new ImapFolderBackupTask(this, folders, storage, true, options).begin(callback, state) : new ImapFolderBackupTask(iConnection, folders, storage, true, options).begin(callback, state));
	}

	/// <summary>
	/// Starts making backup of <paramref name="folders" /> to <paramref name="fileName" /> with <paramref name="options" />.
	/// </summary>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="fileName">Name of output file.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, BackupSettings options)
	{
		return beginBackup(folders, fileName, options, null, null);
	}

	/// <param name="folders">Folders to backup.</param>
	/// <param name="fileName">Name of output file.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback)
	{
		return beginBackup(folders, fileName, options, callback, null);
	}

	/// <param name="folders">Folders to backup.</param>
	/// <param name="fileName">Name of output file.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback, Object state)
	{
		return beginBackup(null, folders, fileName, options, callback, state);
	}

	/// <summary>
	/// Starts making backup of <paramref name="folders" /> to <paramref name="stream" /> with <paramref name="options" />.
	/// </summary>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="stream">Stream to backup to.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options)
	{
		// Receives the result produced inside the stream callback
		final IAsyncResult[] t = new IAsyncResult[1];
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void invoke(Stream stream){
				t[0] = startBackup(folders, stream, options);
			}
		});
		return t[0];
	}

	IAsyncResult startBackup(ImapFolderInfoCollection folders, Stream stream, BackupSettings options)
	{
		return startBackup(folders, stream, options, null, null);
	}

	/// <param name="folders">Folders to backup.</param>
	/// <param name="stream">Stream to backup to.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback)
	{
		// Receives the result produced inside the stream callback
		final IAsyncResult[] t = new IAsyncResult[1];
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void invoke(Stream stream){
				t[0] = startBackup(folders, stream, options, callback);
			}
		});
		return t[0];
	}

	IAsyncResult startBackup(ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback)
	{
		return startBackup(folders, stream, options, callback, null);
	}

	/// <param name="folders">Folders to backup.</param>
	/// <param name="stream">Stream to backup to.</param>
	/// <param name="options">Advanced backup settings</param>
	/// <param name="callback">AsyncCallback</param>
	/// <param name="state">Tag Object</param>
	/// <returns>IAsyncResult</returns>
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback, Object state)
	{
		// Receives the result produced inside the stream callback
		final IAsyncResult[] t = new IAsyncResult[1];
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void invoke(Stream stream){
				t[0] = startBackup(folders, stream, options, callback, state);
			}
		});
		return t[0];
	}

	IAsyncResult startBackup(ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback, Object state)
	{
		return startBackup(null, folders, stream, options, callback, state);
	}

	/// <summary>
	/// Handles completion of an asynchronous operation.
	/// </summary>
	/// <param name="asyncResult">The <see cref="T:Aspose.Email.IAsyncResult"/> object associated with an asynchronous operation.</param>
	public final void endBackup(IAsyncResult asyncResult)
	{
		this.endOperation(asyncResult);
	}

	/// <summary>
	/// Makes backup of <paramref name="folders" /> to <paramref name="fileName" /> with <paramref name="options" />.
	/// </summary>
	/// <param name="connection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="fileName">Name of output file.</param>
	/// <param name="options">Advanced backup settings</param>
	public final void backup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		PersonalStorage storage = PersonalStorage.create(fileName, 0);

		(connection == null ? new ImapFolderBackupTask(this, folders, storage, true, options) : new ImapFolderBackupTask(connection, folders, storage, true, options)).run();
	}

	/// <summary>
	/// Makes backup of <paramref name="folders" /> to <paramref name="stream" /> with <paramref name="options" />.
	/// </summary>
	/// <param name="iConnection">Connection to use.</param>
	/// <param name="folders">Folders to backup.</param>
	/// <param name="stream">Stream to backup to.</param>
	/// <param name="options">Advanced backup settings</param>
	public final void backup(IConnection iConnection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options)
	{
		ActionRunner.run(new StreamAction(stream){
			@Override
			public void invoke(Stream stream){
				backupToStream(iConnection, folders, stream, options);
			}
		});
	}
}
