package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * IMAP client.
 * Most operations can be performed over a specific connection given as an
 * IConnection; when no connection is given, the client itself is used.
 */
public final class ImapClient extends CredentialsByHostClient
{

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param startSequence The start sequence number of an operation.
     * @param endSequence The end sequence number of an operation.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags((IConnection)null, startSequence, endSequence, flags, 0, callback, (Object)null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param startSequence The start sequence number of an operation.
     * @param endSequence The end sequence number of an operation.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags((IConnection)null, startSequence, endSequence, flags, 0, callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.    
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modSequence)
    {
        return beginRemoveMessageFlags(connection, sequenceNumber, flags, modSequence, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, sequenceNumber, flags, modSequence, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state)
    {
        ImapStoreCommand command = connection == null ?
                        new ImapStoreCommand(this, flags, (int) 0x01, modSequence, sequenceNumber) :
                        new ImapStoreCommand(connection, flags, (int) 0x01, modSequence, sequenceNumber);
        return command.begin(callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.    
     * Set modSequence to be 0 if you don't want to use data item.  
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long modSequence)
    {
        return beginRemoveMessageFlags(connection, uid, flags, modSequence, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.    
     * Set modSequence to be 0 if you don't want to use data item.  
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, uid, flags, modSequence, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.
     * Set modSequence to be 0 if you don't want to use data item.    
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state)
    {
        ImapStoreCommand command = connection == null ?
                        new ImapStoreCommand(this, flags, (int) 0x01, modSequence, uid) :
                        new ImapStoreCommand(connection, flags, (int) 0x01, modSequence, uid);
        return command.begin(callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.
     * Set modSequence to be 0 if you don't want to use data item.    
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modSequence)
    {
        return beginRemoveMessageFlags((IConnection)null, sequenceNumber, flags, modSequence, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.    
     * Set modSequence to be 0 if you don't want to use data item.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags((IConnection)null, sequenceNumber, flags, modSequence, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.    
     * Set modSequence to be 0 if you don't want to use data item.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags((IConnection)null, sequenceNumber, flags, modSequence, callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.    
     * Set modSequence to be 0 if you don't want to use data item.  
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long modSequence)
    {
        return beginRemoveMessageFlags((IConnection)null, uid, flags, modSequence, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.    
     * Set modSequence to be 0 if you don't want to use data item.  
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags((IConnection)null, uid, flags, modSequence, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param modSequence modSequence value.    
     * Set modSequence to be 0 if you don't want to use data item.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags((IConnection)null, uid, flags, modSequence, callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(connection, sequenceNumber, flags, 0, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, sequenceNumber, flags, 0, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, sequenceNumber, flags, 0, callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The flags to remove.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(connection, uid, flags, 0, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, uid, flags, 0, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, uid, flags, 0, callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(null, sequenceNumber, flags, 0, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, sequenceNumber, flags, 0, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param sequenceNumber The sequence number.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, sequenceNumber, flags, 0, callback, state);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param uid The unique ID.
     * @param flags The flags to remove.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags((IConnection)null, uid, flags, 0, null, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags((IConnection)null, uid, flags, 0, callback, null);
    }

    /**
     * Starts the asynchronous remove message flags operation.
     *
     * @param uid The unique ID.
     * @param flags The flags to remove.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags((IConnection)null, uid, flags, 0, callback, state);
    }

    /**
     * Finishes the asynchronous remove message flags operation.
     *
     * @param asyncResult The pending async operation.
     */
    public final void endRemoveMessageFlags(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
     * Removes flags from the message with the specified sequence number in the IMAP server.
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, sequenceNumber, flags, 0L);
    }

    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(IConnection connection, String uid, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, uid, flags, 0L);
    }

    /**
     * Removes flags from the message with the specified sequence number in the IMAP server.
     *
     * @param sequenceNumber The sequence number.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        removeMessageFlags(null, sequenceNumber, flags, 0L);
    }

    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param uid The unique ID.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(String uid, ImapMessageFlags flags)
    {
        removeMessageFlags(uid, flags, 0L);
    }

    /**
     * Removes flags from the message with the specified sequence number in the IMAP server.
     *
     * @param modSequence modSequence value.    
     *
     * @param connection The connection to use.
     * @param sequenceNumber The sequence number.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modSequence)
    {
        endRemoveMessageFlags(beginRemoveMessageFlags(connection, sequenceNumber, flags, modSequence));
    }

    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param modSequence modSequence value.    
     *
     * @param connection The connection to use.
     * @param uid The unique ID.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long modSequence)
    {
        endRemoveMessageFlags(beginRemoveMessageFlags(connection, uid, flags, modSequence));
    }

    /**
     * Removes flags from the message with the specified sequence number in the IMAP server.
     *
     * @param modSequence modSequence value.    
     *
     * @param sequenceNumber The sequence number.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modSequence)
    {
        removeMessageFlags(null, sequenceNumber, flags, modSequence);
    }

    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param modSequence modSequence value.    
     *
     * @param uid The unique ID.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(String uid, ImapMessageFlags flags, long modSequence)
    {
        removeMessageFlags((IConnection)null, uid, flags, modSequence);
    }
    
    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param startUid The start UID.
     * @param endUid The end UID.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
    {
        removeMessageFlags(null, startUid, endUid, flags, 0);
    }
    
    /**
     * Removes flags from the messages with the specified sequence numbers in the IMAP server.
     *
     * @param startSequence The start sequence number.
     * @param endSequence The end sequence number.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
    {
        removeMessageFlags(null, startSequence, endSequence, flags, 0);
    }
    
    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param connection The connection to use.
     * @param startUid The start UID.
     * @param endUid The end UID.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, startUid, endUid, flags, 0);
    }
    
    /**
     * Removes flags from the messages with the specified sequence numbers in the IMAP server.
     *
     * @param connection The connection to use.
     * @param startSequence The start sequence number.
     * @param endSequence The end sequence number.
     * @param flags The message flags.
     */
    public final void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, startSequence, endSequence, flags, 0);
    }
    
    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param startUid The start UID.
     * @param endUid The end UID.
     * @param flags The message flags.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.     
     */
    public final void removeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modSequence)
    {
        removeMessageFlags(null, startUid, endUid, flags, modSequence);
    }
    
    /**
     * Removes flags from the messages with the specified sequence numbers in the IMAP server.
     *
     * @param startSequence The start sequence number.
     * @param endSequence The end sequence number.
     * @param flags The message flags.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.     
     */
    public final void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modSequence)
    {
        removeMessageFlags(null, startSequence, endSequence, flags, modSequence);
    }
    
    /**
     * Removes flags from the messages with the specified UID in the IMAP server.
     *
     * @param connection The connection to use.
     * @param startUid The start UID.
     * @param endUid The end UID.
     * @param flags The message flags.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.     
     */
    public final void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modSequence)
    {
        endRemoveMessageFlags(this.beginRemoveMessageFlags(connection, startUid, endUid, flags, modSequence, null, null));
    }

    /**
     * Removes flags from the messages with the specified sequence numbers in the IMAP server.
     *
     * @param connection The connection to use.
     * @param startSequence The start sequence number.
     * @param endSequence The end sequence number.
     * @param flags The message flags.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.     
     */
    public final void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modSequence)
    {
        endRemoveMessageFlags(this.beginRemoveMessageFlags(connection, startSequence, endSequence, flags, modSequence, null, null));
    }
    
    /**
     * Removes specified flags from the messages indicated by the unique id
     * request in the IMAP server.
     * @param uidSet The IDs of messages.
     * @param flags The message flags to remove.
     */
    public final void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
    {
        removeMessageFlagsByUids(null, uidSet, flags, 0);
    }
    
    /**
     * Removes specified flags from the messages indicated by the id
     * request in the IMAP server.
     * @param sequenceSet The IDs of messages.
     * @param flags The message flags to remove.
     */
    public final void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        removeMessageFlagsBySequences(null, sequenceSet, flags, 0);                
    }
    
