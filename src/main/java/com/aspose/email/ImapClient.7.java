package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * <p>Extension of EmailClient for IMAP mail server.</p>
 */
public final class ImapClient extends CredentialsByHostClient {

    /**
     * <p>Gets or sets the default folder name.</p>
     */
    public static String getDefaultFolder() {
        // The default folder is stored as the default identity name of ImapConnectionSettings. It
        // is a static value, so it is shared by every ImapClient in the process.
        return ImapConnectionSettings.getDefaultIdentityName();
    }

    /**
     * Being static, this changes the default for all clients at once, not only for this instance.
     */
    public static void setDefaultFolder(String value) {
        ImapConnectionSettings.setDefaultIdentityName(value);
    }

    /**
     * <p>Gets or sets the current folder in the session.</p>
     */
    public final ImapFolderInfo getCurrentFolder() {
        // The cast assumes the client's current connection is always an ImapSessionState. The
        // selected folder lives on that connection, so the value read here belongs to the current
        // connection only, not to the whole client.
        return ((ImapSessionState) getClient().getCurrentConnection()).getSelectedFolder();
    }

    /**
     * Only the current connection's selected folder is replaced. Other connections keep their own
     * selection.
     */
    public final void setCurrentFolder(ImapFolderInfo value) {
        ((ImapSessionState) getClient().getCurrentConnection()).setSelectedFolder(value);
    }

    @Override
    void setUp() {
        // The IMAP settings are installed before the base setup runs, so the base setup already
        // finds IMAP connection settings in place. Swapping these two lines would run the base
        // setup without them.
        setConnectionSettings(new ImapConnectionSettings(this));
        super.setUp();
    }

    @Override
    void commitOnChange(Object sender, ConnectionEventArgs e) {
        // The cast assumes every connection that raises this event is an ImapSessionState. When
        // auto-commit is off, or the session has no selected folder, nothing is sent.
        ImapSessionState session = (ImapSessionState) e.getConnection();
        // with auto-commit on, reselect the selected folder so pending changes are committed
        if (getAutoCommit() && session.getSelectedFolder() != null) {
            new SelectFolderCommand(session, false).execute();
        }
    }

    /** Disposes all resources held by {@link ImapClient}. */
    @Override
    public void dispose() {
        // Monitoring is stopped before the base dispose releases the client's resources.
        // Monitoring therefore never outlives what it runs on.
        stopMonitoring();
        super.dispose();
    }

