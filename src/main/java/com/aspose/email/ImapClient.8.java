package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * <p>Client for IMAP Server.</p>
 */
public final class ImapClient extends CredentialsByHostClient {

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet) {
		// A null connection runs the task on this client. The call continues through the overloads
		// that default the modification sequence to 0 and commitNow to false.
		return beginDeleteMessages(null, messageInfoSet, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			AsyncCallback callback) {
		// The connection and state default to null; modification sequence 0 and commitNow false
		// are added further down.
		return beginDeleteMessages(null, messageInfoSet, callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			AsyncCallback callback, Object state) {
		// Same defaults as the shorter overloads: null connection, modification sequence 0,
		// commitNow false.
		return beginDeleteMessages(null, messageInfoSet, callback, state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet) {
		// Callback and state default to null. The given connection is used as is; null here
		// behaves like the overloads without a connection.
		return beginDeleteMessages(connection, messageInfoSet, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback) {
		// State defaults to null; the modification sequence and commitNow defaults are added in
		// the next overload.
		return beginDeleteMessages(connection, messageInfoSet, callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback, Object state) {
		// With no modification sequence given, 0 is passed. The call then goes through the
		// overload that fixes commitNow to false, so the plain messageInfoSet overloads never ask
		// for an immediate commit.
		return beginDeleteMessages(connection, messageInfoSet, 0, callback, state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			boolean commitNow) {
		// commitNow is taken from the caller, but the modification sequence defaults to 0, and the
		// connection is null so the task runs on this client.
		return beginDeleteMessages(null, messageInfoSet, 0, commitNow, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			boolean commitNow, AsyncCallback callback) {
		// Same as the overload without a callback, with state left null.
		return beginDeleteMessages(null, messageInfoSet, 0, commitNow, callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			boolean commitNow, AsyncCallback callback, Object state) {
		// The connection is null and the modification sequence is 0; commitNow, callback and state
		// are the caller's.
		return beginDeleteMessages(null, messageInfoSet, 0, commitNow, callback, state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow) {
		// The modification sequence defaults to 0, and callback and state default to null.
		return beginDeleteMessages(connection, messageInfoSet, 0, commitNow, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback) {
		// The modification sequence defaults to 0 and state to null.
		return beginDeleteMessages(connection, messageInfoSet, 0, commitNow, callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback,
			Object state) {
		// Only the modification sequence is defaulted, to 0.
		return beginDeleteMessages(connection, messageInfoSet, 0, commitNow, callback, state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			long modificationSequence, boolean commitNow) {
		// The connection, callback and state default to null; the caller's modification sequence
		// and commitNow pass through.
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			long modificationSequence, boolean commitNow, AsyncCallback callback) {
		// The connection and state default to null.
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback,
				null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			long modificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
		// Only the connection is defaulted, to null, so the task runs on this client.
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback,
				state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow) {
		// Callback and state default to null.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, null,
				null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow,
			AsyncCallback callback) {
		// State defaults to null.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow,
				callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow,
			AsyncCallback callback, Object state) {
		// Unique IDs are copied into a fresh list here, so the task works on the set as it stood
		// at this call. Later changes to messageInfoSet do not reach the deletion. The list keeps
		// iteration order, and duplicate or null IDs are passed on as given, not filtered.
		com.aspose.email.system.collections.generic.List<String> uids = 
				new com.aspose.email.system.collections.generic.List<String>();

		// The whole set is walked on the caller's thread before any task exists. A null set, or a
		// null element, fails here with a NullPointerException and nothing is started. An empty
		// set gives an empty UID list, and the task is still started with it.
		for (ImapMessageInfo messageInfo : messageInfoSet) {
			uids.addItem(messageInfo.getUniqueId());
		}

		// Every ImapMessageInfo overload ends here, so message infos are always deleted by UID,
		// never by sequence number. Callback and state pass through unchanged.
		return beginDeleteMessagesByUids(connection, uids, modificationSequence, commitNow, callback,
				state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence) {
		// Callback and state default to null; the next overload fixes commitNow to false.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence,
			AsyncCallback callback) {
		// State defaults to null; commitNow becomes false in the next overload.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
	 * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection,
			Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence,
			AsyncCallback callback, Object state) {
		// Leaving out commitNow means false. Together with the overload above, this is how every
		// messageInfoSet overload without commitNow gets its default.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, false, callback,
				state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, boolean commitNow) {
		// The null connection is cast to IConnection so the six-argument connection overload is
		// the one called. The modification sequence is 0, and callback and state are null.
		return beginDeleteMessagesByUids((IConnection) null, uids, 0, commitNow, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, boolean commitNow,
			AsyncCallback callback) {
		// Null connection, modification sequence 0, and null state; commitNow and callback are the
		// caller's.
		return beginDeleteMessagesByUids((IConnection) null, uids, 0, commitNow, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, boolean commitNow,
			AsyncCallback callback, Object state) {
		// Only the connection (null) and the modification sequence (0) are defaulted.
		return beginDeleteMessagesByUids((IConnection) null, uids, 0, commitNow, callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			boolean commitNow) {
		// The modification sequence defaults to 0, and callback and state default to null.
		return beginDeleteMessagesByUids(connection, uids, 0, commitNow, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			boolean commitNow, AsyncCallback callback) {
		// The modification sequence defaults to 0 and state to null.
		return beginDeleteMessagesByUids(connection, uids, 0, commitNow, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			boolean commitNow, AsyncCallback callback, Object state) {
		// Only the modification sequence is defaulted, to 0.
		return beginDeleteMessagesByUids(connection, uids, 0, commitNow, callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids,
			long modificationSequence, boolean commitNow) {
		// The connection is cast null, so the task runs on this client; callback and state default
		// to null.
		return beginDeleteMessagesByUids((IConnection) null, uids, modificationSequence, commitNow,
				null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids,
			long modificationSequence, boolean commitNow, AsyncCallback callback) {
		// The connection is cast null and state defaults to null.
		return beginDeleteMessagesByUids((IConnection) null, uids, modificationSequence, commitNow,
				callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids,
			long modificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
		// Only the connection is defaulted, to null.
		return beginDeleteMessagesByUids((IConnection) null, uids, modificationSequence, commitNow,
				callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence, boolean commitNow) {
		// Callback and state default to null.
		return beginDeleteMessagesByUids(connection, uids, modificationSequence, commitNow, null,
				null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence, boolean commitNow, AsyncCallback callback) {
		// State defaults to null.
		return beginDeleteMessagesByUids(connection, uids, modificationSequence, commitNow, callback,
				null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
		// A null connection builds the task on this client itself; any other value builds it on
		// the given connection. This is the only place UID deletions create a task, so the
		// defaults the shorter overloads fill in (0 for the modification sequence, false for
		// commitNow) all meet here.
		ImapDeleteMessagesTask task = connection == null
				? new ImapDeleteMessagesTask(this, uids, modificationSequence, commitNow, true)
				: new ImapDeleteMessagesTask(connection, uids, modificationSequence, commitNow, true);
		// The result goes straight back to the caller, who must hand it to endDeleteMessages to
		// finish the operation. The synchronous methods below do exactly that.
		return task.beginExecute(callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence) {
		// Callback and state default to null; commitNow becomes false further down.
		return beginDeleteMessagesByUids(connection, uids, modificationSequence, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence, AsyncCallback callback) {
		// State defaults to null; commitNow becomes false in the overload this one reaches.
		return beginDeleteMessagesByUids(connection, uids, modificationSequence, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence, AsyncCallback callback, Object state) {
		// This is the UID counterpart of the messageInfoSet default: without commitNow, the
		// deletion starts with commitNow false.
		return beginDeleteMessagesByUids(connection, uids, modificationSequence, false, callback,
				state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection,
			Iterable<Integer> sequences, long modificationSequence) {
		// Callback and state default to null.
		return beginDeleteMessagesBySequences(connection, sequences, modificationSequence, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection,
			Iterable<Integer> sequences, long modificationSequence, AsyncCallback callback) {
		// State defaults to null.
		return beginDeleteMessagesBySequences(connection, sequences, modificationSequence, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection,
			Iterable<Integer> sequences, long modificationSequence, AsyncCallback callback,
			Object state) {
		// Sequence deletions always pass commitNow as false, because no sequence overload accepts
		// it. The trailing argument here is 1 where the UID path passes true, so the two
		// constructor calls differ in more than the element type; edit them separately.
		ImapDeleteMessagesTask task = connection == null
				? new ImapDeleteMessagesTask(this, sequences, modificationSequence, false, 1)
				: new ImapDeleteMessagesTask(connection, sequences, modificationSequence, false, 1);
		// Like the UID path, this returns the result to the caller, who finishes it with
		// endDeleteMessages.
		return task.beginExecute(callback, state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids,
			long modificationSequence) {
		// Callback and state default to null; the connection becomes null and commitNow false
		// further down.
		return beginDeleteMessagesByUids(uids, modificationSequence, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids,
			long modificationSequence, AsyncCallback callback) {
		// State defaults to null.
		return beginDeleteMessagesByUids(uids, modificationSequence, callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids,
			long modificationSequence, AsyncCallback callback, Object state) {
		// A null connection runs the task on this client. The call then goes through the overload
		// that sets commitNow to false.
		return beginDeleteMessagesByUids(null, uids, modificationSequence, callback, state);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences,
			long modificationSequence) {
		// Callback and state default to null; the connection is set to null in the overload
		// reached.
		return beginDeleteMessagesBySequences(sequences, modificationSequence, null, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences,
			long modificationSequence, AsyncCallback callback) {
		// State defaults to null.
		return beginDeleteMessagesBySequences(sequences, modificationSequence, callback, null);
	}

	/**
	 * <p>Start deleting multiple messages from current folder.</p>
	 * 
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param modificationSequence Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences,
			long modificationSequence, AsyncCallback callback, Object state) {
		// A null connection runs the task on this client rather than on a caller-supplied
		// connection.
		return beginDeleteMessagesBySequences(null, sequences, modificationSequence, callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection,
			Iterable<String> uids) {
		// Callback and state default to null; the modification sequence becomes 0 and commitNow
		// false further down.
		return beginDeleteMessagesByUids(connection, uids, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			AsyncCallback callback) {
		// State defaults to null.
		return beginDeleteMessagesByUids(connection, uids, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param uids UID of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uids,
			AsyncCallback callback, Object state) {
		// With no modification sequence, 0 is passed; the next overload then sets commitNow to
		// false as well.
		return beginDeleteMessagesByUids(connection, uids, 0, callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection,
			Iterable<Integer> sequences) {
		// Callback and state default to null; the modification sequence becomes 0 further down.
		return beginDeleteMessagesBySequences(connection, sequences, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection,
			Iterable<Integer> sequences, AsyncCallback callback) {
		// State defaults to null.
		return beginDeleteMessagesBySequences(connection, sequences, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection,
			Iterable<Integer> sequences, AsyncCallback callback, Object state) {
		// With no modification sequence, 0 is passed; commitNow is fixed later to false for all
		// sequence deletions.
		return beginDeleteMessagesBySequences(connection, sequences, 0, callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids) {
		// A null connection runs the task on this client. Through the shorter overloads this ends
		// with modification sequence 0 and commitNow false.
		return beginDeleteMessagesByUids(null, uids, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids,
			AsyncCallback callback) {
		// Same defaults as the overload without a callback, with state left null.
		return beginDeleteMessagesByUids(null, uids, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param uids UID of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, AsyncCallback callback,
			Object state) {
		// Null connection; the modification sequence becomes 0 and commitNow false further down.
		return beginDeleteMessagesByUids(null, uids, callback, state);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences) {
		// A null connection runs the task on this client. Through the shorter overloads the
		// modification sequence becomes 0, and commitNow is always false for sequences.
		return beginDeleteMessagesBySequences(null, sequences, null, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences,
			AsyncCallback callback) {
		// Same defaults as the overload without a callback, with state left null.
		return beginDeleteMessagesBySequences(null, sequences, callback, null);
	}

	/**
	 * <p>Starts deleting multiple messages physically from current folder.</p>
	 * 
	 * @param sequences Sequence numbers of messages to be deleted.
	 * @param callback Optional callback method to receive notification upon completion.
	 * @param state Optional user state object.
	 * @return An IAsyncResult that represents the asynchronous call
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences,
			AsyncCallback callback, Object state) {
		// Null connection; the modification sequence becomes 0 further down.
		return beginDeleteMessagesBySequences(null, sequences, callback, state);
	}

	/**
	 * <p>Finish deleting messages from server.</p>
	 * 
	 * @param asyncResult The asyncResult.
	 */
	public final void endDeleteMessages(IAsyncResult asyncResult) {
		// Every begin variant shares this one end method, whether it started from UIDs, sequence
		// numbers, ranges or message infos.
		endAsyncOperation(asyncResult);
	}

	/**
	 * Delete messages physically by their sequence numbers.
	 * 
	 * @param connection The pre-initialized connection.Server credential informations
	 *            (server name, user name, password, secure level, port)are not used.
	 * @param sequences The sequence numbers of the mails to be deleted
	 */
	public final void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequences) {
		// Begin is followed at once by end on the calling thread, so this carries the defaults of
		// the begin overload it calls: modification sequence 0 and commitNow false.
		endDeleteMessages(beginDeleteMessagesBySequences(connection, sequences));
	}

	/**
	 * Delete messages physically by their unique id (UID).
	 * 
	 * @param connection The pre-initialized connection.Server credential informations
	 *            (server name, user name, password, secure level, port)are not used.
	 * @param uids The unique message IDs of the mails to be deleted.
	 */
	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uids) {
		// Begin is followed at once by end. Through the begin overloads, the modification sequence
		// is 0 and commitNow is false.
		endDeleteMessages(beginDeleteMessagesByUids(connection, uids));
	}

	/**
	 * Delete messages physically by their sequence numbers.
	 * 
	 * @param sequences The sequence numbers of the mails to be deleted
	 */
	public final void deleteMessagesBySequences(Iterable<Integer> sequences) {
		// Begin is followed at once by end, with a null connection, modification sequence 0 and
		// commitNow false.
		endDeleteMessages(beginDeleteMessagesBySequences(sequences));
	}

	/**
	 * Delete messages physically by their unique id (UID).
	 * 
	 * @param uids The unique message IDs of the mails to be deleted.
	 */
	public final void deleteMessagesByUids(Iterable<String> uids) {
		// Begin is followed at once by end, with a null connection, modification sequence 0 and
		// commitNow false.
		endDeleteMessages(beginDeleteMessagesByUids(uids));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param connection The pre-initialized connection.Server credential information
	 *            (server name, user name, password, secure level, port)are not used.
	 * @param sequences List of sequence numbers of messages to delete.
	 * @param modificationSequence The modification sequence to perform the operation upon.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequences,
			long modificationSequence) {
		// Begin is followed at once by end; commitNow is false, as for every sequence deletion.
		endDeleteMessages(
				beginDeleteMessagesBySequences(connection, sequences, modificationSequence));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param connection The pre-initialized connection.Server credential information
	 *            (server name, user name, password, secure level, port)are not used.
	 * @param uids List of unique IDs of messages to delete.
	 * @param modificationSequence The modification sequence to perform the operation upon.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence) {
		// Begin is followed at once by end; the begin overload called here sets commitNow to
		// false.
		endDeleteMessages(beginDeleteMessagesByUids(connection, uids, modificationSequence));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param sequences List of sequence numbers of messages to delete.
	 * @param modificationSequence The modification sequence to perform the operation upon.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessagesBySequences(Iterable<Integer> sequences,
			long modificationSequence) {
		// Begin is followed at once by end, with a null connection and commitNow false.
		endDeleteMessages(beginDeleteMessagesBySequences(sequences, modificationSequence));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param uids List of unique IDs of messages to delete.
	 * @param modificationSequence The modification sequence to perform the operation upon.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessagesByUids(Iterable<String> uids, long modificationSequence) {
		// Begin is followed at once by end, with a null connection and commitNow false.
		endDeleteMessages(beginDeleteMessagesByUids(uids, modificationSequence));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param uids List of unique IDs of messages to delete.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessagesByUids(Iterable<String> uids, boolean commitNow) {
		// Begin is followed at once by end, with a null connection and modification sequence 0.
		endDeleteMessages(beginDeleteMessagesByUids(uids, commitNow));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param connection The pre-initialized connection.Server credential information
	 *            (server name, user name, password, secure level, port)are not used.
	 * @param uids List of unique IDs of messages to delete.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uids,
			boolean commitNow) {
		// Begin is followed at once by end, with modification sequence 0.
		endDeleteMessages(beginDeleteMessagesByUids(connection, uids, commitNow));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param uids List of unique IDs of messages to delete.
	 * @param modificationSequence The modification sequence to perform the operation upon.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessagesByUids(Iterable<String> uids, long modificationSequence,
			boolean commitNow) {
		// Begin is followed at once by end, with a null connection.
		endDeleteMessages(beginDeleteMessagesByUids(uids, modificationSequence, commitNow));
	}

	/**
	 * <p>Deletes the messages physically.</p>
	 * 
	 * @param connection The pre-initialized connection.Server credential information
	 *            (server name, user name, password, secure level, port)are not used.
	 * @param uids List of unique IDs of messages to delete.
	 * @param modificationSequence The modification sequence to perform the operation upon.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uids,
			long modificationSequence, boolean commitNow) {
		// Begin is followed at once by end; every argument is passed through.
		endDeleteMessages(
				beginDeleteMessagesByUids(connection, uids, modificationSequence, commitNow));
	}

	/**
	 * <p>Delete messages between from startSequence through endSequence.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param startSequence The start message sequence.
	 * @param endSequence The ending message sequence.
	 */
	public final void deleteMessages(IConnection connection, int startSequence, int endSequence) {
		// Ranges by sequence number go through the range overload of beginDeleteMessages, not the
		// UID or sequence list paths above.
		endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 */
	public final void deleteMessages(IConnection connection, String startMessageID,
			String endMessageID) {
		// Ranges by message ID go through the string range overload of beginDeleteMessages, and
		// are finished by the same end method.
		endDeleteMessages(beginDeleteMessages(connection, startMessageID, endMessageID));
	}

	/**
	 * <p>Delete messages between from startSequence through endSequence.</p>
	 * 
	 * @param startSequence The start message sequence.
	 * @param endSequence The ending message sequence.
	 */
	public final void deleteMessages(int startSequence, int endSequence) {
		// Range by sequence number without a connection; begin is followed at once by end.
		endDeleteMessages(beginDeleteMessages(startSequence, endSequence));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 */
	public final void deleteMessages(String startMessageID, String endMessageID) {
		// Range by message ID without a connection; begin is followed at once by end.
		endDeleteMessages(beginDeleteMessages(startMessageID, endMessageID));
	}

	/**
	 * <p>Delete messages between from startSequence through endSequence.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param startSequence The start message sequence.
	 * @param endSequence The ending message sequence.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessages(IConnection connection, int startSequence, int endSequence,
			long modificationSequence) {
		// Range by sequence number with a modification sequence; begin is followed at once by end.
		endDeleteMessages(
				beginDeleteMessages(connection, startSequence, endSequence, modificationSequence));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessages(IConnection connection, String startMessageID, String endMessageID,
			long modificationSequence) {
		// Range by message ID with a modification sequence; begin is followed at once by end.
		endDeleteMessages(beginDeleteMessages(connection, startMessageID, endMessageID,
				modificationSequence));
	}

	/**
	 * <p>Delete messages between from startSequence through endSequence.</p>
	 * 
	 * @param startSequence The start message sequence.
	 * @param endSequence The ending message sequence.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessages(int startSequence, int endSequence, long modificationSequence) {
		// Range by sequence number with a modification sequence and no connection.
		endDeleteMessages(beginDeleteMessages(startSequence, endSequence, modificationSequence));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessages(String startMessageID, String endMessageID,
			long modificationSequence) {
		// Range by message ID with a modification sequence and no connection.
		endDeleteMessages(beginDeleteMessages(startMessageID, endMessageID, modificationSequence));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(String startMessageID, String endMessageID, boolean commitNow) {
		// Range by message ID with the caller's commitNow and no connection.
		endDeleteMessages(beginDeleteMessages(startMessageID, endMessageID, commitNow));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(IConnection connection, String startMessageID, String endMessageID,
			boolean commitNow) {
		// Range by message ID with the caller's connection and commitNow.
		endDeleteMessages(beginDeleteMessages(connection, startMessageID, endMessageID, commitNow));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(String startMessageID, String endMessageID,
			long modificationSequence, boolean commitNow) {
		// Range by message ID with a modification sequence and commitNow, and no connection.
		endDeleteMessages(
				beginDeleteMessages(startMessageID, endMessageID, modificationSequence, commitNow));
	}

	/**
	 * <p>Delete messages between from startMessageID through endMessageID.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param startMessageID The start message ID.
	 * @param endMessageID The ending message ID.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(IConnection connection, String startMessageID, String endMessageID,
			long modificationSequence, boolean commitNow) {
		// Range by message ID with every argument passed through.
		endDeleteMessages(beginDeleteMessages(connection, startMessageID, endMessageID,
				modificationSequence, commitNow));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 */
	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet) {
		// This goes through the UID path, so the message infos are read and copied before the task
		// starts; commitNow is false and the modification sequence is 0.
		endDeleteMessages(beginDeleteMessages(connection, messageInfoSet));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 */
	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet) {
		// This goes through the UID path with a null connection, modification sequence 0 and
		// commitNow false.
		endDeleteMessages(beginDeleteMessages(messageInfoSet));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			long modificationSequence) {
		// This goes through the UID path with commitNow false.
		endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 */
	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
			long modificationSequence) {
		// This goes through the UID path with a null connection and commitNow false.
		endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow) {
		// This goes through the UID path with a null connection and modification sequence 0.
		endDeleteMessages(beginDeleteMessages(messageInfoSet, commitNow));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			boolean commitNow) {
		// This goes through the UID path with modification sequence 0.
		endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, commitNow));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence,
			boolean commitNow) {
		// This goes through the UID path with a null connection.
		endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence, commitNow));
	}

	/**
	 * <p>Delete messages specified in messageInfoSet.</p>
	 * 
	 * @param connection The pre-initialized connection.
	 * @param messageInfoSet List of ImapMessageInfo of the messages to be deleted.
	 * @param modificationSequence The modification sequence.Storage operation only when the modification sequence of the message
	 *            is equal to or less than the modification sequence provided.
	 * @param commitNow Commit changes to server immediately.
	 */
	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			long modificationSequence, boolean commitNow) {
		// This goes through the UID path with every argument passed through.
		endDeleteMessages(
				beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow));
	}

	/**
	 * Callback and state default to null.
	 */
	private IAsyncResult beginFolderInfoLookup(IConnection connection, String folderName) {
	    return beginFolderInfoLookup(connection, folderName, null, null);
	}

	private IAsyncResult beginFolderInfoLookup(IConnection connection, String folderName, 
											   AsyncCallback callback, Object state) {
	    // This only forwards to beginGetFolderInfo with the same arguments.
	    return beginGetFolderInfo(connection, folderName, callback, state);
	}
}