    /**
     * Removes specified flags from the messages indicated by the unique id
     * request in the IMAP server.
     * @param connection The connection to use for operation.
     * @param uidSet The IDs of messages.
     * @param flags The message flags to remove.
     */
    public final void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags)
    {
        removeMessageFlagsByUids(connection, uidSet, flags, 0);
    }
    
    /**
     * Removes specified flags from the messages indicated by the id
     * request in the IMAP server.
     * @param connection The connection to use for operation.
     * @param sequenceSet The IDs of messages.
     * @param flags The message flags to remove.
     */
    public final void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        removeMessageFlagsBySequences(connection, sequenceSet, flags, 0);                
    }
    
    /**
     * Removes specified flags from the messages indicated by the unique id
     * request in the IMAP server.
     * @param uidSet The IDs of messages.
     * @param flags The message flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     */
    public final void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modSequence)
    {
        removeMessageFlagsByUids(null, uidSet, flags, modSequence);
    }
    
    /**
     * Removes specified flags from the messages indicated by the id
     * request in the IMAP server.
     * @param sequenceSet The IDs of messages.
     * @param flags The message flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     */
    public final void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modSequence)
    {
        removeMessageFlagsBySequences(null, sequenceSet, flags, modSequence);
    }
    
    /**
     * Removes specified flags from the messages indicated by the unique id
     * request in the IMAP server.
     * @param connection The connection to use for operation.
     * @param uidSet The IDs of messages.
     * @param flags The message flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     */
    public final void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modSequence)
    {
        endRemoveMessageFlags(this.beginRemoveMessageFlagsByUids(connection, uidSet, flags, modSequence, null, null));
    }
    
    /**
     * Removes specified flags from the messages indicated by the id
     * request in the IMAP server.
     * @param connection The connection to use for operation.
     * @param sequenceSet The IDs of messages.
     * @param flags The message flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     */
    public final void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modSequence)
    {
        endRemoveMessageFlags(this.beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, modSequence, null, null));
    }

    /**
     * Removes flags from the messages with the specified messageInfoSet in the IMAP server.
     *
     * @param messageInfoSet The message info.
     * @param flags The message flags to remove.
     */
    public final void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        removeMessageFlags((IConnection)null, messageInfoSet, flags, 0);
    }

    /**
     * Removes flags from the messages with the specified messageInfoSet in the IMAP server.
     *
     * @param connection The connection to use.
     * @param messageInfoSet The message info.
     * @param flags The message flags to remove.
     */
    public final void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, messageInfoSet, flags, 0);
    }

    /**
     * Removes flags from the messages with the specified messageInfoSet in the IMAP server.
     *
     * @param messageInfoSet The message info.
     * @param flags The message flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     */
    public final void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modSequence)
    {
        removeMessageFlags((IConnection)null, messageInfoSet, flags, modSequence);
    }

    /**
     * Removes flags from the messages with the specified messageInfoSet in the IMAP server.
     *
     * @param connection The connection to use.
     * @param messageInfoSet The message info.
     * @param flags The message flags to remove.
     * @param modSequence modSequence value. 
     * Set modSequence to be 0 if you don't want to use data item.
     */
    public final void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modSequence)
    {
        endRemoveMessageFlags(this.beginRemoveMessageFlags(connection, messageInfoSet, flags, modSequence, null, null));
    }

    /**
     * Starts the rename folder operation.
     *
     * @param connection The connection to use.
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     */
    public final IAsyncResult beginRenameFolder(IConnection connection, String folder, String newFolderName)
    {
        return beginRenameFolder(connection, folder, newFolderName, null, null);
    }

    /**
     * Starts the rename folder operation.
     *
     * @param connection The connection to use.
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRenameFolder(IConnection connection, String folder, String newFolderName, AsyncCallback callback)
    {
        return beginRenameFolder(connection, folder, newFolderName, callback, null);
    }

    /**
     * Starts the rename folder operation.
     *
     * @param connection The connection to use.
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRenameFolder(IConnection connection, String folder, String newFolderName, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(newFolderName))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        ConnectionFolderTask task = connection == null ?
                        new ConnectionFolderTask(this, folder, newFolderName) :
                        new ConnectionFolderTask(connection, folder, newFolderName);
        return task.begin();
    }

    /**
     * Starts the rename folder operation.
     *
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     */
    public final IAsyncResult beginRenameFolder(String folder, String newFolderName)
    {
        return beginRenameFolder((IConnection)null, folder, newFolderName, null, null);
    }

    /**
     * Starts the rename folder operation.
     *
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     * @param callback The method to be called when the task is completed.
     */
    public final IAsyncResult beginRenameFolder(String folder, String newFolderName, AsyncCallback callback)
    {
        return beginRenameFolder((IConnection)null, folder, newFolderName, callback, null);
    }

    /**
     * Starts the rename folder operation.
     *
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     */
    public final IAsyncResult beginRenameFolder(String folder, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginRenameFolder((IConnection)null, folder, newFolderName, callback, state);
    }

    /**
     * Finishes the rename folder operation.
     *
     * @param asyncResult The pending async operation.
     */
    public final void endRenameFolder(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
     * Renames the folder in the IMAP server.
     *
     * @param connection The connection to use.
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     */
    public final void renameFolder(IConnection connection, String folder, String newFolderName)
    {
        endRenameFolder(beginRenameFolder(connection, folder, newFolderName, null, null));
    }

    /**
     * Renames the folder in the IMAP server.
     *
     * @param folder Name of the folder to rename.
     * @param newFolderName New folder name.
     */
    public final void renameFolder(String folder, String newFolderName)
    {
        renameFolder((IConnection)null, folder, newFolderName);
    }

    /**
     * Starts the asynchronous request checkpoint operation.
     *
     * @param connection The connection to use.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection connection)
    {
        return beginRequestCheckpoint(connection, null, null);
    }

    /**
     * Starts the async request checkpoint operation.
     *
     * @param connection The connection to use.
     * @param callback The callback.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback)
    {
        return beginRequestCheckpoint(connection, callback, null);
    }

    /**
     * Starts the async request checkpoint operation.
     *
     * @param connection The connection to use.
     * @param callback The callback.
     * @param state The context state.
     *
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback, Object state)
    {
        ConnectedSessionTask task = connection == null ?
                        new ConnectedSessionTask(this) :
                        new ConnectedSessionTask(connection);
        return task.begin(callback, state);
    }

    /**
     * Starts the async request checkpoint operation.
     *
     */
    public final IAsyncResult beginRequestCheckpoint()
    {
        return beginRequestCheckpoint((IConnection)null, null, null);
    }

    /**
     * Starts the async request checkpoint operation.
     *
     * @param callback The callback.
     */
    public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback)
    {
        return beginRequestCheckpoint((IConnection)null, callback, null);
    }

    /**
     * Starts the async request checkpoint operation.
     *
     * @param callback The callback.
     * @param state The context state.
     */
    public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback, Object state)
    {
        return beginRequestCheckpoint((IConnection)null, callback, state);
    }

    /**
     * Finishes the asynchronous request checkpoint operation.
     *
     * @param asyncResult The pending async operation.
     */
    public final void endRequestCheckpoint(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
     * Requests a checkpoint of the currently selected mailbox.
     *
     * @param connection The connection to use.
     */
    public final void requestCheckpoint(IConnection connection)
    {
        endRequestCheckpoint(beginRequestCheckpoint(connection, null, null));
    }

    /**
     * Requests a checkpoint of the currently selected mailbox.
     */
    public final void requestCheckpoint()
    {
        requestCheckpoint((IConnection)null);
    }
    
    /**
     * Starts the restore operation from a PersonalStorage file into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileName The PST file name.
     * @param options The restore options.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, String fileName, int options)
    {
        return beginRestore(connection, fileName, null, options, null, null);
    }

    /**
     * Starts the restore operation from a PersonalStorage file into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileName The PST file name.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, String fileName, int options, AsyncCallback callback)
    {
        return beginRestore(connection, fileName, null, options, callback, null);
    }

    /**
     * Starts the restore operation from a PersonalStorage file into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileName The PST file name.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, String fileName, int options, AsyncCallback callback, Object state)
    {
        return beginRestore(connection, fileName, null, options, callback, state);
    }

    /**
     * Starts the restore operation from a PersonalStorage stream into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileStream The PersonalStorage stream.
     * @param options The restore options.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream fileStream, int options)
    {    
        return beginRestoreFromStream(connection, Stream.fromJava(fileStream), options);
    }

    /**
     * Starts the restore of all folders from a PersonalStorage stream.
     */
    @Deprecated
    IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options)
    {
        return beginRestoreFromStream(connection, stream, null, options, null, null);
    }

    /**
     * Starts the restore operation from a PersonalStorage stream into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileStream The PersonalStorage stream.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream fileStream, int options, AsyncCallback callback)
    {
        
        return beginRestoreFromStream(connection, Stream.fromJava(fileStream), options, callback);
    }

    /**
     * Starts the restore of all folders from a PersonalStorage stream.
     */
    @Deprecated
    IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options, AsyncCallback callback)
    {
        return beginRestoreFromStream(connection, stream, null, options, callback, null);
    }
    
    /**
     * Starts the restore operation from a PersonalStorage stream into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileStream The PersonalStorage stream.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream fileStream, int options, AsyncCallback callback, Object state)
    {
    	return beginRestoreFromStream(connection, Stream.fromJava(fileStream), options, callback, state);
    }

    /**
     * Starts the restore of all folders from a PersonalStorage stream.
     */
    @Deprecated
    IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options, AsyncCallback callback, Object state)
    {
        return beginRestoreFromStream(connection, stream, null, options, callback, state);
    }
    
    /**
     * Starts the restore operation from a PersonalStorage file into the IMAP server.
     *
     * @param connection The connection to use.
     * @param pst PersonalStorage value to restore from.
     * @param options The restore options.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options)
    {
        return beginRestore(connection, pst, null, options, null, null);
    }

    /**
     * Starts the restore operation from a PersonalStorage file into the IMAP server.
     *
     * @param connection The connection to use.
     * @param pst PersonalStorage value to restore from.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options, AsyncCallback callback)
    {
        return beginRestore(connection, pst, null, options, callback, null);
    }

    /**
     * Starts the restore operation from a PersonalStorage file into the IMAP server.
     *
     * @param connection The connection to use.
     * @param pst PersonalStorage value to restore from.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options, AsyncCallback callback, Object state)
    {
        return beginRestore(connection, pst, null, options, callback, state);
    }

    /**
     * Starts the restore operation from a PersonalStorage file into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileName The PST file name.
     * @param foldersSource The collection of folders to move into the IMAP server from the PST.
     * @param options The restore options.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection foldersSource, int options)
    {
        return beginRestore(connection, fileName, foldersSource, options, null, null);
    }

    /**
     * Starts the restore operation from a PersonalStorage file into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileName The PST file name.
     * @param foldersSource The collection of folders to move into the IMAP server from the PST.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection foldersSource, int options, AsyncCallback callback)
    {
        return beginRestore(connection, fileName, foldersSource, options, callback, null);
    }

    /**
     * Starts the restore operation from a PersonalStorage file into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileName The PST file name.
     * @param foldersSource The collection of folders to move into the IMAP server from the PST.
     * @param options The restore options.
     * @param callback The method to be called when the task is completed.
     * @param state User state object
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection foldersSource, int options, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        ImapRestoreTask task = (connection == null) ?
                        new ImapRestoreTask(this, foldersSource, storage, true, ImapRestoreSettings.to_RestoreSettings(options)) :
                        new ImapRestoreTask(connection, foldersSource, storage, true, ImapRestoreSettings.to_RestoreSettings(options));
        return task.begin(callback, state);
    }
    
    /**
     * Starts the restore operation from a PersonalStorage stream into the 
     *   IMAP server.
     *
     * @param connection The connection to use.
     * @param fileStream The PersonalStorage stream.
     * @param foldersSource The collection of folders to move into the IMAP server from the PST.
     * @param options The restore options.
     * @deprecated This method is not recommended for usage.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream fileStream, ImapFolderInfoCollection foldersSource, int options)
    {
        return beginRestoreFromStream(connection, Stream.fromJava(fileStream), foldersSource, options);
    }

    /**
     * Starts the restore of the given folders from a PersonalStorage stream.
     */
    @Deprecated
    IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection foldersSource, int options)
    {
        return beginRestoreFromStream(connection, stream, foldersSource, options, null, null);
    }

}