    /**
     * <p>Begins deleting a folder in asynchronous mode.</p>
     * <param name="connection">Connection to be used.</param>
     * <param name="folderName">The folder name.</param>
     * <returns>The async result.</returns>
     */
    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName) {
        return beginDeleteFolder(connection, folderName, null, null);
    }

    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback) {
        return beginDeleteFolder(connection, folderName, callback, null);
    }

    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        // A null or empty folder name is rejected here on the calling thread, before any task is
        // created or started. The caller gets the exception directly rather than through
        // endDeleteFolder.
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{-104, -38, -109, -115, 122, -120, 73, -128, -94, 90, -56,
                    124, -106, 32, -118, -68, 91, -69, -111, -109, -118, -107, -99, -116, 63, -108, 114, -115, -93, 31,
                    -121, 125, -34, 42, -110, -96, 75, -30, -47}));
        }

        // A null connection means the task is built from this client itself. Otherwise the task
        // runs on the connection the caller supplied.
        ImapDeleteFolderTask task = connection == null ? new ImapDeleteFolderTask(this, folderName)
                : new ImapDeleteFolderTask(connection, folderName);

        // The task is started and its IAsyncResult is returned at once. The callback and state are
        // passed through unchanged and may both be null.
        return task.start(callback, state);
    }

    public final IAsyncResult beginDeleteFolder(String folderName) {
        return beginDeleteFolder(null, folderName, null, null);
    }

    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback) {
        return beginDeleteFolder(null, folderName, callback, null);
    }

    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback, Object state) {
        return beginDeleteFolder(null, folderName, callback, state);
    }

    /**
     * The result must be the one returned by a beginDeleteFolder overload. Ending the operation is
     * left to the shared endOperation.
     */
    public final void endDeleteFolder(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * <p>Deletes a specified folder in IMAP folder.</p>
     * <param name="connection">Connection to be used.</param>
     * <param name="folderName">The folder name.</param>
     */
    public final void deleteFolder(IConnection connection, String folderName) {
        // The synchronous form starts the task with no callback or state and ends it straight
        // away. It therefore runs under the same rules as the asynchronous path, including the
        // empty-name check.
        endDeleteFolder(beginDeleteFolder(connection, folderName, null, null));
    }

    /**
     * <p>Deletes a specified folder in IMAP folder.</p>
     * <param name="folderName">The folder name.</param>
     */
    public final void deleteFolder(String folderName) {
        deleteFolder(null, folderName);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="uniqueId">The uniqueId of email in IMAP server..</param>
     */
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow) {
        // Overloads without a modification sequence pass 0. The same 0 is used wherever a caller
        // leaves that value out.
        return beginDeleteMessage((IConnection)null, uniqueId, 0, commitNow, (AsyncCallback)null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessage((IConnection)null, uniqueId, 0, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection)null, uniqueId, 0, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow) {
        return beginDeleteMessage(connection, uniqueId, 0, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, 0, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessage(connection, uniqueId, 0, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, long lastModificationSequence, boolean commitNow) {
        return beginDeleteMessage((IConnection)null, uniqueId, lastModificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, long lastModificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessage((IConnection)null, uniqueId, lastModificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, long lastModificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection)null, uniqueId, lastModificationSequence, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long lastModificationSequence, boolean commitNow) {
        return beginDeleteMessage(connection, uniqueId, lastModificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long lastModificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, lastModificationSequence, commitNow, callback, null);
    }

    /**
     * Every overload that deletes a single message by unique id ends here. A null connection
     * builds the task from this client, and any other connection is handed to the task.
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long lastModificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        ImapDeleteMessagesTask task = connection == null ? new ImapDeleteMessagesTask(this, uniqueId, lastModificationSequence, commitNow)
                : new ImapDeleteMessagesTask(connection, uniqueId, lastModificationSequence, commitNow);

        return task.start(callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="connection">The connection to use.</param>
     * <param name="uniqueId">The uniqueId of email in IMAP server..</param>
     * <param name="lastModificationSequence"></param>
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long lastModificationSequence) {
        return beginDeleteMessage(connection, uniqueId, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long lastModificationSequence, AsyncCallback callback, Object state) {
        // Overloads without a commitNow argument pass false. A delete made through them is never
        // committed immediately by this call.
        return beginDeleteMessage(connection, uniqueId, lastModificationSequence, false, callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="connection">The connection to use.</param>
     * <param name="sequenceNumber">The sequenceNumber of email in IMAP server.</param>
     * <param name="lastModificationSequence"></param>
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long lastModificationSequence) {
        return beginDeleteMessage(connection, sequenceNumber, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessage(connection, sequenceNumber, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long lastModificationSequence, AsyncCallback callback, Object state) {
        // Every single-message delete by sequence number ends here. These overloads always pass
        // false for commitNow, because no public overload lets a caller commit a sequence-number
        // delete immediately.
        ImapDeleteMessagesTask task = connection == null ? new ImapDeleteMessagesTask(this, sequenceNumber, lastModificationSequence, false)
                : new ImapDeleteMessagesTask(connection, sequenceNumber, lastModificationSequence, false);

        return task.start(callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="uniqueId">The uniqueId of email in IMAP server.</param>
     * <param name="lastModificationSequence"></param>
     */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long lastModificationSequence) {
        return beginDeleteMessage(uniqueId, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessage(uniqueId, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, long lastModificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection) null, uniqueId, lastModificationSequence, callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="sequenceNumber">The sequenceNumber of email in IMAP server.</param>
     * <param name="lastModificationSequence"></param>
     */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long lastModificationSequence) {
        return beginDeleteMessage(sequenceNumber, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessage(sequenceNumber, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long lastModificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection) null, sequenceNumber, lastModificationSequence, callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="connection">The connection to use.</param>
     * <param name="uniqueId">The uniqueId of email in IMAP server.</param>
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId) {
        return beginDeleteMessage(connection, uniqueId, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state) {
        // A unique-id delete with no modification sequence falls back to 0. It then takes the
        // commitNow-less path, so commitNow is false.
        return beginDeleteMessage(connection, uniqueId, 0, callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="connection">The connection to use.</param>
     * <param name="sequenceNumber">The sequenceNumber of email in IMAP server.</param>
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber) {
        return beginDeleteMessage(connection, sequenceNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        return beginDeleteMessage(connection, sequenceNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state) {
        // A sequence-number delete with no modification sequence falls back to 0. It still ends in
        // the overload that fixes commitNow to false.
        return beginDeleteMessage(connection, sequenceNumber, 0, callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="uniqueId">The uniqueId of email in IMAP server.</param>
     */
    public final IAsyncResult beginDeleteMessage(String uniqueId) {
        // The cast fixes the call to the overload that takes a connection. A null connection means
        // this client's own connection is used.
        return beginDeleteMessage((IConnection) null, uniqueId, null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage((IConnection)null, uniqueId, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection)null, uniqueId, callback, state);
    }

    /**
     * <p>Deletes an email in asynchronous mode.</p>
     * <param name="sequenceNumber">The sequenceNumber of email in IMAP server.</param>
     */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber) {
        // The cast fixes the call to the connection-taking sequence-number overload, with the
        // client itself as the connection source.
        return beginDeleteMessage((IConnection)null, sequenceNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback) {
        return beginDeleteMessage((IConnection)null, sequenceNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection)null, sequenceNumber, callback, state);
    }

    /**
     * The result must come from one of the beginDeleteMessage overloads. Ending the operation is
     * delegated to the shared endOperation.
     */
    public final void endDeleteMessage(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * <p>Deletes an email in synchronous mode.</p>
     * <param name="connection">connection to use.</param>
     * <param name="sequenceNumber">The sequenceNumber of email in IMAP server.</param>
     */
    public final void deleteMessage(IConnection connection, int sequenceNumber) {
        // The synchronous deletes begin and end the operation back to back, with no callback or
        // state. Sequence-number forms always leave commitNow false.
        endDeleteMessage(beginDeleteMessage(connection, sequenceNumber));
    }

    public final void deleteMessage(IConnection connection, String uniqueId) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId));
    }

    public final void deleteMessage(int sequenceNumber) {
        endDeleteMessage(beginDeleteMessage(sequenceNumber));
    }

    public final void deleteMessage(String uniqueId) {
        endDeleteMessage(beginDeleteMessage(uniqueId));
    }

    public final void deleteMessage(IConnection connection, int sequenceNumber, long lastModificationSequence) {
        endDeleteMessage(beginDeleteMessage(connection, sequenceNumber, lastModificationSequence));
    }

    public final void deleteMessage(IConnection connection, String uniqueId, long lastModificationSequence) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId, lastModificationSequence));
    }

    public final void deleteMessage(int sequenceNumber, long lastModificationSequence) {
        endDeleteMessage(beginDeleteMessage(sequenceNumber, lastModificationSequence));
    }

    public final void deleteMessage(String uniqueId, long lastModificationSequence) {
        endDeleteMessage(beginDeleteMessage(uniqueId, lastModificationSequence));
    }

    /**
     * This form and the other commitNow forms are the only synchronous single-message deletes
     * through which a caller can ask for an immediate commit. That option exists for unique ids
     * only.
     */
    public final void deleteMessage(String uniqueId, boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(uniqueId, commitNow));
    }

    public final void deleteMessage(IConnection connection, String uniqueId, boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId, commitNow));
    }

    public final void deleteMessage(String uniqueId, long lastModificationSequence, boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(uniqueId, lastModificationSequence, commitNow));
    }

    public final void deleteMessage(IConnection connection, String uniqueId, long lastModificationSequence, boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId, lastModificationSequence, commitNow));
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="startUid">The unique id of the start message.</param>
     * <param name="endUid">The unique id of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow) {
        // Range deletes by unique id that omit the modification sequence pass 0 in its place.
        return beginDeleteMessages((IConnection) null, startUid, endUid, 0, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, 0, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, 0, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow) {
        return beginDeleteMessages(connection, startUid, endUid, 0, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, 0, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, startUid, endUid, 0, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long lastModificationSequence, boolean commitNow) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, lastModificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long lastModificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, lastModificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long lastModificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, lastModificationSequence, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long lastModificationSequence, boolean commitNow) {
        return beginDeleteMessages(connection, startUid, endUid, lastModificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long lastModificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, lastModificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long lastModificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        // Every range delete by unique id that carries commitNow ends here. A null connection
        // builds the task from this client, and the range bounds are passed as given.
        ImapDeleteMessagesTask task = connection == null ? new ImapDeleteMessagesTask(this, startUid, endUid, lastModificationSequence, commitNow)
                : new ImapDeleteMessagesTask(connection, startUid, endUid, lastModificationSequence, commitNow);

        return task.start(callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long lastModificationSequence) {
        return beginDeleteMessages(connection, startUid, endUid, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long lastModificationSequence, AsyncCallback callback, Object state) {
        // Range deletes by unique id without a commitNow argument pass false. They are never
        // committed immediately by this call.
        return beginDeleteMessages(connection, startUid, endUid, lastModificationSequence, false, callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="connection">connection to use</param>
     * <param name="startSequenceNumber">The sequenceNumber of the start message.</param>
     * <param name="endSequenceNumber">The sequenceNumber of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, long lastModificationSequence) {
        return beginDeleteMessages(connection, startSequenceNumber, endSequenceNumber, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(connection, startSequenceNumber, endSequenceNumber, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, long lastModificationSequence, AsyncCallback callback, Object state) {
        // Every range delete by sequence number ends here, always with commitNow false. The start
        // and end numbers are passed to the task unchanged, and this method checks neither their
        // order nor their range.
        ImapDeleteMessagesTask task = connection == null ? new ImapDeleteMessagesTask(this, startSequenceNumber, endSequenceNumber, lastModificationSequence, false)
                : new ImapDeleteMessagesTask(connection, startSequenceNumber, endSequenceNumber, lastModificationSequence, false);
        // The task is started at once and its IAsyncResult is returned. The callback and state may
        // be null.
        return task.start(callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="startUid">The unique id of the start message.</param>
     * <param name="endUid">The unique id of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long lastModificationSequence) {
        return beginDeleteMessages(startUid, endUid, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(startUid, endUid, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long lastModificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, lastModificationSequence, callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="startSequenceNumber">The sequenceNumber of the start message.</param>
     * <param name="endSequenceNumber">The sequenceNumber of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(int startSequenceNumber, int endSequenceNumber, long lastModificationSequence) {
        return beginDeleteMessages(startSequenceNumber, endSequenceNumber, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequenceNumber, int endSequenceNumber, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(startSequenceNumber, endSequenceNumber, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequenceNumber, int endSequenceNumber, long lastModificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection) null, startSequenceNumber, endSequenceNumber, lastModificationSequence, callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="connection">connection to use.</param>
     * <param name="startUid">The unique id of the start message.</param>
     * <param name="endUid">The unique id of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid) {
        return beginDeleteMessages(connection, startUid, endUid, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback, Object state) {
        // A unique-id range with no modification sequence falls back to 0, then takes the path
        // where commitNow is false.
        return beginDeleteMessages(connection, startUid, endUid, 0, callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="connection">connection to use.</param>
     * <param name="startSequenceNumber">The sequenceNumber of the start message.</param>
     * <param name="endSequenceNumber">The sequenceNumber of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber) {
        return beginDeleteMessages(connection, startSequenceNumber, endSequenceNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, AsyncCallback callback) {
        return beginDeleteMessages(connection, startSequenceNumber, endSequenceNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, AsyncCallback callback, Object state) {
        // A sequence-number range with no modification sequence falls back to 0, then ends in the
        // overload that fixes commitNow to false.
        return beginDeleteMessages(connection, startSequenceNumber, endSequenceNumber, 0, callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="startUid">The unique id of the start message.</param>
     * <param name="endUid">The unique id of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(String startUid, String endUid) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="startSequenceNumber">The sequenceNumber of the start message.</param>
     * <param name="endSequenceNumber">The sequenceNumber of the last message.</param>
     */
    public final IAsyncResult beginDeleteMessages(int startSequenceNumber, int endSequenceNumber) {
        // The cast fixes the call to the connection-taking range overload, with the client itself
        // as the connection source.
        return beginDeleteMessages(((IConnection)null), startSequenceNumber, endSequenceNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequenceNumber, int endSequenceNumber, AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startSequenceNumber, endSequenceNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequenceNumber, int endSequenceNumber, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startSequenceNumber, endSequenceNumber, callback, state);
    }

    /**
     * <p>Deletes messages in asynchronous mode.</p>
     * <param name="infoList">a list contains the unique ids or sequence numbers of the messages to delete</param>
     */
    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> infoList, long lastModificationSequence) {
        return beginDeleteMessages(infoList, lastModificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> infoList, long lastModificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(infoList, lastModificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> infoList, long lastModificationSequence, AsyncCallback callback, Object state) {
        // A null connection is passed, so the delete of the listed messages uses this client's own
        // connection. The list may hold unique ids or sequence numbers, and the modification
        // sequence is forwarded as given.
        return beginDeleteMessages((IConnection) null, infoList, lastModificationSequence, callback, state);
    }

}
