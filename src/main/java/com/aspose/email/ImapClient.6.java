package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient {
    private boolean autoCommit;





	  /**
     * 
     * Starts asynchronous copying of range of messages to another IMAP folder.
     * 
     * @param startSequenceNumber
     *            The start message number.
     * @param endSequenceNumber
     *            The end message number.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String folderName, AsyncCallback callback, Object state) {
        return this.beginCopyMessages(null, startSequenceNumber, endSequenceNumber, folderName, callback, state);
    }
    
    /**
     * 
     * Starts asynchronous copying of range of messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid, String folderName) {
        return this.beginCopyMessages(connection, startUid, endUid, folderName, (AsyncCallback) null);
    }
    
    /**
     * 
     * Starts asynchronous copying of range of messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid, String folderName, AsyncCallback callback) {
        return this.beginCopyMessages(connection, startUid, endUid, folderName, callback, null);
    }
    
    /**
     * 
     * Starts asynchronous copying of range of messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid, String folderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(startUid)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        if (StringHelper.isNullOrEmpty(endUid)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        ServiceRequest serviceRequest =
            connection == null ? new ServiceRequest(this, folderName, startUid, endUid) : new ServiceRequest(connection, folderName, startUid, endUid);
        
        return serviceRequest.begin(callback, state);
    }
    
    /**
     * 
     * Starts asynchronous copying of range of messages to another IMAP folder.
     * 
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName) {
        return this.beginCopyMessages(null, startUid, endUid, folderName);
    }
    
    /**
     * 
     * Starts asynchronous copying of range of messages to another IMAP folder.
     * 
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName, AsyncCallback callback) {
        return this.beginCopyMessages(null, startUid, endUid, folderName, callback);
    }
    
    /**
     * 
     * Starts asynchronous copying of range of messages to another IMAP folder.
     * 
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName, AsyncCallback callback, Object state) {
        return this.beginCopyMessages(null, startUid, endUid, folderName, callback, state);
    }
    
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param sequenceNumbers
     *            An Iterable of numbers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, String folderName) {
        return this.beginCopyMessagesBySequences(connection, sequenceNumbers, folderName, (AsyncCallback) null);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param sequenceNumbers
     *            An Iterable of numbers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, String folderName, AsyncCallback callback) {
        return this.beginCopyMessagesBySequences(connection, sequenceNumbers, folderName, callback, null);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param sequenceNumbers
     *            An Iterable of numbers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, String folderName, AsyncCallback callback, Object state) {
        if (sequenceNumbers == null) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        ServiceRequest serviceRequest = connection == null ? new ServiceRequest(this, folderName, sequenceNumbers, 1) : new ServiceRequest(connection, folderName, sequenceNumbers, 1);
        
        return serviceRequest.begin(callback, state);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param sequenceNumbers
     *            An Iterable of numbers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceNumbers, String folderName) {
        return this.beginCopyMessagesBySequences(null, sequenceNumbers, folderName);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param sequenceNumbers
     *            An Iterable of numbers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceNumbers, String folderName, AsyncCallback callback) {
        return this.beginCopyMessagesBySequences(null, sequenceNumbers, folderName, callback);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param sequenceNumbers
     *            An Iterable of numbers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceNumbers, String folderName, AsyncCallback callback, Object state) {
        return this.beginCopyMessagesBySequences(null, sequenceNumbers, folderName, callback, state);
    }
    
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param uniqueIds
     *            An Iterable of unique identifiers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uniqueIds, String folderName) {
        return this.beginCopyMessagesByUids(connection, uniqueIds, folderName, (AsyncCallback) null);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param uniqueIds
     *            An Iterable of unique identifiers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uniqueIds, String folderName, AsyncCallback callback) {
        return this.beginCopyMessagesByUids(connection, uniqueIds, folderName, callback, null);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param uniqueIds
     *            An Iterable of unique identifiers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uniqueIds, String folderName, AsyncCallback callback, Object state) {
        if (uniqueIds == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        ServiceRequest request = connection == null ? new ServiceRequest(this, folderName, uniqueIds, true) : new ServiceRequest(connection, folderName, uniqueIds, true);
        return request.begin(callback, state);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param uniqueIds
     *            An Iterable of unique identifiers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIds, String folderName) {
        return this.beginCopyMessagesByUids(null, uniqueIds, folderName);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param uniqueIds
     *            An Iterable of unique identifiers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIds, String folderName, AsyncCallback callback) {
        return this.beginCopyMessagesByUids(null, uniqueIds, folderName, callback);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param uniqueIds
     *            An Iterable of unique identifiers of messages to copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIds, String folderName, AsyncCallback callback, Object state) {
        return this.beginCopyMessagesByUids(null, uniqueIds, folderName, callback, state);
    }
    
    

    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String folderName) {
        return this.beginCopyMessages(connection, messages, folderName, (AsyncCallback) null);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String folderName, AsyncCallback callback) {
        return this.beginCopyMessages(connection, messages, folderName, callback, null);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String folderName, AsyncCallback callback, Object state) {
        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        
        com.aspose.email.system.collections.generic.List<String> identifers = new com.aspose.email.system.collections.generic.List<String>();
        for (ImapMessageInfo messageInfo : messages) {
            identifers.addItem(messageInfo.getUniqueId());
        }
        
        return this.beginCopyMessagesByUids(connection, identifers, folderName, callback, state);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messages, String folderName) {
        return this.beginCopyMessages(null, messages, folderName, null, null);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messages, String folderName, AsyncCallback callback) {
        return this.beginCopyMessages(null, messages, folderName, callback);
    }
    
    /**
     * 
     * Starts asynchronous copying of specific messages to another IMAP folder.
     * 
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messages, String folderName, AsyncCallback callback, Object state) {
        return this.beginCopyMessages(null, messages, folderName, callback, state);
    }
    
    /**
     * 
     * Ends asynchronous operation to copy messages.
     * 
     * @param asyncResult
     *            The reference to the pending asynchronous request to finish.
     */
    public final void endCopyMessages(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }
    
    /**
     * 
     * Synchronously copies messages from current folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param startSequenceNumber
     *            The start message number.
     * @param endSequenceNumber
     *            The end message number.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessages(IConnection connection, int startSequenceNumber, int endSequenceNumber, String folderName) {
        IAsyncResult result = this.beginCopyMessages(connection, startSequenceNumber, endSequenceNumber, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies messages from the current folder.
     * 
     * @param startSequenceNumber
     *            The start message number.
     * @param endSequenceNumber
     *            The end message number.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessages(int startSequenceNumber, int endSequenceNumber, String folderName) {
        IAsyncResult result = this.beginCopyMessages(startSequenceNumber, endSequenceNumber, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies messages from current folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessages(IConnection connection, String startUid, String endUid, String folderName) {
        IAsyncResult result = this.beginCopyMessages(connection, startUid, endUid, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies messages from current folder.
     * 
     * @param startUid
     *            The start message UID.
     * @param endUid
     *            The end message UID.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessages(String startUid, String endUid, String folderName) {
        IAsyncResult result = this.beginCopyMessages(startUid, endUid, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    
    /**
     * 
     * Synchronously copies messages to the specified folder.
     * 
     * @param numbers
     *            An Iterable of message numbers for copy.
     * @param folderName
     *            The folder name to copy messages into.
     * @param autoCommit
     *            Not used by this overload.
     */
    public final void copyMessagesBySequences(Iterable<Integer> numbers, String folderName, boolean autoCommit) {
        IAsyncResult result = this.beginCopyMessagesBySequences(null, numbers, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies messages from current folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param numbers
     *            An Iterable of message numbers for copy.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessagesBySequences(IConnection connection, Iterable<Integer> numbers, String folderName) {
        IAsyncResult result = this.beginCopyMessagesBySequences(connection, numbers, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies specified messages to the specified folder.
     * 
     * @param numbers
     *            An Iterable of message numbers for copy.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessagesBySequences(Iterable<Integer> numbers, String folderName) {
        IAsyncResult result = this.beginCopyMessagesBySequences(null, numbers, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies messages from current folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param uids
     *            An Iterable of message UIDs for copy.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessagesByUids(IConnection connection, Iterable<String> uids, String folderName) {
        IAsyncResult result = this.beginCopyMessagesByUids(connection, uids, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies messages from current folder.
     * 
     * @param uids
     *            An Iterable of message UIDs for copy.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessagesByUids(Iterable<String> uids, String folderName) {
        IAsyncResult result = this.beginCopyMessagesByUids(null, uids, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies messages from current folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String folderName) {
        IAsyncResult result = this.beginCopyMessages(connection, messages, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Synchronously copies specified messages to the specified folder.
     * 
     * @param messages
     *            An Iterable of ImapMessageInfo.
     * @param folderName
     *            The folder name to copy messages into.
     */
    public final void copyMessages(Iterable<ImapMessageInfo> messages, String folderName) {
        IAsyncResult result = this.beginCopyMessages(null, messages, folderName, null, null);
        this.endCopyMessages(result);
    }
    
    /**
     * 
     * Starts asynchronous folder creation.
     * 
     * @param connection
     *            The IMAP connection.
     * @param folderName
     *            The new folder name.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName) {
        return this.beginCreateFolder(connection, folderName, null, null);
    }
    
    
    /**
     * 
     * Starts asynchronous folder creation.
     * 
     * @param connection
     *            The IMAP connection.
     * @param folderName
     *            The new folder name.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback) {
        return this.beginCreateFolder(connection, folderName, callback, null);
    }
    
    /**
     * 
     * Starts asynchronous folder creation.
     * 
     * @param connection
     *            The IMAP connection.
     * @param folderName
     *            The new folder name.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        FolderDeleteRequest serviceRequest = connection == null ? new FolderDeleteRequest(this, folderName) : new FolderDeleteRequest(connection, folderName);
        return serviceRequest.prepare(callback, state);
    }
    
    /**
     * 
     * Starts asynchronous folder creation.
     * 
     * @param folderName
     *            The new folder name.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCreateFolder(String folderName) {
        return this.beginCreateFolder(null, folderName);
    }
    
    /**
     * 
     * Starts asynchronous folder creation.
     * 
     * @param folderName
     *            The new folder name.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback) {
        return this.beginCreateFolder(null, folderName, callback);
    }
    
    /**
     * 
     * Starts asynchronous folder creation.
     * 
     * @param folderName
     *            The new folder name.
     * @param callback
     *            An AsyncCallback delegate that is executed when End method is
     *            called.
     * @param state
     *            A user-provided object that distinguishes this particular
     *            asynchronous request from other requests
     * @return An IAsyncResult instance that represents the status of the
     *         asynchronous operation
     * 
     */
    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback, Object state) {
        return this.beginCreateFolder(null, folderName, callback, state);
    }
    
    /**
     * 
     * Ends asynchronous folder creation.
     * 
     * @param asyncResult
     *            The reference to the pending asynchronous request to finish.
     */
    public final void endCreateFolder(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }
    
    /**
     * 
     * Creates new folder.
     * 
     * @param connection
     *            The IMAP connection.
     * @param folderName
     *            The new folder name.
     */
    public final void createFolder(IConnection connection, String folderName) {
        IAsyncResult result = this.beginCreateFolder(connection, folderName, null, null);
        this.endCreateFolder(result);
    }
    
    /**
     * 
     * Creates new folder.
     * 
     * @param folderName
     *            The new folder name.
     */
    public final void createFolder(String folderName) {
        this.createFolder(null, folderName);
    }
    
	public ImapClient() {
		super();
		autoCommit = true;
		setUp();
	}

	public ImapClient(String host) {
		super(host, 143);
		autoCommit = true;
	}

	public ImapClient(String host, short securityOptions) {
		super(host, 143, securityOptions);
		autoCommit = true;
	}

	public ImapClient(String host, int port) {
		super(host, port);
		autoCommit = true;
	}

	public ImapClient(String host, int port, int securityOptions) {
		super(host, port, securityOptions);
		autoCommit = true;
	}

	public ImapClient(String host, String username, String password) {
		super(host, 143, username, password);
		autoCommit = true;
	}

	public ImapClient(String host, String username, String password,
			int securityOptions) {
		super(host, 143, username, password, securityOptions);
		autoCommit = true;
	}

	public ImapClient(String host, int port, String username, String password) {
		super(host, port, username, password);
		autoCommit = true;
	}

	public ImapClient(String host, int port, String username, String password,
			int securityOptions) {
		super(host, port, username, password, securityOptions);
		autoCommit = true;
	}

	/**
	 * 
	 * Initializes a new instance of the ImapClient class using the specified
	 * host name, port number, user name, user password and default security
	 * options.
	 * 
	 * @param host
	 *            The name or IP address of the IMAP server.
	 * @param port
	 *            The IMAP server port number
	 * @param username
	 *            The user's login name on IMAP server
	 * @param password
	 *            The user's password on IMAP server.
	 * @param userCertificateValidationCallback
	 *            The user certificate validation callback.
	 * 
	 */

	public ImapClient(String host, int port, String username, String password,
			CertificateValidationCallback userCertificateValidationCallback) {
		super(host, port, username, password);
		getCurrentConnection().setUserCertificateValidationCallback(userCertificateValidationCallback);
		autoCommit = true;
	}

	/**
	 * 
	 * Initializes a new instance of the ImapClient class using the specified
	 * host name, port number, user name, user password and security options.
	 * 
	 * @param host
	 *            The name or IP address of the IMAP server.
	 * @param port
	 *            The IMAP server port number
	 * @param username
	 *            The user's login name on IMAP server
	 * @param password
	 *            The user's password on IMAP server.
	 * @param userCertificateValidationCallback
	 *            The user certificate validation callback.
	 * @param securityOptions
	 *            The security options.
	 * 
	 */

	public ImapClient(String host, int port, String username, String password,
			CertificateValidationCallback userCertificateValidationCallback, int securityOptions) {
		super(host, port, username, password, securityOptions);
		getCurrentConnection().setUserCertificateValidationCallback(userCertificateValidationCallback);
		autoCommit = true;
	}

	public ImapClient(String host, String username, String authInfo,
			boolean oAuth) {
		super(host, 143, username, authInfo, oAuth);
		autoCommit = true;
	}

	public ImapClient(String host, String username, String authInfo,
			boolean oAuth, int securityOptions) {
		super(host, 143, username, authInfo, oAuth, securityOptions);
		autoCommit = true;
	}

	public ImapClient(String host, int port, String username, String authInfo,
			boolean oAuth) {
		super(host, port, username, authInfo, oAuth);
		autoCommit = true;
	}

	public ImapClient(String host, int port, String username, String authInfo,
			boolean oAuth, int securityOptions) {
		super(host, port, username, authInfo, oAuth, securityOptions);
		autoCommit = true;
	}

	public ImapClient(String host, String username,
			ITokenProvider tokenProvider) {
		super(host, 143, username, tokenProvider);
		autoCommit = true;
	}

	public ImapClient(String host, String username,
			ITokenProvider tokenProvider, int securityOptions) {
		super(host, 143, username, tokenProvider, securityOptions);
		autoCommit = true;
	}

	public ImapClient(String host, int port, String username, ITokenProvider tokenProvider ) {
	    super(host, port, username, tokenProvider);
	    autoCommit = true;
	}

    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(host, port, username, tokenProvider, securityOptions);
        autoCommit = true;
    }




	public final String getDelimiter() {
		return ((ImapConnection) getCurrentConnection()).getHierarchyDelimiter();
	}

	public final void setDelimiter(String value) {
		((ImapConnection) getCurrentConnection()).incrementInstanceCount(value);
	}

	public final boolean getAutoCommit() {
		return autoCommit;
	}

	public final void setAutoCommit(boolean value) {
		autoCommit = value;
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports quota feature.
	 * 
	 */
	public final boolean getQuotaSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getStartTlsEnabled() != null && connectionSettings.getStartTlsEnabled()
				.booleanValue();
	}

	public final void setQuotaSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setStartTlsEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports extended list
	 * feature.
	 * 
	 */
	public final boolean getExtendedListSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getSslEnabled() != null && connectionSettings.getSslEnabled()
				.booleanValue();
	}

	public final void setExtendedListSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setSslEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports special use feature.
	 * 
	 */
	public final boolean getSpecialUseSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getAuthPlainEnabled() != null && connectionSettings.getAuthPlainEnabled()
				.booleanValue();
	}

	public final void setSpecialUseSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setAuthPlainEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports id feature.
	 * 
	 */
	public final boolean getIdSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getIdentificationEnabled() != null && connectionSettings.getIdentificationEnabled()
				.booleanValue();
	}

	public final void setIdSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setIdentificationEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports namespace feature.
	 * 
	 */
	public final boolean getNamespaceSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getCompressionEnabled() != null && connectionSettings.getCompressionEnabled()
				.booleanValue();
	}

	public final void setNamespaceSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setCompressionEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports unselect feature.
	 * 
	 */
	public final boolean getUnselectSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getMoveEnabled() != null && connectionSettings.getMoveEnabled()
				.booleanValue();
	}

	public final void setUnselectSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setMoveEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports SASL-IR feature.
	 * 
	 */
	public final boolean getSaslIrSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getLoginReferralsEnabled() != null && connectionSettings.getLoginReferralsEnabled()
				.booleanValue();
	}

	public final void setSaslIrSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setLoginReferralsEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports move feature.
	 * 
	 */
	public final boolean getMoveSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getSortEnabled() != null && connectionSettings.getSortEnabled()
				.booleanValue();
	}

	public final void setMoveSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setSortEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports condstore feature.
	 * 
	 */
	public final boolean getCondstoreSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getIdleEnabled() != null && connectionSettings.getIdleEnabled()
				.booleanValue();
	}

	public final void setCondstoreSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setIdleEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports qresync feature.
	 * 
	 */
	public final boolean getQresyncSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getQuotaEnabled() != null && connectionSettings.getQuotaEnabled()
				.booleanValue();
	}

	public final void setQresyncSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setQuotaEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports annotate feature.
	 * 
	 */
	public final boolean getAnnotateSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getNamespaceEnabled() != null && connectionSettings.getNamespaceEnabled()
				.booleanValue();
	}

	public final void setAnnotateSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setNamespaceEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports uidplus feature.
	 * 
	 */
	public final boolean getUidPlusSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getUnselectEnabled() != null && connectionSettings.getUnselectEnabled()
				.booleanValue();
	}

	public final void setUidPlusSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setUnselectEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports enable feature.
	 * 
	 */
	public final boolean getEnableSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getUidPlusEnabled() != null && connectionSettings.getUidPlusEnabled()
				.booleanValue();
	}

	public final void setEnableSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setUidPlusEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports children feature.
	 * 
	 */
	public final boolean getChildrenSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getThreadEnabled() != null && connectionSettings.getThreadEnabled()
				.booleanValue();
	}

	public final void setChildrenSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setThreadEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports esearch feature.
	 * 
	 */
	public final boolean getESearchSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getSaslIrEnabled() != null && connectionSettings.getSaslIrEnabled()
				.booleanValue();
	}

	public final void setESearchSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setSaslIrEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value indicating whether the server supports compress feature.
	 * 
	 */
	public final boolean getCompressSupported() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getBinaryEnabled() != null && connectionSettings.getBinaryEnabled()
				.booleanValue();
	}

	public final void setCompressSupported(boolean value) {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		connectionSettings.setBinaryEnabled(Boolean.valueOf(value));
	}

	/**
	 * 
	 * Gets a value specifying which type of compression is supported by server.
	 * 
	 */
	public final int getServerSupportedCompression() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		connectionSettings.getSessionState();
		return connectionSettings.getExtraFlags();
	}

	/**
	 * 
	 * The property indicates whether identification info exchange should be
	 * performed automatically.
	 * 
	 * @see #getServerIdentificationInfo()
	 * @see #getClientIdentificationInfo()
	 * @see #setClientIdentificationInfo(ImapIdentificationInfo)
	 * 
	 */
	public final boolean getExchangeIdAutomatically() {
		return ((ImapConnection) getCurrentConnection()).isIdentificationSent();
	}

	public final void setExchangeIdAutomatically(boolean value) {
		((ImapConnection) getCurrentConnection()).setIdentificationSent(value);
	}

	/**
	 * 
	 * Gets the client's identification info.
	 * 
	 * @see #getServerIdentificationInfo()
	 * @see #setClientIdentificationInfo(ImapIdentificationInfo)
	 * @see #getExchangeIdAutomatically()
	 * 
	 */
	public final ImapIdentificationInfo getClientIdentificationInfo() {
		return ((ImapConnection) getCurrentConnection()).getIdentificationInfo();
	}

	/**
	 * 
	 * Sets the client's identification info.
	 * 
	 * @see #getServerIdentificationInfo()
	 * @see #getClientIdentificationInfo()
	 * @see #getExchangeIdAutomatically()
	 * 
	 */
	public final void setClientIdentificationInfo(ImapIdentificationInfo value) {
		((ImapConnection) getCurrentConnection()).setIdentificationInfo(value);
	}

	/**
	 * 
	 * Gets the server's identification info.
	 * 
	 * @see #getClientIdentificationInfo()
	 * 
	 */
	public final ImapIdentificationInfo getServerIdentificationInfo() {
		return ((ImapConnection) getCurrentConnection()).getServerIdentificationInfo();
	}

	/**
	 * 
	 * Gets the mailbox info of the current session.
	 * 
	 * @see #getServerIdentificationInfo()
	 * @see #getClientIdentificationInfo()
	 * 
	 */
	public final ImapMailboxInfo getMailboxInfo() {
		ImapConnection connectionSettings = (ImapConnection) getCurrentConnection();
		ImapSessionState sessionState = (ImapSessionState) connectionSettings.getSessionState();
		ImapMailboxInfo namespaceInfo = sessionState.getNamespaceInfo();
		return namespaceInfo;
	}

	@Override
	public int getDefaultPort() {
		return 143;
	}
}
