package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/**
 * IMAP client whose operations come in begin/end pairs. The synchronous methods here only start an
 * operation and then wait on its result. In every overload, a null connection means the operation
 * runs on the client's own connection, and a non-null one is used as given. The overloads differ
 * only in which arguments they fill with defaults: null connection, null callback, null state,
 * commitDeletions false and modificationSequence 0.
 */
public final class ImapClient extends CredentialsByHostClient
{
    public final void moveMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions) {
        // This is the synchronous move by sequence numbers. It begins the operation with no
        // callback or state and then blocks in endMoveMessages. A failure reported by the end call
        // therefore reaches the caller of this method directly.
        endMoveMessages(
            beginMoveMessagesBySequences(iConnection, sequenceSet, folderName, commitDeletions, null, null));
    }

    /**
     * Move messages from current folder to another folder by sequence set.
     *
     * @param sequenceSet     A set of sequences to find messages
     * @param folderName      Destination folder
     * @param commitDeletions Set true to commit the deletions
     */
    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions) {
        // A null connection selects the client's own connection. commitDeletions is passed through
        // unchanged.
        moveMessagesBySequences(null, sequenceSet, folderName, commitDeletions);
    }

    public final void moveMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName) {
        // commitDeletions defaults to false here. The deletions are committed only when a caller
        // passes true explicitly.
        moveMessagesBySequences(iConnection, sequenceSet, folderName, false);
    }

    /**
     * Move messages from current folder to another folder by sequence set.
     *
     * @param sequenceSet A set of sequences to find messages
     * @param folderName  The destination folder
     */
    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName) {
        // Both defaults are applied at once: the client's own connection and commitDeletions
        // false.
        moveMessagesBySequences(null, sequenceSet, folderName, false);
    }

    public final void moveMessages(IConnection iConnection, String startUid, String endUid, String folderName, boolean commitDeletions) {
        // Same blocking begin/end pattern as the sequence-based move, but over a unique id range.
        // Unlike sequence numbers, unique ids do not shift when other messages are removed.
        endMoveMessages(
            beginMoveMessages(iConnection, startUid, endUid, folderName, commitDeletions, null, null));
    }

    /**
     * Move messages from current folder to another folder by a range of unique Ids.
     *
     * @param startUid        The start unique Id
     * @param endUid          The end unique Id
     * @param folderName      The destination folder
     * @param commitDeletions Set true to commit the deletions
     */
    public final void moveMessages(String startUid, String endUid, String folderName, boolean commitDeletions) {
        // A null connection means the client's own connection. The uid strings are passed on
        // unchecked.
        moveMessages(null, startUid, endUid, folderName, commitDeletions);
    }

    public final void moveMessages(IConnection iConnection, String startUid, String endUid, String folderName) {
        // Defaults commitDeletions to false, as in every move overload without that parameter.
        moveMessages(iConnection, startUid, endUid, folderName, false);
    }

    /**
     * Move messages from current folder to another folder by a range of unique Ids.
     *
     * @param startUid   The start unique Id
     * @param endUid     The end unique Id
     * @param folderName The destination folder
     */
    public final void moveMessages(String startUid, String endUid, String folderName) {
        // This overload applies both defaults: the client's own connection and no committing of
        // deletions.
        moveMessages(null, startUid, endUid, folderName, false);
    }

    public final void moveMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName, boolean commitDeletions) {
        // This is the blocking move for an explicit set of unique ids. The set is handed to
        // beginMoveMessagesByUids as given, without any check at this level.
        endMoveMessages(
            beginMoveMessagesByUids(iConnection, uidSet, folderName, commitDeletions, null, null));
    }

    /**
     * Move messages by a set of unique Ids and a folder to move.
     *
     * @param uidSet          A set of unique Ids
     * @param folderName      The destination folder
     * @param commitDeletions Set true to commit the deletions
     */
    public final void moveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions) {
        // A null connection selects the client's own connection. commitDeletions is kept as the
        // caller passed it.
        moveMessagesByUids(null, uidSet, folderName, commitDeletions);
    }

    public final void moveMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName) {
        // commitDeletions defaults to false.
        moveMessagesByUids(iConnection, uidSet, folderName, false);
    }

    /**
     * Move messages by a set of unique Ids and a folder to move.
     *
     * @param uidSet     A set of unique Ids
     * @param folderName The destination folder
     */
    public final void moveMessagesByUids(Iterable<String> uidSet, String folderName) {
        // Both defaults apply: the client's own connection and commitDeletions false.
        moveMessagesByUids(null, uidSet, folderName, false);
    }

    public final void moveMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions) {
        // This is the blocking move for ImapMessageInfo objects. It waits on the begin result just
        // like the id- and sequence-based moves.
        endMoveMessages(beginMoveMessages(iConnection, messageInfoSet, folderName, commitDeletions, null, null));
    }

    /**
     * Move messages to another folder.
     *
     * @param messageInfoSet  The messages to move
     * @param folderName      The destination folder
     * @param commitDeletions Set true to commit the deletions
     */
    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions) {
        // A null connection selects the client's own connection.
        moveMessages(null, messageInfoSet, folderName, commitDeletions);
    }

    public final void moveMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
        // commitDeletions defaults to false.
        moveMessages(iConnection, messageInfoSet, folderName, false);
    }

    /**
     * Move messages to another folder.
     *
     * @param messageInfoSet The messages to move
     * @param folderName     The destination folder
     */
    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
        // Both defaults apply: the client's own connection and commitDeletions false.
        moveMessages(null, messageInfoSet, folderName, false);
    }

    /**
     * Start to perform the Noop operation asynchronously
     *
     * @param iConnection The connection to use, or null for the client's own
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginNoop(IConnection iConnection) {
        // Neither a callback nor state is attached. The caller must keep the returned result and
        // pass it to endNoop to wait for completion.
        return beginNoop(iConnection, null, null);
    }

    /**
     * Start to perform the Noop operation asynchronously
     *
     * @param iConnection The connection to use, or null for the client's own
     * @param callback    An AsyncCallback delegate that references the method to invoke when the
     *                    operation is finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginNoop(IConnection iConnection, AsyncCallback callback) {
        // state is null here, so the callback gets no user data through the result.
        return beginNoop(iConnection, callback, null);
    }

    /*
     * Start to perform the Noop operation asynchronously
     *
     * @param connection The connection to use, or null for the client's own
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the 
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) {
        // A new session object is created on every call, so concurrent noops do not share one. The
        // callback and state go to beginExecute unchanged. The returned IAsyncResult is the only
        // handle to this operation and must be the one passed to endNoop.
        return (connection == null
            ? new ImapConnectionSession(this)
            : new ImapConnectionSession(connection)).beginExecute(callback, state);
    }

    /**
     * Start to perform the Noop operation asynchronously
     *
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginNoop() {
        // With every argument null, the noop runs on the client's own connection and nothing is
        // notified on completion. The result still has to be passed to endNoop.
        return beginNoop(null, null, null);
    }

    /**
     * Start to perform the Noop operation asynchronously
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginNoop(AsyncCallback callback) {
        return beginNoop(null, callback, null);
    }

    /**
     * Start to perform the Noop operation asynchronously
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @param state    An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginNoop(AsyncCallback callback, Object state) {
        return beginNoop(null, callback, state);
    }

    /**
     * Waits for the asynchronous Noop operation to finish
     *
     * @param asyncResult An IAsyncResult that stores state information and any user defined data for this
     *                    asynchronous operation.
     */
    public final void endNoop(IAsyncResult asyncResult) {
        // asyncResult must be the object returned by a beginNoop call on this client, because
        // endOperation does the waiting and the completion handling for it. Passing a result from
        // another kind of operation mixes up unrelated operations.
        endOperation(asyncResult);
    }

    /**
     * Not async interface
     */
    @Override
    public void noop(IConnection iConnection) {
        // This is the blocking form. It starts the noop with no callback or state, then waits on
        // that same result, so it returns only after the noop has finished.
        endNoop(beginNoop(iConnection, null, null));
    }

    @Override
    public void noop() {
        // The cast picks the noop(IConnection) overload for the null argument. Null there means
        // the client's own connection.
        noop((IConnection) null);
    }

    // Sends a Noop with the given timeout and waits for it to finish
    @Override
    void noopWithTimeout(LoggedConnection connection, int timeout) {
        // The connection is chosen the same way as in beginNoop: a null connection falls back to
        // this client. The parameter is a LoggedConnection rather than an IConnection, because
        // this path is reached from the base class and not from user code.
        ImapConnectionSession imapConnectionSession = connection == null
            ? new ImapConnectionSession(this)
            : new ImapConnectionSession(connection);
        // The timeout is set on the session before start(), so the operation that start() launches
        // is the one it applies to. This is why the session is built directly here rather than
        // through beginNoop.
        imapConnectionSession.setTimeout(timeout);
        // start() is used instead of beginExecute, so no callback or state is attached. endNoop
        // then blocks until the noop finishes or the session gives up.
        endNoop(imapConnectionSession.start());
    }

    /**
     * Start to remove message flags of designated messages asynchronously.
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param messageInfoSet       The messages to operate on
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        // Forwards with null callback and state. All behaviour lives in the six-argument overload.
        return beginRemoveMessageFlags(iConnection, messageInfoSet, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param messageInfoSet       The messages to operate on
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(iConnection, messageInfoSet, flags, modificationSequence, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param connection The connection to use, or null for the client's own
     * @param messageInfoSet The messages to operate on
     * @param flags The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // The unique ids are copied out in iteration order before the store command is built, so
        // the command gets a list and never sees the ImapMessageInfo objects. A null
        // messageInfoSet throws NullPointerException here, before any command object exists. An
        // empty set yields an empty list, and duplicate infos give duplicate ids, since nothing
        // here filters them.
        List<String> uids = new List<>();
        for (ImapMessageInfo imapMessageInfo : messageInfoSet) {
            // Only the unique id of each info is used. Its other fields play no part, so an info
            // must carry the id the server knows. A null element throws NullPointerException from
            // this call.
            uids.addItem(imapMessageInfo.getUniqueId());
        }
        
        // The arguments after flags must stay the same as in the matching
        // beginRemoveMessageFlagsByUids overload. This method is only the ImapMessageInfo front
        // end of that uid-based call, and both should build identical commands for the same ids.
        ImapStoreCommand imapStoreCommand = connection == null
            ? new ImapStoreCommand(this, flags, 1, modificationSequence, uids, true)
            : new ImapStoreCommand(connection, flags, 1, modificationSequence, uids, true);
        return imapStoreCommand.beginStore(callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param messageInfoSet       The messages to operate on
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        // A null connection selects the client's own connection. messageInfoSet is still read
        // element by element in the six-argument overload.
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously.
     *
     * @param messageInfoSet       The messages to operate on
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param messageInfoSet       The messages to operate on
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @param state                An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection    The connection to use, or null for the client's own
     * @param messageInfoSet The messages to operate on
     * @param flags          The message flags to remove
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        // Every overload without a modificationSequence parameter passes 0 in its place. Changing
        // the default here alone would make the overloads disagree.
        return beginRemoveMessageFlags(iConnection, messageInfoSet, flags, 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection    The connection to use, or null for the client's own
     * @param messageInfoSet The messages to operate on
     * @param flags          The message flags to remove
     * @param callback       An AsyncCallback delegate that references the method to invoke when the operation is
     *                       finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlags(iConnection, messageInfoSet, flags, 0, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param iConnection The connection to use, or null for the client's own
     * @param messageInfoSet The messages to operate on
     * @param flags The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(iConnection, messageInfoSet, flags, 0, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param messageInfoSet The messages to operate on
     * @param flags          The message flags to remove
     * @return Returns the IAsyncResult object
     */
    public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        // This overload is not final, unlike its siblings, yet it forwards the same defaults. A
        // subclass that overrides it changes only this entry point.
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param messageInfoSet The messages to operate on
     * @param flags          The message flags to remove
     * @param callback       An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param messageInfoSet The messages to operate on
     * @param flags          The message flags to remove
     * @param callback       An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @param state          An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0, callback, state);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        // Forwards with null callback and state to the uid-set overload that builds the command.
        return beginRemoveMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param uidSet               The uids set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param connection The connection to use, or null for the client's own
     * @param uidSet The uids set
     * @param flags The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // The uid set goes to the command exactly as the caller passed it. Unlike the
        // ImapMessageInfo overload, no element is touched here, so a null or empty set is not
        // rejected at this point.
        ImapStoreCommand imapStoreCommand = connection == null
            ? new ImapStoreCommand(this, flags, 1, modificationSequence, uidSet, true)
            : new ImapStoreCommand(connection, flags, 1, modificationSequence, uidSet, true);
        return imapStoreCommand.beginStore(callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param sequenceSet          The sequence numbers set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        // Forwards with null callback and state to the sequence-set overload that builds the
        // command.
        return beginRemoveMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param sequenceSet          The sequence numbers set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param connection           The connection to use, or null for the client's own
     * @param sequenceSet          The sequence numbers set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @param state                An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // Sequence numbers are positions in the currently selected folder, and under IMAP they
        // shift when messages are removed from it. They must therefore come from the same folder
        // state the command will run against. Unique ids do not have this problem.
        ImapStoreCommand imapStoreCommand = connection == null
            ? new ImapStoreCommand(this, flags, 1, modificationSequence, sequenceSet, 1)
            : new ImapStoreCommand(connection, flags, 1, modificationSequence, sequenceSet, 1);
        return imapStoreCommand.beginStore(callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param uidSet               The uids set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        // A null connection selects the client's own connection. The uid set is passed on as
        // given.
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param uidSet               The uids set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param uidSet               The uids set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @param state                An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param sequenceSet          The sequence numbers set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        // A null connection selects the client's own connection. The sequence numbers must still
        // match the folder state at the time the command runs.
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param sequenceSet          The sequence numbers set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param sequenceSet          The sequence numbers set
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @param state                An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection The connection to use, or null for the client's own
     * @param uidSet      The uids set
     * @param flags       The message flags to remove
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags) {
        // The modificationSequence default of 0 is used, as in the other overloads without that
        // parameter.
        return beginRemoveMessageFlagsByUids(iConnection, uidSet, flags, 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection The connection to use, or null for the client's own
     * @param uidSet      The uids set
     * @param flags       The message flags to remove
     * @param callback    An AsyncCallback delegate that references the method to invoke when the operation is
     *                    finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(iConnection, uidSet, flags, 0, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param iConnection The connection to use, or null for the client's own
     * @param uidSet The uids set
     * @param flags The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        // The long cast yields the same value the bare literal 0 gives in the sibling overloads.
        // Both forms reach the same six-argument method.
        return beginRemoveMessageFlagsByUids(iConnection, uidSet, flags, (long) 0, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param uidSet The uids set
     * @param flags  The message flags to remove
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param uidSet   The uids set
     * @param flags    The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param uidSet   The uids set
     * @param flags    The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @param state    An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0, callback, state);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        // The modificationSequence default of 0 and null callback and state are applied together.
        return beginRemoveMessageFlagsBySequences(iConnection, sequenceSet, flags, 0, null, null);
    }

    /**
     * Simple overloads
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection The connection to use, or null for the client's own
     * @param sequenceSet The sequence numbers set
     * @param flags       The message flags to remove
     * @param callback    An AsyncCallback delegate that references the method to invoke when the operation is
     *                    finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
        // The cast only makes the long argument explicit. The value matches the 0 passed by the
        // other sequence overloads.
        return beginRemoveMessageFlagsBySequences(iConnection, sequenceSet, flags, (long) 0, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param iConnection The connection to use, or null for the client's own
     * @param sequenceSet The sequence numbers set
     * @param flags The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsBySequences(iConnection, sequenceSet, flags, (long) 0, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param sequenceSet The sequence numbers set
     * @param flags       The message flags to remove
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param sequenceSet The sequence numbers set
     * @param flags       The message flags to remove
     * @param callback    An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param sequenceSet The sequence numbers set
     * @param flags       The message flags to remove
     * @param callback    An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @param state       An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param startUid             The begin uid
     * @param endUid               The end uid
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        // Forwards with null callback and state to the uid-range overload that builds the command.
        return beginRemoveMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param startUid             The begin uid
     * @param endUid               The end uid
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param connection The connection to use, or null for the client's own
     * @param startUid The begin uid
     * @param endUid The end uid
     * @param flags The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // The uid bounds are passed as strings with no parsing, ordering check or null check here.
        // Whatever the command accepts for startUid and endUid is what this method accepts.
        ImapStoreCommand imapStoreCommand = connection == null
            ? new ImapStoreCommand(this, flags, 1, modificationSequence, startUid, endUid)
            : new ImapStoreCommand(connection, flags, 1, modificationSequence,
                startUid, endUid);
        return imapStoreCommand.beginStore(callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param startSequence        A number which is a start sequence number of the range
     * @param endSequence          A number which is an end sequence number of the range
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        // Forwards with null callback and state to the sequence-range overload that builds the
        // command.
        return beginRemoveMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection          The connection to use, or null for the client's own
     * @param startSequence        A number which is a start sequence number of the range
     * @param endSequence          A number which is an end sequence number of the range
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param connection The connection to use, or null for the client's own
     * @param startSequence A number which is a start sequence number of the
     * range
     * @param endSequence A number which is an end sequence number of the range
     * @param flags The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        // The sequence bounds are passed without any range check. Zero, negative or reversed
        // values are left for the command or the server to handle, and they are not corrected
        // here.
        ImapStoreCommand imapStoreCommand = connection == null
            ? new ImapStoreCommand(this, flags, 1, modificationSequence, startSequence, endSequence)
            : new ImapStoreCommand(connection, flags, 1, modificationSequence, startSequence, endSequence);
        return imapStoreCommand.beginStore(callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startUid             The begin uid
     * @param endUid               The end uid
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        // A null connection selects the client's own connection. The uid bounds are passed on as
        // strings.
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startUid             The begin uid
     * @param endUid               The end uid
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startUid             The begin uid
     * @param endUid               The end uid
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @param state                An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startSequence        A number which is a start sequence number of the range
     * @param endSequence          A number which is an end sequence number of the range
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        // A null connection selects the client's own connection. The sequence bounds are passed on
        // unchecked.
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startSequence        A number which is a start sequence number of the range
     * @param endSequence          A number which is an end sequence number of the range
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startSequence        A number which is a start sequence number of the range
     * @param endSequence          A number which is an end sequence number of the range
     * @param flags                The message flags to remove
     * @param modificationSequence The modification sequence
     * @param callback             An AsyncCallback delegate that references the method to invoke when the operation is
     *                             finished.
     * @param state                An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, state);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags) {
        // The modificationSequence default of 0 applies, with null callback and state.
        return beginRemoveMessageFlags(iConnection, startUid, endUid, flags, 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection The connection to use, or null for the client's own
     * @param startUid    The begin uid
     * @param endUid      The end uid
     * @param flags       The message flags to remove
     * @param callback    An AsyncCallback delegate that references the method to invoke when the operation is
     *                    finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlags(iConnection, startUid, endUid, flags, 0, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param iConnection The connection to use, or null for the client's own
     * @param startUid The begin uid
     * @param endUid The end uid
     * @param flags The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        // The explicit long cast gives the same 0 the sibling uid-range overloads pass.
        return beginRemoveMessageFlags(iConnection, startUid, endUid, flags, (long) 0, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startUid The begin uid
     * @param endUid   The end uid
     * @param flags    The message flags to remove
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startUid The begin uid
     * @param endUid   The end uid
     * @param flags    The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, 0, callback, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startUid The begin uid
     * @param endUid   The end uid
     * @param flags    The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is finished.
     * @param state    An object containing information to be used by the callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, 0, callback, state);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags) {
        // The int bounds and the long 0 resolve to the sequence-range overload, not the uid-range
        // one. That overload takes String bounds.
        return beginRemoveMessageFlags(iConnection, startSequence, endSequence, flags, (long) 0, null, null);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param iConnection   The connection to use, or null for the client's own
     * @param startSequence A number which is a start sequence number of the range
     * @param endSequence   A number which is an end sequence number of the range
     * @param flags         The message flags to remove
     * @param callback      An AsyncCallback delegate that references the method to invoke when the operation is
     *                      finished.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlags(iConnection, startSequence, endSequence, flags, 0, callback, null);
    }

    /*
     * Start to remove message flags of designated messages asynchronously
     * @param iConnection The connection to use, or null for the client's own
     * @param startSequence A number which is a start sequence number of the
     * range
     * @param endSequence A number which is an end sequence number of the range
     * @param flags The message flags to remove
     * @param callback An AsyncCallback delegate that references the method to
     * invoke when the operation is finished.
     * @param state An object containing information to be used by the
     * callback method.
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        // The long cast matches the 0 default used by every other sequence-range overload.
        return beginRemoveMessageFlags(iConnection, startSequence, endSequence, flags, (long) 0, callback, state);
    }

    /**
     * Start to remove message flags of designated messages asynchronously
     *
     * @param startSequence A number which is a start sequence number of the range
     * @param endSequence   A number which is an end sequence number of the range
     * @param flags         The message flags to remove
     * @return Returns the IAsyncResult object
     */
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
        // Applies every default: the client's own connection, modificationSequence 0, and no
        // callback or state.
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, 0, null, null);
    }
}
