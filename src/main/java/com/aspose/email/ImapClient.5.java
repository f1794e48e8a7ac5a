package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{

    public final IAsyncResult beginCommitDeletes(IConnection iConnection, Iterable<String> uidSet)
            { return beginCommitDeletes(iConnection, uidSet, (AsyncCallback)null, null); }

    public final IAsyncResult beginCommitDeletes(IConnection iConnection,
            Iterable<String> uidSet, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, uidSet, callback, null); }

    public final IAsyncResult beginCommitDeletes(IConnection connection,
            Iterable<String> uidSet, AsyncCallback callback, Object state) {
        ImapExpungeCommand request = connection == null ? new ImapExpungeCommand(this, uidSet)
            : new ImapExpungeCommand(connection, uidSet);

        return request.beginExecute(callback, state);
    }


    public final IAsyncResult beginCommitDeletes(String startUid, String endUid)
            { return beginCommitDeletes(null, startUid, endUid, (AsyncCallback)null, null); }

    public final IAsyncResult beginCommitDeletes(String startUid, String endUid,
            AsyncCallback callback) {return beginCommitDeletes(null, startUid, endUid, callback, null); }

    public final IAsyncResult beginCommitDeletes(String startUid, String endUid,
            AsyncCallback callback, Object state) { return beginCommitDeletes(null, startUid, endUid, callback, state); }

    public final IAsyncResult beginCommitDeletes(IConnection iConnection,
            String startUid, String endUid) { return beginCommitDeletes(iConnection, startUid, endUid, (AsyncCallback)null, null); }

    public final IAsyncResult beginCommitDeletes(IConnection iConnection, String startUid,
            String endUid, AsyncCallback callback) { return beginCommitDeletes(iConnection, startUid, endUid, callback, null); }

    public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid,
            AsyncCallback callback, Object state) {
        ImapExpungeCommand request = connection == null ? new ImapExpungeCommand(this, startUid, endUid)
            : new ImapExpungeCommand(connection, startUid, endUid);

        return request.beginExecute(callback, state);
    }


    public final IAsyncResult beginCommitDeletes(String uniqueId) {
       return beginCommitDeletes(null, uniqueId, (String)null, null); }

    public final IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback) {
        return beginCommitDeletes((IConnection)null, uniqueId, callback, null); }

    public final IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback, Object state) {
        return beginCommitDeletes((IConnection)null, uniqueId, callback, state); }

    public final IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId) {
        return beginCommitDeletes(iConnection, uniqueId, (String)null, null); }

    public final IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, uniqueId, callback, null); }

    public final IAsyncResult beginCommitDeletes(IConnection connection, String uniqueId,
            AsyncCallback callback, Object state) {
        ImapExpungeCommand request = connection == null ? new ImapExpungeCommand(this, uniqueId)
                : new ImapExpungeCommand(connection, uniqueId);

        return request.beginExecute(callback, state);
    }


    public final void endCommitDeletes(IAsyncResult asyncResult) { endAsyncOperation(asyncResult); }

    public final void commitDeletes(IConnection iConnection) {
        commitDeletes(iConnection, 0); }

    public final void commitDeletes(IConnection iConnection, int sleep) {
        endCommitDeletes(beginCommitDeletes(iConnection, sleep));
    }


    public final void commitDeletes() { commitDeletes(null, 0); }

    public final void commitDeletes(int sleep) { commitDeletes(null, sleep); }

    public final void commitDeletes(Iterable<String> uidSet) { commitDeletes(null, uidSet); }

    public final void commitDeletes(String uniqueId) { commitDeletes((IConnection)null, uniqueId); }

    public final void commitDeletes(String startUid, String endUid) { commitDeletes(null, startUid, endUid); }

    public final void commitDeletes(IConnection iConnection, Iterable<String> uidSet) {
        endCommitDeletes(beginCommitDeletes(iConnection, uidSet)); }

    public final void commitDeletes(IConnection iConnection, String uniqueId) {
        endCommitDeletes(beginCommitDeletes(iConnection, uniqueId));
    }

    public final void commitDeletes(IConnection iConnection, String startUid, String endUid) {
        endCommitDeletes(beginCommitDeletes(iConnection, startUid, endUid));
    }


    public final IAsyncResult beginCopyMessage(IConnection iConnection,
                                               String uniqueId, String folderName)
    { return beginCopyMessage(iConnection, uniqueId, folderName, (AsyncCallback)null, null); }

    public final IAsyncResult beginCopyMessage(IConnection iConnection,
                                               String uniqueId, String folderName, AsyncCallback callback)
    { return beginCopyMessage(iConnection, uniqueId, folderName, callback, null); }

    public final IAsyncResult beginCopyMessage(IConnection connection,
                                               String uniqueId, String folderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ServiceRequest request = connection == null ? new ServiceRequest(this, folderName, uniqueId): new ServiceRequest(connection, folderName, uniqueId);
        return request.beginExecute(callback, state);
    }




    public final IAsyncResult beginCopyMessage(IConnection iConnection, int sequenceNumber, String folderName)
    { return beginCopyMessage(iConnection, sequenceNumber, folderName, (AsyncCallback)null, null); }

    public final IAsyncResult beginCopyMessage(IConnection iConnection,
                                               int sequenceNumber, String folderName, AsyncCallback callback)
    { return beginCopyMessage(iConnection, sequenceNumber, folderName, callback, null); }

    public final IAsyncResult beginCopyMessage(IConnection connection,
                                               int sequenceNumber, String folderName, AsyncCallback callback, Object state) {
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ServiceRequest request = connection == null ? new ServiceRequest(this, folderName, sequenceNumber)
                : new ServiceRequest(connection, folderName, sequenceNumber);
        return request.beginExecute(callback, state);
    }


    public final IAsyncResult beginCopyMessage(String uniqueId, String folderName)
    { return beginCopyMessage(null, uniqueId, folderName, (AsyncCallback)null, null); }

    public final IAsyncResult beginCopyMessage(String uniqueId, String folderName, AsyncCallback callback)
    { return beginCopyMessage(null, uniqueId, folderName, callback, null); }

    public final IAsyncResult beginCopyMessage(String uniqueId, String folderName, AsyncCallback callback, Object state)
    { return beginCopyMessage(null, uniqueId, folderName, callback, state); }

    public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName)
    { return beginCopyMessage(null, sequenceNumber, folderName, (AsyncCallback)null, null); }

    public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName, AsyncCallback callback)
    { return beginCopyMessage(null, sequenceNumber, folderName, callback, null); }

    public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName, AsyncCallback callback, Object state)
    { return beginCopyMessage(null, sequenceNumber, folderName, callback, state); }


    public final String endCopyMessage(IAsyncResult asyncResult) { return (String)endAsyncOperation(asyncResult); }

    public final String copyMessage(IConnection iConnection, int sequenceNumber, String folderName)
    { return endCopyMessage(beginCopyMessage(iConnection, sequenceNumber, folderName, (AsyncCallback)null, null)); }

    public final String copyMessage(IConnection iConnection, String uniqueId, String folderName)
    { return endCopyMessage(beginCopyMessage(iConnection, uniqueId, folderName, (AsyncCallback)null, null)); }

    public final String copyMessage(int sequenceNumber, String folderName)
    { return endCopyMessage(beginCopyMessage(null, sequenceNumber, folderName, (AsyncCallback)null, null)); }

    public final String copyMessage(String uniqueId, String folderName)
    { return endCopyMessage(beginCopyMessage(null, uniqueId, folderName, (AsyncCallback)null, null)); }


    @Deprecated
    public final void copyMessages(IConnection iConnection, String startUid, String endUid, String folderName, boolean commitDeletions)
    { endCopyMessages(beginCopyMessages(iConnection, startUid, endUid, folderName, (AsyncCallback)null, null)); }

    @Deprecated
    public final void copyMessages(String startUid, String endUid, String folderName, boolean commitDeletions) {
        endCopyMessages(beginCopyMessages(null, startUid, endUid, folderName, ( AsyncCallback)null, null)); }

    // / Copies range of messages to another folder.
    @Deprecated
    public final void copyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    { endCopyMessages(beginCopyMessagesBySequences(iConnection, sequenceSet, folderName,  (AsyncCallback)null, null)); }

    @Deprecated
    public final void copyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    { endCopyMessages(beginCopyMessages(iConnection, messageInfoSet, folderName,  (AsyncCallback)null, null)); }

    @Deprecated
    public final void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    { endCopyMessages(beginCopyMessages(null, messageInfoSet, folderName,  (AsyncCallback)null, null)); }


    @Deprecated
    public final void copyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName, boolean commitDeletions) {
        endCopyMessages(beginCopyMessagesByUids(iConnection, uidSet, folderName,  (AsyncCallback)null, null)); }

    @Deprecated
    public final void copyMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions) {
        endCopyMessages(beginCopyMessagesByUids(null, uidSet, folderName,  ( AsyncCallback)null, null)); }

    // / Copies range of messages to another folder.
    @Deprecated
    public final void copyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName, boolean commitDeletions) {
        endCopyMessages(beginCopyMessages(iConnection, startSequence, endSequence, folderName,  (AsyncCallback)null, null)); }



    // /  <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    { return beginCopyMessages(iConnection, messageInfoSet, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessages(iConnection, messageInfoSet, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessages(iConnection, messageInfoSet, folderName, callback, state); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    { return beginCopyMessages(null, messageInfoSet, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessages(null, messageInfoSet, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessages(null, messageInfoSet, folderName, callback, state); }

    // /  <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName, boolean commitDeletions)
    { return beginCopyMessagesByUids(iConnection, uidSet, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessagesByUids(iConnection, uidSet, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessagesByUids(iConnection, uidSet, folderName, callback, state); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions)
    { return beginCopyMessagesByUids(null, uidSet, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessagesByUids(null, uidSet, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessagesByUids(null, uidSet, folderName, callback, state); }

    /// <summary>
    /// Copies range of messages by sequences to another folder in asynchronous way.
    /// </summary>
    /// <param name="iConnection">Connection used for copying messages.</param>
    /// <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    { return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, callback, state); }

    // / <param name="sequenceSet">Sequences of messages to be copied.</param>
    // /  <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    { return beginCopyMessagesBySequences(null, sequenceSet, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessagesBySequences(null, sequenceSet, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessagesBySequences(null, sequenceSet, folderName, callback, state); }


    /// <param name="iConnection">Connection used for copying messages.</param>
    /// <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUid, String endUid, String folderName, boolean commitDeletions)
    { return beginCopyMessages(iConnection, startUid, endUid, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessages(iConnection, startUid, endUid, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessages(iConnection, startUid, endUid, folderName, callback, state); }

        /// <summary>
    /// Copies range of messages to another folder in asynchronous way.
    /// </summary>
    /// <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName, boolean commitDeletions)
    { return beginCopyMessages(null, startUid, endUid, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessages(null, startUid, endUid, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessages(null, startUid, endUid, folderName, callback, state); }


    /// <summary>
    /// Copies range of messages to another folder in asynchronous way.
    /// </summary>
    /// <param name="iConnection">Connection used for copying messages.</param>
    /// <param name="startSequence">Range of messages sequences to be copied.</param>
    /// <param name="endSequence">Range of messages sequences to be copied.</param>
    /// <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName, boolean commitDeletions)
    { return beginCopyMessages(iConnection, startSequence, endSequence, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessages(iConnection, startSequence, endSequence, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessages(iConnection, startSequence, endSequence, folderName, callback, state); }

    /// <param name="startSequence">Range of messages sequences to be copied.</param>
    /// <param name="endSequence">Range of messages sequences to be copied.</param>
    /// <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    @Deprecated
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions)
    { return beginCopyMessages(null, startSequence, endSequence, folderName, (AsyncCallback)null, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback)
    { return beginCopyMessages(null, startSequence, endSequence, folderName, callback, null); }

    @Deprecated
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions, AsyncCallback callback, Object state)
    { return beginCopyMessages(null, startSequence, endSequence, folderName, callback, state); }


    public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName)
    { return beginCopyMessages(iConnection, startSequence, endSequence, folderName, (AsyncCallback)null, null); }

    public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName, AsyncCallback callback)
    { return beginCopyMessages(iConnection, startSequence, endSequence, folderName, callback, null); }

    public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence, String folderName, AsyncCallback callback, Object state) {
        if (startSequence < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (endSequence < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ServiceRequest request = connection == null ? new ServiceRequest(this, folderName, startSequence, endSequence)
                : new ServiceRequest(connection, folderName, startSequence, endSequence);
        return request.beginExecute(callback, state);
    }

    /// <summary>
    /// Copies range of messages to another folder in asynchronous way.
    /// </summary>
    /// <param name="startSequence">Range of messages sequences to be copied.</param>
    /// <param name="endSequence">Range of messages sequences to be copied.</param>
    /// <returns>Async object which can be used to track the status of the asynch operation and retrieve the result.</returns>
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName)
    { return beginCopyMessages(null, startSequence, endSequence, folderName, (AsyncCallback)null, null); }

    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName, AsyncCallback callback)
    { return beginCopyMessages(null, startSequence, endSequence, folderName, callback, null); }

}
