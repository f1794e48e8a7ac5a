package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;
import java.io.InputStream;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.system.io.FileStream;

/// <summary>
/// This class implements the client that connects to an IMAP server and enables you to perform any desired client operations defined by IMAP protocol.
/// </summary>
public final class ImapClient extends CredentialsByHostClient 
{
    /**
     * Starts as true for every new ImapClient.
     */
    private boolean autoCommit = true;

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>    
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
    {
        // Fills client, callback and state with null. The command then runs on this client, and no
        // callback or state goes to beginExecute.
        return beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // Same as the shortest message-info form, but the caller's callback reaches beginExecute.
        // State is null.
        return beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // All message-info overloads without a client pass null for it and end in the loop below.
        return beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, state);
    }
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
    {
        // A caller-supplied connection replaces this client. Callback and state stay null.
        return beginAddMessageFlags(client, messageInfoSet, flags, modificationSequence, null, null);
    }
    
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // The connection and callback are passed through. State is null.
        return beginAddMessageFlags(client, messageInfoSet, flags, modificationSequence, callback, null);
    }
    
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Only the unique id of each ImapMessageInfo is read. No other field of the info decides
        // which messages are changed. The set is walked once, right here, before the command is
        // built. An Iterable that produces its items lazily is therefore consumed at call time,
        // not when the asynchronous work runs.
        java.util.List<String> messageUids = new ArrayList<String>();
        // A null messageInfoSet throws NullPointerException from this for-each loop before any
        // command is created.
        for (ImapMessageInfo messageInfo : messageInfoSet)
        {
            // A null element throws NullPointerException at getUniqueId. A null id returned by an
            // element is stored as is. Order and duplicates follow the set exactly. An empty set
            // gives an empty list, which is still handed to the command. After this loop the call
            // takes the same constructor shape as the UID-list path below.
            messageUids.add(messageInfo.getUniqueId());
        }

        // Without a connection the command runs on this client itself
        return (client == null ? new ImapStoreCommand(this, flags, 0, modificationSequence, messageUids, true) :
                new ImapStoreCommand(client, flags, 0, modificationSequence, messageUids, true)).beginExecute(callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>    
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        // Passing 0 for modificationSequence leaves the condition out, per the parameter contract
        // above. Flags are added whatever a message's modification sequence is. The int literal
        // widens to the long parameter.
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Shorthand for modificationSequence 0 with a callback. The condition is off and state is
        // null.
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Shorthand for modificationSequence 0 with callback and state. It runs on this client.
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        // Uses the given connection, with modificationSequence 0, so the add is unconditional.
        return beginAddMessageFlags(client, messageInfoSet, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        // The given connection and callback are used, with modificationSequence 0 and null state.
        return beginAddMessageFlags(client, messageInfoSet, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageInfoSet">The message info set representing messages for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Everything except modificationSequence comes from the caller. The 0 leaves the condition
        // off.
        return beginAddMessageFlags(client, messageInfoSet, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> messageUids, ImapMessageFlags flags,  long modificationSequence, AsyncCallback callback, Object state)
    {
        // The UID collection goes straight to the terminal UID-list method, with a null client.
        return beginAddMessageFlagsByUids(null, messageUids, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection client, Iterable<String> messageUids, ImapMessageFlags flags,  long modificationSequence)
    {
        // Connection and modificationSequence come from the caller. Callback and state are null.
        return beginAddMessageFlagsByUids(client, messageUids, flags, modificationSequence, null, null);
    }
    
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection client, Iterable<String> messageUids, ImapMessageFlags flags,  long modificationSequence, AsyncCallback callback)
    {
        // Only state is filled with null.
        return beginAddMessageFlagsByUids(client, messageUids, flags, modificationSequence, callback, null);
    }
    
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection client, Iterable<String> messageUids, ImapMessageFlags flags,  long modificationSequence, AsyncCallback callback, Object state)
    {
        // Every UID-list overload ends here, and it builds the command exactly as the message-info
        // path does after its loop. A change to how a UID-list add is issued has to be made in
        // both places to keep them alike. The UID collection is passed on without being read or
        // checked in this method.
        return (client == null ? new ImapStoreCommand(this, flags, 0, modificationSequence, messageUids, true) :
                new ImapStoreCommand(client, flags, 0, modificationSequence, messageUids, true)).beginExecute(callback, state);
    }
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> messageUids, ImapMessageFlags flags,  long modificationSequence)
    {
        // Runs on this client with no callback or state. The modificationSequence limit is kept.
        return beginAddMessageFlagsByUids(null, messageUids, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> messageUids, ImapMessageFlags flags,  long modificationSequence, AsyncCallback callback)
    {
        // Runs on this client. The caller's callback is used and state is null.
        return beginAddMessageFlagsByUids(null, messageUids, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection client, Iterable<Integer> messageSequences, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Every sequence-list overload ends here. IMAP sequence numbers are positions in the
        // selected mailbox and close up after an expunge. For example, if message 3 of 10 is
        // expunged, the message that was 4 becomes 3 and the mailbox holds 9. A sequence set taken
        // before such an expunge can therefore reach different messages. UIDs do not shift that
        // way, so the UID overloads avoid this. The integers go on unchecked, in the given order.
        return (client == null ? new ImapStoreCommand(this, flags, 0, modificationSequence, messageSequences, 1) :
            new ImapStoreCommand(client, flags, 0, modificationSequence, messageSequences, 1)).beginExecute(callback, state);
    }
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection client, Iterable<Integer> messageSequences, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // State is left null. Everything else goes unchanged to the sequence-list terminal method.
        return beginAddMessageFlagsBySequences(client, messageSequences, flags, modificationSequence, callback, null);
    }
    
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection client, Iterable<Integer> messageSequences, ImapMessageFlags flags, long modificationSequence)
    {
        // Callback and state are null. The sequence numbers are passed through untouched.
        return beginAddMessageFlagsBySequences(client, messageSequences, flags, modificationSequence, null, null);
    }
    
    
    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> messageSequences, ImapMessageFlags flags, long modificationSequence)
    {
        // Runs on this client with no callback or state, keeping the modificationSequence limit.
        return beginAddMessageFlagsBySequences(null, messageSequences, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> messageSequences, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // Runs on this client with the caller's callback and null state.
        return beginAddMessageFlagsBySequences(null, messageSequences, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> messageSequences, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Only the client is defaulted to null, so the command binds to this client.
        return beginAddMessageFlagsBySequences(null, messageSequences, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> messageUids, ImapMessageFlags flags)
    {
        // Unconditional add by UID list on this client. modificationSequence is 0 and there is no
        // callback or state.
        return beginAddMessageFlagsByUids(null, messageUids, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> messageUids, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional add by UID list with a callback. State is null.
        return beginAddMessageFlagsByUids(null, messageUids, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> messageUids, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Unconditional add by UID list with callback and state, on this client.
        return beginAddMessageFlagsByUids(null, messageUids, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection client, Iterable<String> messageUids, ImapMessageFlags flags)
    {
        // Unconditional add by UID list on the given connection.
        return beginAddMessageFlagsByUids(client, messageUids, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection client, Iterable<String> messageUids, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional add on the given connection, with a callback and null state.
        return beginAddMessageFlagsByUids(client, messageUids, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUids">A list of strings representing messages UIDs for adding flags.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection client, Iterable<String> messageUids, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Only modificationSequence is defaulted to 0.
        return beginAddMessageFlagsByUids(client, messageUids, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection client, Iterable<Integer> messageSequences, ImapMessageFlags flags)
    {
        // Unconditional add by sequence list on the given connection, with no callback or state.
        return beginAddMessageFlagsBySequences(client, messageSequences, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection client, Iterable<Integer> messageSequences, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional add by sequence list on the given connection, with a callback.
        return beginAddMessageFlagsBySequences(client, messageSequences, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection client, Iterable<Integer> messageSequences, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Only modificationSequence is defaulted to 0 before reaching the sequence-list terminal
        // method.
        return beginAddMessageFlagsBySequences(client, messageSequences, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> messageSequences, ImapMessageFlags flags)
    {
        // Unconditional add by sequence list on this client, with no callback or state.
        return beginAddMessageFlagsBySequences(null, messageSequences, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> messageSequences, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional add by sequence list on this client, with a callback.
        return beginAddMessageFlagsBySequences(null, messageSequences, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous operation to add message flags.
    /// </summary>
    /// <param name="messageSequences">A set of Integer numbers representing the messages sequence numbers whose flags should be changed.</param>
    /// <param name="flags">Message flags to add.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> messageSequences, ImapMessageFlags flags, AsyncCallback callback, Object state)    {
        // Unconditional add by sequence list on this client, with callback and state.
        return beginAddMessageFlagsBySequences(null, messageSequences, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String fromUid, String toUid, ImapMessageFlags flags, long modificationSequence)
    {
        // Callback and state are null. The UID bounds go unchanged to the range terminal method.
        return beginAddMessageFlags(client, fromUid, toUid, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String fromUid, String toUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // State is null. The UID bounds and modificationSequence are passed through.
        return beginAddMessageFlags(client, fromUid, toUid, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String fromUid, String toUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Every UID-range overload ends here. Both bounds are Strings passed on unchanged. Neither
        // their order nor their format is checked in this method.
        return (client == null ? new ImapStoreCommand(this, flags, 0, modificationSequence, fromUid, toUid) :
            new ImapStoreCommand(client, flags, 0, modificationSequence, fromUid, toUid)).beginExecute(callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int fromSeq, int toSeq, ImapMessageFlags flags, long modificationSequence)
    {
        // Callback and state are null. The sequence bounds go unchanged to the range terminal
        // method.
        return beginAddMessageFlags(client, fromSeq, toSeq, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int fromSeq, int toSeq, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // State is null. The sequence bounds and modificationSequence are passed through.
        return beginAddMessageFlags(client, fromSeq, toSeq, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int fromSeq, int toSeq, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Every sequence-range overload ends here. fromSeq and toSeq go on as given. Nothing here
        // checks that either is positive or that fromSeq does not exceed toSeq. The shifting of
        // sequence numbers after an expunge applies to ranges too.
        return (client == null ? new ImapStoreCommand(this, flags, 0, modificationSequence, fromSeq, toSeq) :
            new ImapStoreCommand(client, flags, 0, modificationSequence, fromSeq, toSeq)).beginExecute(callback, state);    
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String fromUid, String toUid, ImapMessageFlags flags, long modificationSequence)
    {
        // No cast is needed. The only seven-argument overloads take (IConnection, String, String,
        // ...) or (IConnection, int, int, ...), and two Strings rule out the int one.
        return beginAddMessageFlags(null, fromUid, toUid, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String fromUid, String toUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // Runs on this client with the caller's callback and null state.
        return beginAddMessageFlags(null, fromUid, toUid, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String fromUid, String toUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Only the client is defaulted. The UID range and the condition are kept.
        return beginAddMessageFlags(null, fromUid, toUid, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int fromSeq, int toSeq, ImapMessageFlags flags, long modificationSequence)
    {
        // Two ints select the sequence-range method, not the UID one, so null needs no cast.
        return beginAddMessageFlags(null, fromSeq, toSeq, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int fromSeq, int toSeq, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // Runs on this client with the caller's callback and null state.
        return beginAddMessageFlags(null, fromSeq, toSeq, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int fromSeq, int toSeq, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Only the client is defaulted. The sequence range and the condition are kept.
        return beginAddMessageFlags(null, fromSeq, toSeq, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String fromUid, String toUid, ImapMessageFlags flags)
    {
        // Unconditional UID-range add on the given connection. modificationSequence is 0 and there
        // is no callback or state.
        return beginAddMessageFlags(client, fromUid, toUid, flags, 0, null, null);
    }
    
    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String fromUid, String toUid, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional UID-range add on the given connection, with a callback.
        return beginAddMessageFlags(client, fromUid, toUid, flags, 0, callback, null);
    }
    
    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String fromUid, String toUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Only modificationSequence is defaulted to 0.
        return beginAddMessageFlags(client, fromUid, toUid, flags, 0, callback, state);
    }
    
    
    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int fromSeq, int toSeq, ImapMessageFlags flags)
    {
        // Unconditional sequence-range add on the given connection, with no callback or state.
        return beginAddMessageFlags(client, fromSeq, toSeq, flags, 0, null, null);
    }
    
    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int fromSeq, int toSeq, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional sequence-range add on the given connection, with a callback.
        return beginAddMessageFlags(client, fromSeq, toSeq, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int fromSeq, int toSeq, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Only modificationSequence is defaulted to 0.
        return beginAddMessageFlags(client, fromSeq, toSeq, flags, 0, callback, state);
    }
    
    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String fromUid, String toUid, ImapMessageFlags flags)
    {
        // Unconditional UID-range add on this client, with every optional argument left null.
        return beginAddMessageFlags(null, fromUid, toUid, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String fromUid, String toUid, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional UID-range add on this client, with a callback and null state.
        return beginAddMessageFlags(null, fromUid, toUid, flags, 0, callback, null);
    }
    
    /// <summary>
    /// Starts an asynchronous add flags operation by message UID range.
    /// </summary>
    /// <param name="fromUid">The UID of first message in range.</param>
    /// <param name="toUid">The UID of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String fromUid, String toUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Unconditional UID-range add on this client, with callback and state.
        return beginAddMessageFlags(null, fromUid, toUid, flags, 0, callback, state);
    }
    
    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int fromSeq, int toSeq, ImapMessageFlags flags)
    {
        // Unconditional sequence-range add on this client, with every optional argument left null.
        return beginAddMessageFlags(null, fromSeq, toSeq, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int fromSeq, int toSeq, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional sequence-range add on this client, with a callback and null state.
        return beginAddMessageFlags(null, fromSeq, toSeq, flags, 0, callback, null);
    }


    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number range.
    /// </summary>
    /// <param name="fromSeq">The sequence number of first message in range.</param>
    /// <param name="toSeq">The sequence number of last message in range.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int fromSeq, int toSeq, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Unconditional sequence-range add on this client, with callback and state.
        return beginAddMessageFlags(null, fromSeq, toSeq, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // Callback and state are null. The single sequence number goes on unchanged.
        return beginAddMessageFlags(client, sequenceNumber, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // State is null. The single sequence number and modificationSequence are passed through.
        return beginAddMessageFlags(client, sequenceNumber, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Message flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">The AsyncCallback delegate.</param>
    /// <param name="state">An object that contains state information for this request.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Every single-sequence-number overload ends here. The number is a mailbox position, so it
        // is subject to the same shifting after an expunge as the other sequence paths.
        return ((client == null) ? new ImapStoreCommand(this, flags, 0, modificationSequence, sequenceNumber) : new ImapStoreCommand(client, flags, 0, modificationSequence, sequenceNumber)).beginExecute(callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUid">Message unique identifier.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String messageUid, ImapMessageFlags flags, long modificationSequence)
    {
        // Callback and state are null. The single UID goes on unchanged.
        return beginAddMessageFlags(client, messageUid, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUid">Message unique identifier.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">Async callback.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String messageUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // State is null. The single UID and modificationSequence are passed through.
        return beginAddMessageFlags(client, messageUid, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message UID.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUid">Message unique identifier.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">Async callback.</param>
    /// <param name="state">Async state.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String messageUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Every single-UID overload ends here. The overloads without a client reach it only
        // through the IConnection-cast calls.
        return ((client == null) ? new ImapStoreCommand(this, flags, 0, modificationSequence, messageUid) : new ImapStoreCommand(client, flags, 0, modificationSequence, messageUid)).beginExecute(callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // A bare null is enough here. The other six-argument overload with an int second argument,
        // (IConnection, int, int, ...), needs an int in third place, not flags. The overloads that
        // start with an int cannot take null. So only the single-sequence method fits.
        return beginAddMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">Callback.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // Runs on this client with the caller's callback. State is null.
        return beginAddMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="sequenceNum">Message sequence number.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">Callback.</param>
    /// <param name="state">Async state.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(int sequenceNum, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Only the client is defaulted. Here the parameter is named sequenceNum, and it is passed
        // on as the single sequence number.
        return beginAddMessageFlags(null, sequenceNum, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message unique identifier.
    /// </summary>
    /// <param name="messageUid">Message unique identifier.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String messageUid, ImapMessageFlags flags, long modificationSequence)
    {
        // The cast to IConnection is required. A bare null here would fit this (IConnection,
        // String, ...) overload and also the (String fromUid, String toUid, ...) range overload,
        // which has the same six-argument shape. Neither is more specific, so the call would not
        // compile. The cast routes a single UID to the single-message terminal method rather than
        // to a UID range.
        return beginAddMessageFlags((IConnection)null, messageUid, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message unique identifier.
    /// </summary>
    /// <param name="messageUid">Message unique identifier.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">Callback.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String messageUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // Keep the IConnection cast. Without it, null plus one String id would also match the
        // two-String UID range overload, and the call would be ambiguous.
        return beginAddMessageFlags((IConnection)null, messageUid, flags, modificationSequence, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message unique identifier.
    /// </summary>
    /// <param name="messageUid">Message unique identifier.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="modificationSequence">This parameter specifies that the operation is performed only on messages with a modification sequence 
    /// less than or equal to the specified value. If 0 specified, the parameter is not used.</param> 
    /// <param name="callback">Callback.</param>
    /// <param name="state">Async state.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(String messageUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // The cast picks the single-UID terminal method over the UID range overload with the same
        // parameter count. Dropping it turns this into an ambiguous call.
        return beginAddMessageFlags((IConnection)null, messageUid, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int sequenceNumber, ImapMessageFlags flags)
    {
        // Unconditional single-sequence add on the given connection, with no callback or state.
        return beginAddMessageFlags(client, sequenceNumber, flags, 0, null, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Callback.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
    {
        // Unconditional single-sequence add on the given connection, with a callback.
        return beginAddMessageFlags(client, sequenceNumber, flags, 0, callback, null);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message sequence number.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="sequenceNumber">Message sequence number.</param>
    /// <param name="flags">Flags to add.</param>
    /// <param name="callback">Callback.</param>
    /// <param name="state">Async state.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // Only modificationSequence is defaulted to 0.
        return beginAddMessageFlags(client, sequenceNumber, flags, 0, callback, state);
    }

    /// <summary>
    /// Starts an asynchronous add flags operation by message unique identifier.
    /// </summary>
    /// <param name="client">IMAP connection to use.</param>
    /// <param name="messageUid">Message unique identifier.</param>
    /// <param name="flags">Flags to add.</param>
    /// <returns>An IAsyncResult that references the asynchronous request.</returns>
    public final IAsyncResult beginAddMessageFlags(IConnection client, String messageUid, ImapMessageFlags flags)
    {
        // client is already typed IConnection, so no cast is needed. 0L and a plain 0 both reach
        // the long parameter, because an int literal widens to long. Either one leaves the
        // modification-sequence condition off.
        return beginAddMessageFlags(client, messageUid, flags, 0L, null, null);
    }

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

    void backupToStream(IConnection connection, ImapFolderInfoCollection folders, Stream backupStream, BackupSettings options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (backupStream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (!backupStream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        ImapFolderBackupTask task = connection == null ? new ImapFolderBackupTask(this, folders, PersonalStorage.createStorage(backupStream, 0), true, options) : new ImapFolderBackupTask(connection, folders, PersonalStorage.createStorage(backupStream, 0), true, options);
        task.run();
    }

    /// <summary>Backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    public final void backup(final ImapFolderInfoCollection folders, String backupFileName, final BackupSettings options) {
        backup(null, folders, backupFileName, options);
    }

    /// <summary>Backups the given folders to a stream.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    public final void backup(final ImapFolderInfoCollection folders, OutputStream backupStream, final BackupSettings options) {
        ActionRunner.run(new StreamAction(backupStream) {
            @Override
            public void invoke(Stream stream) {
                backupToStream(folders, stream, options);
            }
        });
    }

    void backupToStream(ImapFolderInfoCollection folders, Stream backupStream, BackupSettings options) {
        backupToStream(null, folders, backupStream, options);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options) {
        return beginBackup(connection, folders, backupFileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback) {
        return beginBackup(connection, folders, backupFileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <param name="callback">An optional asynchronous callback, to be called when the result is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(backupFileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ImapFolderBackupTask task = connection == null ? new ImapFolderBackupTask(this, folders, PersonalStorage.create(backupFileName, 0), true, BackupSettings.to_BackupSettings(options)) : new ImapFolderBackupTask(connection, folders, PersonalStorage.create(backupFileName, 0), true, BackupSettings.to_BackupSettings(options));
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String backupFileName, int options) {
        return beginBackup(folders, backupFileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <param name="callback">An optional asynchronous callback, to be called when the result is complete.</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback) {
        return beginBackup(folders, backupFileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback, Object state) {
        return beginBackup(null, folders, backupFileName, BackupSettings.to_BackupSettings(options), callback, state);
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
        return result[0];
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return result[0];
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <param name="callback">An optional asynchronous callback, to be called when the result is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options), callback, state);
            }
        });
        return result[0];
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
        return result[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(folders, stream, BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return result[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(folders, stream, BackupSettings.to_BackupSettings(options), callback, state);
            }
        });
        return result[0];
    }

    /// <summary>Backups the given folders to a storage.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options) {
        if (StringHelper.isNullOrEmpty(backupFileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage storage = PersonalStorage.create(backupFileName, 0);
        ImapFolderBackupTask task = connection == null ? new ImapFolderBackupTask(this, folders, storage, true, BackupSettings.to_BackupSettings(options)) : new ImapFolderBackupTask(connection, folders, storage, true, BackupSettings.to_BackupSettings(options));
        task.run();
    }

    /// <summary>Backups the given folders to a stream.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                backupToStream(connection, folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    /// <summary>Backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(ImapFolderInfoCollection folders, String backupFileName, int options) {
        backup(null, folders, backupFileName, BackupSettings.to_BackupSettings(options));
    }

    /// <summary>Backups the given folders to a stream.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                backupToStream(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long modificationSequence) {
        return beginChangeMessageFlags(connection, messageInfoSet, messageFlags, modificationSequence, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, messageInfoSet, messageFlags, modificationSequence, callback, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="messageInfoSet">The set of messages.</param>
    /// <param name="messageFlags">The message flags to set.</param>
    /// <param name="modificationSequence">The modification sequence.</param>
    /// <param name="callback">The callback method.</param>
    /// <param name="state">Additional state to be passed to the callback.</param>
    /// 
    /// <returns><see cref="IAsyncResult" /></returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback, Object state) {
        List<String> uids = new List<String>();
        for (ImapMessageInfo msg : messageInfoSet) {
            uids.addItem(msg.getUniqueId());
        }

        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, messageFlags, 2, modificationSequence, uids, true) : new ImapStoreCommand(connection, messageFlags, 2, modificationSequence, uids, true);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="messages">The set of messages</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(null, messages, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="messages">The set of messages</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(null, messages, flags, lastKnownModSequence, callback, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="messages">The set of messages</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <param name="state">The optional state</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags(null, messages, flags, lastKnownModSequence, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags) {
        return beginChangeMessageFlags(connection, messages, flags, 0L, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, messages, flags, 0L, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags(connection, messages, flags, 0L, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags) {
        return beginChangeMessageFlags(null, messages, flags, 0L, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlags(null, messages, flags, 0L, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags(null, messages, flags, 0L, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, uidSet, true) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, uidSet, true);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, seqSet, 1) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, seqSet, 1);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, lastKnownModSequence, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, lastKnownModSequence, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startUid">The start uid</param>
    /// <param name="endUid">The end uid</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(connection, startUid, endUid, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startUid">The start uid</param>
    /// <param name="endUid">The end uid</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, startUid, endUid, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, startUid, endUid) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, startUid, endUid);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startSequence">The start sequence</param>
    /// <param name="endSequence">The end sequence</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(connection, startSequence, endSequence, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startSequence">The start sequence</param>
    /// <param name="endSequence">The end sequence</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, startSequence, endSequence, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, startSequence, endSequence) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, startSequence, endSequence);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="startUid">The start uid</param>
    /// <param name="endUid">The end uid</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(null, startUid, endUid, flags, lastKnownModSequence, null, null);
    }
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String startUid, String
            endUid, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback) {
        // Overloads without a connection pass null, which the full form treats as using this
        // client.
        return beginChangeMessageFlags (null, startUid, endUid, messageFlags,
                modificationSequence, callback, null);
    }

    
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String startUid, String
            endUid, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback, Object state) {
        return beginChangeMessageFlags (null, startUid, endUid, messageFlags,
                modificationSequence, callback, state);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int startIndex, int
            endIndex, ImapMessageFlags messageFlags, long modificationSequence) {
        return beginChangeMessageFlags (null, startIndex, endIndex, messageFlags,
                modificationSequence, null, null);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int startIndex, int
            endIndex, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback) {
        return beginChangeMessageFlags (null, startIndex, endIndex, messageFlags,
                modificationSequence, callback, null);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int startIndex, int
            endIndex, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback, Object state) {
        return beginChangeMessageFlags (null, startIndex, endIndex, messageFlags,
                modificationSequence, callback, state);
    }

    
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, String
            startUid, String endUid, ImapMessageFlags messageFlags) {
        // Overloads without a modification sequence pass 0 in its place.
        return beginChangeMessageFlags (connection, startUid, endUid, messageFlags,
                0l, null, null);
    }

    
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, String
            startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlags (connection, startUid, endUid, messageFlags,
                0l, callback, null);
    }

    
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, String
            startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback, Object
            state) {
        return beginChangeMessageFlags (connection, startUid, endUid, messageFlags,
                0l, callback, state);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            startIndex, int endIndex, ImapMessageFlags messageFlags) {
        // Overloads without a modification sequence pass 0 in its place.
        return beginChangeMessageFlags (connection, startIndex, endIndex, messageFlags,
                0l, null, null);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            startIndex, int endIndex, ImapMessageFlags messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlags (connection, startIndex, endIndex, messageFlags,
                0l, callback, null);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            startIndex, int endIndex, ImapMessageFlags messageFlags, AsyncCallback callback, Object
            state) {
        return beginChangeMessageFlags (connection, startIndex, endIndex, messageFlags,
                0l, callback, state);
    }

    
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String startUid, String
            endUid, ImapMessageFlags messageFlags) {
        // A null connection and a modification sequence of 0 are filled in together.
        return beginChangeMessageFlags (null, startUid, endUid, messageFlags, 0l,
                null, null);
    }

    
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String startUid, String
            endUid, ImapMessageFlags messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlags (null, startUid, endUid, messageFlags, 0l,
                callback, null);
    }

    
    /**
     * Begins changing the flags of the messages from startUid to endUid.
     *
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String startUid, String
            endUid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags (null, startUid, endUid, messageFlags, 0l,
                callback, state);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int startIndex, int
            endIndex, ImapMessageFlags messageFlags) {
        // A null connection and a modification sequence of 0 are filled in together.
        return beginChangeMessageFlags (null, startIndex, endIndex, messageFlags, 0l,
                null, null);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int startIndex, int
            endIndex, ImapMessageFlags messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlags (null, startIndex, endIndex, messageFlags, 0l,
                callback, null);
    }

    
    /**
     * Begins changing the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int startIndex, int
            endIndex, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags (null, startIndex, endIndex, messageFlags, 0l,
                callback, state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection,
            String uid, ImapMessageFlags messageFlags, long modificationSequence) {
        // Passes neither callback nor state, so completion is only observed through the returned
        // result.
        return beginChangeMessageFlags (connection, uid, messageFlags, modificationSequence,
                null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection,
            String uid, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback) {
        return beginChangeMessageFlags (connection, uid, messageFlags, modificationSequence,
                callback, null);
    }

    
    /**
     * Begins changing the flags of a message. Without a connection the client itself is used.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection,
            String uid, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback, Object state) {
        // Both branches build the same store command with the same arguments, including the
        // constant 2. They differ only in what the command runs on: a null connection makes this
        // client the target, otherwise the given connection is used.
        ImapStoreCommand command = (connection == null) ? new ImapStoreCommand(this,
                messageFlags, 2, modificationSequence, uid) : new
                ImapStoreCommand(connection, messageFlags, 2, modificationSequence,
                uid);
        return command.beginExecute(callback, state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            index, ImapMessageFlags messageFlags, long modificationSequence) {
        return beginChangeMessageFlags (connection, index, messageFlags, modificationSequence,
                null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            index, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback) {
        return beginChangeMessageFlags (connection, index, messageFlags, modificationSequence,
                callback, null);
    }

    
    /**
     * Begins changing the flags of a message. Without a connection the client itself is used.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            index, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback
            callback, Object state) {
        // This mirrors the uid form. The only difference is that the int sequence number selects
        // the other ImapStoreCommand constructor.
        ImapStoreCommand command = (connection == null) ? new ImapStoreCommand(this,
                messageFlags, 2, modificationSequence, index) : new
                ImapStoreCommand(connection, messageFlags, 2, modificationSequence,
                index);
        return command.beginExecute(callback, state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String uid, ImapMessageFlags
            messageFlags, long modificationSequence) {
        // The cast to IConnection is required here. A bare null would match both this form and the
        // uid-range form taking two strings, so the call would not compile.
        return beginChangeMessageFlags ((IConnection) null, uid, messageFlags,
                modificationSequence, null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String uid, ImapMessageFlags
            messageFlags, long modificationSequence, AsyncCallback callback) {
        // The cast picks the single-uid overload over the uid-range overload, which would also
        // accept a null first argument.
        return beginChangeMessageFlags ((IConnection) null, uid, messageFlags,
                modificationSequence, callback, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String uid, ImapMessageFlags
            messageFlags, long modificationSequence, AsyncCallback callback, Object state) {
        // The cast picks the single-uid overload over the uid-range overload, which would also
        // accept a null first argument.
        return beginChangeMessageFlags ((IConnection) null, uid, messageFlags,
                modificationSequence, callback, state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int index, ImapMessageFlags
            messageFlags, long modificationSequence) {
        // No cast is needed here. The int second argument rules out every overload whose first two
        // parameters are strings or ints, so null can only be the connection.
        return beginChangeMessageFlags (null, index, messageFlags, modificationSequence,
                null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int index, ImapMessageFlags
            messageFlags, long modificationSequence, AsyncCallback callback) {
        return beginChangeMessageFlags (null, index, messageFlags, modificationSequence,
                callback, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int index, ImapMessageFlags
            messageFlags, long modificationSequence, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags (null, index, messageFlags, modificationSequence,
                callback, state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection,
            String uid, ImapMessageFlags messageFlags) {
        // The modification sequence defaults to 0, and the connection is passed through unchanged,
        // including null.
        return beginChangeMessageFlags (connection, uid, messageFlags, 0l, null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection,
            String uid, ImapMessageFlags messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlags (connection, uid, messageFlags, 0l, callback,
                null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection,
            String uid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags (connection, uid, messageFlags, 0l, callback,
                state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            index, ImapMessageFlags messageFlags) {
        // The modification sequence defaults to 0, and the connection is passed through unchanged,
        // including null.
        return beginChangeMessageFlags (connection, index, messageFlags, 0l, null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            index, ImapMessageFlags messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlags (connection, index, messageFlags, 0l, callback,
                null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (IConnection connection, int
            index, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags (connection, index, messageFlags, 0l, callback,
                state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String uid, ImapMessageFlags
            messageFlags) {
        // The cast picks the single-uid overload over the uid-range overload, which would also
        // accept a null first argument.
        return beginChangeMessageFlags ((IConnection) null, uid, messageFlags, 0l,
                null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String uid, ImapMessageFlags
            messageFlags, AsyncCallback callback) {
        // The cast picks the single-uid overload over the uid-range overload, which would also
        // accept a null first argument.
        return beginChangeMessageFlags ((IConnection) null, uid, messageFlags, 0l,
                callback, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (String uid, ImapMessageFlags
            messageFlags, AsyncCallback callback, Object state) {
        // The cast picks the single-uid overload over the uid-range overload, which would also
        // accept a null first argument.
        return beginChangeMessageFlags ((IConnection) null, uid, messageFlags, 0l,
                callback, state);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int index, ImapMessageFlags
            messageFlags) {
        // The null connection needs no cast because the int second argument leaves only the
        // connection overload.
        return beginChangeMessageFlags (null, index, messageFlags, 0l, null, null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int index, ImapMessageFlags
            messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlags (null, index, messageFlags, 0l, callback,
                null);
    }

    
    /**
     * Begins changing the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginChangeMessageFlags (int index, ImapMessageFlags
            messageFlags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags (null, index, messageFlags, 0l, callback,
                state);
    }

    
    /**
     * One end method serves every beginChangeMessageFlags form, including the uid-set,
     * sequence-set and message-info forms. It therefore does not depend on which variant started
     * the operation and only passes the result to endOperation.
     */
    public final void endChangeMessageFlags (IAsyncResult asyncResult) {
        endOperation (asyncResult);
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (String uid, ImapMessageFlags messageFlags) {
        // The synchronous forms call begin and hand the result straight to the matching end call,
        // with no callback or state. When modificationSequence is left out, the begin overload
        // supplies 0.
        endChangeMessageFlags (beginChangeMessageFlags (uid, messageFlags, null, null));
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (int index, ImapMessageFlags messageFlags)
    {
        endChangeMessageFlags (beginChangeMessageFlags (index, messageFlags, null,
                null));
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (IConnection connection, String uid,
            ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, uid, messageFlags,
                null, null));
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (IConnection connection, int index,
            ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, index, messageFlags,
                null, null));
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (String uid, ImapMessageFlags messageFlags,
            long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (uid, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (int index, ImapMessageFlags messageFlags,
            long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (index, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param uid Message identifier.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (IConnection connection, String uid,
            ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, uid, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of a message.
     *
     * @param connection Connection object which is used by ImapClient to connect to the server.
     * @param index Message sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (IConnection connection, int index,
            ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, index, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages from startUid to endUid.
     *
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (String startUid, String endUid,
            ImapMessageFlags messageFlags) {
        // This range form carries no modification sequence; the begin overload it calls passes 0.
        endChangeMessageFlags (beginChangeMessageFlags (startUid, endUid, messageFlags,
                null, null));
    }

    
    /**
     * Changes the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence.
     * @param endIndex End sequence.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     */
    public final void changeMessageFlags (int startIndex, int endIndex, ImapMessageFlags
            messageFlags) {
        // This range form carries no modification sequence; the begin overload it calls passes 0.
        endChangeMessageFlags (beginChangeMessageFlags (startIndex, endIndex,
                messageFlags, null, null));
    }

    
    /**
     * Changes the flags of the messages from startUid to endUid.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (IConnection connection, String startUid,
            String endUid, ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, startUid, endUid,
                messageFlags, null, null));
    }

    
    /**
     * Changes the flags of the messages from startIndex to endIndex.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (IConnection connection, int startIndex,
            int endIndex, ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, startIndex, endIndex,
                messageFlags, null, null));
    }

    
    /**
     * Changes the flags of the messages from startUid to endUid.
     *
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (String startUid, String endUid,
            ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (startUid, endUid, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages from startIndex to endIndex.
     *
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (int startIndex, int endIndex, ImapMessageFlags
            messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (startIndex, endIndex,
                messageFlags, modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages from startUid to endUid.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param startUid Start uid.
     * @param endUid End uid.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (IConnection connection, String startUid,
            String endUid, ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, startUid, endUid,
                messageFlags, modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages from startIndex to endIndex.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param startIndex Start sequence number.
     * @param endIndex End sequence number.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (IConnection connection, int startIndex,
            int endIndex, ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, startIndex,
                endIndex, messageFlags, modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages with the given identifiers.
     *
     * @param uidSet Message identifiers.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlagsByUids (Iterable<String> uidSet, ImapMessageFlags
            messageFlags) {
        // The uid-set and sequence-set forms finish through the same endChangeMessageFlags as the
        // single-message forms.
        endChangeMessageFlags (beginChangeMessageFlagsByUids (uidSet, messageFlags,
                null, null));
    }

    
    /**
     * Changes the flags of the messages with the given sequence numbers.
     *
     * @param sequenceSet Message sequence numbers.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlagsBySequences (Iterable<Integer> sequenceSet,
            ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlagsBySequences (sequenceSet,
                messageFlags, null, null));
    }

    
    /**
     * Changes the flags of the messages with the given identifiers.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param uidSet Message identifiers.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlagsByUids (IConnection connection, Iterable<String>
            uidSet, ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlagsByUids (connection, uidSet,
                messageFlags, null, null));
    }

    
    /**
     * Changes the flags of the messages with the given sequence numbers.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param sequenceSet Message sequence numbers.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlagsBySequences (IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlagsBySequences (connection, sequenceSet,
                messageFlags, null, null));
    }

    
    /**
     * Changes the flags of the messages with the given identifiers.
     *
     * @param uidSet Message identifiers.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlagsByUids (Iterable<String> uidSet, ImapMessageFlags
            messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlagsByUids (uidSet, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages with the given sequence numbers.
     *
     * @param sequenceSet Message sequence numbers.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlagsBySequences (Iterable<Integer> sequenceSet,
            ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlagsBySequences (sequenceSet, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages with the given identifiers.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param uidSet Message identifiers.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlagsByUids (IConnection connection, Iterable<String>
            uidSet, ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlagsByUids (connection, uidSet,
                messageFlags, modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the messages with the given sequence numbers.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param sequenceSet Message sequence numbers.
     * @param messageFlags ImapMessageFlags enumeration value specifying the message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlagsBySequences (IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlagsBySequences (connection, sequenceSet,
                messageFlags, modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the given messages.
     *
     * @param messageInfos Messages whose flags are changed.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (Iterable<ImapMessageInfo> messageInfos,
            ImapMessageFlags messageFlags) {
        // Messages given as ImapMessageInfo objects are finished like the other forms, through
        // endChangeMessageFlags.
        endChangeMessageFlags (beginChangeMessageFlags (messageInfos, messageFlags,
                null, null));
    }

    
    /**
     * Changes the flags of the given messages.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param messageInfos Messages whose flags are changed.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     */
    public final void changeMessageFlags (IConnection connection, Iterable<ImapMessageInfo>
            messageInfos, ImapMessageFlags messageFlags) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, messageInfos,
                messageFlags, null, null));
    }

    
    /**
     * Changes the flags of the given messages.
     *
     * @param messageInfos Messages whose flags are changed.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (Iterable<ImapMessageInfo> messageInfos,
            ImapMessageFlags messageFlags, long modificationSequence) {
        // The explicit modification sequence is passed on here instead of the default 0.
        endChangeMessageFlags (beginChangeMessageFlags (messageInfos, messageFlags,
                modificationSequence, null, null));
    }

    
    /**
     * Changes the flags of the given messages.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param messageInfos Messages whose flags are changed.
     * @param messageFlags ImapMessageFlags enumeration value specifying message status.
     * @param modificationSequence Modification sequence.
     */
    public final void changeMessageFlags (IConnection connection, Iterable<ImapMessageInfo>
            messageInfos, ImapMessageFlags messageFlags, long modificationSequence) {
        endChangeMessageFlags (beginChangeMessageFlags (connection, messageInfos,
                messageFlags, modificationSequence, null, null));
    }

    
    /**
     * Forwards the varargs array as it is, with no connection, callback or state.
     */
    public final IAsyncResult beginClientCapabilities(String... clientCapabilities) {
        return beginClientCapabilities(null, clientCapabilities, null, null);
    }

    public final IAsyncResult beginClientCapabilities(String[] clientCapabilities,
                                                      AsyncCallback callback) {
        return beginClientCapabilities(null, clientCapabilities, callback, null);
    }

    public final IAsyncResult beginClientCapabilities(String[] clientCapabilities,
                                                      AsyncCallback callback, Object state) {
        return beginClientCapabilities(null, clientCapabilities, callback, state);
    }

    /**
     * Forwards the varargs array as it is, with no callback or state.
     */
    public final IAsyncResult beginClientCapabilities(IConnection connection,
        String... clientCapabilities) {
        return beginClientCapabilities(connection, clientCapabilities, null, null);
    }

    public final IAsyncResult beginClientCapabilities(IConnection connection,
            String[] clientCapabilities, AsyncCallback callback) {
        return beginClientCapabilities(connection, clientCapabilities, callback, null);
    }

    public final IAsyncResult beginClientCapabilities(IConnection connection, String[]
            clientCapabilities, AsyncCallback callback, Object state) {
        // The capability strings are turned into a generic list before being handed to the task.
        // Calling a varargs form with no strings gives an empty array rather than null.
        ListHeaderTask command = (connection == null) ? new ListHeaderTask(this,
                Array.toGenericList(clientCapabilities)) : new ListHeaderTask(connection,
                Array.toGenericList(clientCapabilities));
        return command.beginExecute(callback, state);
    }

    public final String[] endClientCapabilities(IAsyncResult asyncResult) {
        // endOperation yields a plain object, so the result is converted to the String array that
        // the capabilities task produces.
        return Bits.castTo(endOperation(asyncResult), String [].class);
    }

    public final String[] clientCapabilities(String... clientCapabilities) {
        // Passing null directly is unambiguous here, because only the four-argument overload takes
        // a connection, an array, a callback and a state.
        return endClientCapabilities(beginClientCapabilities(null, clientCapabilities, null, null));
    }

    public final String[] clientCapabilities(IConnection connection, String... clientCapabilities
            ) {
        // Begin and end run back to back on the same result, as in the other synchronous forms.
        return endClientCapabilities(beginClientCapabilities(connection,
                clientCapabilities, null, null));
    }

    
    /**
     * Begins committing deletes.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param sleep Sleep interval passed to the command.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (IConnection connection, int sleep) {
        return beginCommitDeletes (connection, sleep, null, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (IConnection connection) {
        // Without a sleep argument the command gets 0.
        return beginCommitDeletes (connection, 0, null, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (IConnection connection,
            AsyncCallback callback) {
        return beginCommitDeletes (connection, 0, callback, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (IConnection connection,
            AsyncCallback callback, Object state) {
        return beginCommitDeletes (connection, 0, callback, state);
    }

    
    /**
     * Begins committing deletes. Without a connection the client itself is used.
     *
     * @param connection Connection object which is used by ImapClient to connect to server.
     * @param sleep Sleep interval passed to the command.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (IConnection connection, int sleep,
            AsyncCallback callback, Object state) {
        // A null connection makes this client run the expunge command. Every overload that takes
        // no sleep argument arrives here with 0.
        ImapExpungeCommand command = (connection == null) ? new ImapExpungeCommand(this,
                sleep) : new ImapExpungeCommand(connection, sleep);
        return command.beginExecute(callback, state);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param sleep Sleep interval passed to the command.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (int sleep) {
        // With an int second argument the uid-set overload cannot match, so the cast does not
        // change which form is chosen. The call that passes sleep, callback and state resolves the
        // same way without it.
        return beginCommitDeletes ((IConnection) null, sleep, null, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes () {
        // No connection, no sleep, no callback and no state are given, so the full form uses this
        // client with 0.
        return beginCommitDeletes ((IConnection) null, 0, null, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (AsyncCallback callback) {
        return beginCommitDeletes ((IConnection) null, 0, callback, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (AsyncCallback callback, Object state) {
        return beginCommitDeletes ((IConnection) null, 0, callback, state);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param sleep Sleep interval passed to the command.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (int sleep, AsyncCallback callback,
            Object state) {
        // A bare null is enough here, because the int second argument already rules out the
        // uid-set overload.
        return beginCommitDeletes (null, sleep, callback, state);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param uidSet Specifies UID collection for messages which would be deleted.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (Iterable<String> uidSet) {
        // The bare null resolves to the four-argument overload taking a uid set, not the sleep
        // form, because the second argument is an Iterable rather than an int.
        return beginCommitDeletes (null, uidSet, null, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param uidSet Specifies UID collection for messages which would be deleted.
     * @param callback Callback object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (Iterable<String> uidSet,
            AsyncCallback callback) {
        // The connection is left null, so the uid-set deletion runs on this client.
        return beginCommitDeletes (null, uidSet, callback, null);
    }

    
    /**
     * Begins committing deletes.
     *
     * @param uidSet Specifies UID collection for messages which would be deleted.
     * @param callback Callback object.
     * @param state State object.
     * @return An IAsyncResult that represents the asynchronous operation.
     */
    public final IAsyncResult beginCommitDeletes (Iterable<String> uidSet,
            AsyncCallback callback, Object state) {
        return beginCommitDeletes (null, uidSet, callback, state);
    }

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
        return serviceRequest.beginExecute(callback, state);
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

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, options, returnOptions, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="connection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        FolderFetchTask command = connection != null ? new FolderFetchTask(connection, null, parentFolder, loadFullInfo, options, returnOptions) : new FolderFetchTask(this, null, parentFolder, loadFullInfo, options, returnOptions);
        return command.begin(callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    public final IAsyncResult beginListFolders(IConnection iConnection) {
        return beginListFolders(iConnection, null, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, AsyncCallback callback) {
        return beginListFolders(iConnection, null, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, null, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, boolean loadFullInfo) {
        return beginListFolders(iConnection, null, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(iConnection, null, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, null, loadFullInfo, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder) {
        return beginListFolders(iConnection, parentFolder, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, AsyncCallback callback) {
        return beginListFolders(iConnection, parentFolder, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, parentFolder, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, 0, 0, callback, state);
    }

    public final IAsyncResult beginListFolders() {
        return beginListFolders(null, null, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(AsyncCallback callback) {
        return beginListFolders(null, null, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(AsyncCallback callback, Object state) {
        return beginListFolders(null, null, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(boolean loadFullInfo) {
        return beginListFolders(null, null, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(null, null, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(null, null, loadFullInfo, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder) {
        return beginListFolders(null, parentFolder, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback, Object state) {
        return beginListFolders(null, parentFolder, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0, callback, state);
    }

    /// 
    ///     Retrieves full/part of folder list from IMAP server depending on preceding asynchronous operation.
    /// 
    /// <param name="asyncResult">
    ///     Asynchronous call reference object.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection endListFolders(IAsyncResult asyncResult) {
        return (ImapFolderInfoCollection)endOperation(asyncResult);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection) {
        return listFolders(iConnection, null, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, String parentFolder) {
        return listFolders(iConnection, parentFolder, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, boolean loadFullInfo) {
        return listFolders(iConnection, null, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders() {
        return listFolders(null, null, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(String parentFolder) {
        return listFolders(null, parentFolder, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(boolean loadFullInfo) {
        return listFolders(null, null, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(String parentFolder, boolean loadFullInfo) {
        return listFolders(null, parentFolder, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo) {
        return listFolders(iConnection, parentFolder, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return listFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return endListFolders(beginListFolders(iConnection, parentFolder, loadFullInfo, options, returnOptions, null /*callback*/, null /*state*/));
    }

    public final IAsyncResult beginListMessage(int sequenceNumber) {
        return beginListMessage((IConnection) null, sequenceNumber, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback) {
        return beginListMessage((IConnection) null, sequenceNumber, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, sequenceNumber, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber) {
        return beginListMessage(iConnection, sequenceNumber, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback) {
        return beginListMessage(iConnection, sequenceNumber, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback, Object state) {
        return beginListMessage(iConnection, sequenceNumber, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields) {
        return beginListMessage((IConnection) null, sequenceNumber, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage((IConnection) null, sequenceNumber, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, sequenceNumber, messageExtraFields, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, Iterable<String> messageExtraFields) {
        return beginListMessage(iConnection, sequenceNumber, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(iConnection, sequenceNumber, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, sequenceNumber, 0L, messageExtraFields) : new ImapSearchCommand(this, sequenceNumber, 0L, messageExtraFields);
        return command.begin(callback, state);
    }

    public final IAsyncResult beginListMessage(String uniqueId) {
        return beginListMessage((IConnection) null, uniqueId, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback) {
        return beginListMessage((IConnection) null, uniqueId, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, uniqueId, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId) {
        return beginListMessage(iConnection, uniqueId, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, AsyncCallback callback) {
        return beginListMessage(iConnection, uniqueId, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state) {
        return beginListMessage(iConnection, uniqueId, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields) {
        return beginListMessage((IConnection) null, uniqueId, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage((IConnection) null, uniqueId, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, uniqueId, messageExtraFields, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, Iterable<String> messageExtraFields) {
        return beginListMessage(iConnection, uniqueId, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(iConnection, uniqueId, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, uniqueId, 0L, messageExtraFields) : new ImapSearchCommand(this, uniqueId, 0L, messageExtraFields);
        return command.begin(callback, state);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number depending on preceding asynchronous operation.
    /// 
    /// <param name="asyncResult">
    ///     Asynchronous call reference object.
    /// </param>
    /// <return>
    ///     ImapMessageInfo
    /// </return>
    public final ImapMessageInfo endListMessage(IAsyncResult asyncResult) {
        ImapMessageInfoCollection listMessages = (ImapMessageInfoCollection)endOperation(asyncResult);
        return listMessages == null || listMessages.size() == 0 ? null : listMessages.get_Item(0);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="sequenceNumber">
    ///     The sequence number.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, int sequenceNumber, Iterable<String> messageExtraFields) {
        return endListMessage(beginListMessage(iConnection, sequenceNumber, messageExtraFields, (AsyncCallback) null, null /*state*/));
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="sequenceNumber">
    ///     The sequence number.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, int sequenceNumber) {
        return listMessage(iConnection, sequenceNumber, (Iterable<String>) null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="sequenceNumber">
    ///     Indentier of the message on server.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(int sequenceNumber, Iterable<String> messageExtraFields) {
        return listMessage(null, sequenceNumber, messageExtraFields);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="sequenceNumber">
    ///     Indentier of the message on server.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(int sequenceNumber) {
        return listMessage(null, sequenceNumber, null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, String uniqueId, Iterable<String> messageExtraFields) {
        return endListMessage(beginListMessage(iConnection, uniqueId, messageExtraFields, (AsyncCallback) null, null /*state*/));
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, String uniqueId) {
        return listMessage(iConnection, uniqueId, (Iterable<String>) null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(String uniqueId) {
        return listMessage(null, uniqueId, null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(String uniqueId, Iterable<String> messageExtraFields) {
        return listMessage(null, uniqueId, messageExtraFields);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(long modificationSequence) {
        return beginListMessages((IConnection)null, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback) {
        return beginListMessages((IConnection)null, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection iConnection, long modificationSequence) {
        return beginListMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection iConnection, long modificationSequence, AsyncCallback callback) {
        return beginListMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection iConnection, long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    public final IAsyncResult beginListMessages() {
        return beginListMessages((IConnection)null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages((IConnection)null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName) {
        return beginListMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback) {
        return beginListMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection connection, String folderName, long modificationSequence, boolean retrieveRecursively, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, folderName, 1, -1, modificationSequence, retrieveRecursively, messageExtraFields) : new ImapSearchCommand(this, folderName, 1, -1, modificationSequence, retrieveRecursively, messageExtraFields);
        return command.begin(callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(folderName, query, 0, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        return beginListMessages((String)null/*folderName*/, query, maxNumberOfMessages, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages((String)null/*folderName*/, query, 0, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages((String)null/*folderName*/, query, 0, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query) {
        return beginListMessages(folderName, query, 0, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages) {
        return beginListMessages((String)null/*folderName*/, query, maxNumberOfMessages, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages) {
        return beginListMessages(folderName, query, maxNumberOfMessages, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages, AsyncCallback callback) {
        return beginListMessages(folderName, query, maxNumberOfMessages, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server by using MailQuery and folder name.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, folderName, query, maxNumberOfMessages, (Iterable<String>)null, callback, state);
    }

    public final IAsyncResult beginListMessages(IConnection connection, String folderName, MailQuery query, int maxNumberOfMessages, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, folderName, query, maxNumberOfMessages, 0L, messageExtraFields) : new ImapSearchCommand(this, folderName, query, maxNumberOfMessages, 0L, messageExtraFields);
        return command.begin(callback, state);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server depending on preceding asynchronous operation.
    /// 
    /// <param name="asyncResult">
    ///     Asynchronous call reference object.
    /// </param>
    /// <return>
    ///     A list of all messages.
    /// </return>
    public final ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        return (ImapMessageInfoCollection)endOperation(asyncResult);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="folderName">
    ///     The name of folder.
    /// </param>
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <param name="messageExtraFields">
    ///     "Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command".
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, String folderName, long modificationSequence, boolean retrieveRecursively, Iterable<String> messageExtraFields) {
        return endListMessages(beginListMessages(iConnection, folderName, modificationSequence, retrieveRecursively, messageExtraFields, (AsyncCallback)null/*callback*/, null /*state*/));
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection) {
        return listMessages(iConnection, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, String folderName) {
        return listMessages(iConnection, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, boolean retrieveRecursively) {
        return listMessages(iConnection, (String)null, 0L, retrieveRecursively, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="modificationSequence">
    ///     Indicates that only messages with a mod-sequence smaller than modificationSequence will be fetched.<br /> All messages having a modification sequence which value is superior than modificationSequence won't be fetched.<br />
    ///     </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, long modificationSequence) {
        return listMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="folderName">
    ///     The name of folder.
    /// </param>
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, String folderName, boolean retrieveRecursively) {
        return listMessages(iConnection, folderName, 0L, retrieveRecursively, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages() {
        return listMessages(null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="messageExtraFields">
    ///     Additional message properties to fetch.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields) {
        return listMessages(null, (String)null, 0L, false, messageExtraFields);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
        return listMessages(null, (String)null, 0L, retrieveRecursively, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="folderName">
    ///     The name of folder.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(String folderName) {
        return listMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /**
Retrieves list of messages from a folder <para>
@param folderName folder to retrieve messages from 
@param retrieveRecursively If true - retrieves messages from subfolders too.
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively)
    {
        return listMessages(null, folderName, 0, retrieveRecursively, null);
    }

    /**
Retrieves list of messages from a folder <para>
@param folderName folder to retrieve messages from 
@param retrieveRecursively If true - retrieves messages from subfolders too.
@param extraFields additional fields to be fetched with each message
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively, Iterable<String> extraFields)
    {
        return listMessages(null, folderName, 0, retrieveRecursively, extraFields);
    }

    /**
Retrieves list of messages using the given modification sequence <para>
@param mod_seq the modification sequence
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(long mod_seq)
    {
        return listMessages(null, (String)null, mod_seq, (boolean)false, null);
    }

    /**
Retrieves list of messages from a folder, that match query.<para>
@param connection the connection to work with
@param folderName folder from which to list messages
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery mailQuery, int maxNumberOfMessages)
    {
        return endListMessages(beginListMessages(connection, folderName, mailQuery, maxNumberOfMessages, null, null, null));
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param connection the connection to work with
@param mailQuery Query, that message should match
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery mailQuery)
    {
        return listMessages(connection, (String)null, mailQuery, 0);
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param connection the connection to work with
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery mailQuery, int maxNumberOfMessages)
    {
        return listMessages(connection, (String)null, mailQuery, maxNumberOfMessages);
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param mailQuery Query, that message should match
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(MailQuery mailQuery)
    {
        return listMessages(null, (String)null, mailQuery, 0);
    }

    /**
Retrieves list of messages from a folder, that match query.<para>
@param folderName folder from which to list messages
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(String folderName, MailQuery mailQuery, int maxNumberOfMessages)
    {
        return listMessages(null, folderName, mailQuery, maxNumberOfMessages);
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(MailQuery mailQuery, int maxNumberOfMessages)
    {
        return listMessages(null, (String)null, mailQuery, maxNumberOfMessages);
    }

    /**
Retrieves list of messages from a folder <para>
@param connection the connection to work with
@param maxNumberOfMessages Maximum number of messages to retrieve 
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, int maxNumberOfMessages)
    {
        ImapSearchCommand searchCommand = connection == null
            ? new ImapSearchCommand(this, maxNumberOfMessages)
            : new ImapSearchCommand(connection, maxNumberOfMessages);
        searchCommand.execute();
        return (ImapMessageInfoCollection)searchCommand.getResult();
    }

    /**
Retrieves list of messages from a folder <para>
@param maxNumberOfMessages Maximum number of messages to retrieve 
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(int maxNumberOfMessages)
    {
        return listMessages((IConnection)null, maxNumberOfMessages);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo)
    {
        return beginListMessagesByPage((IConnection)null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, (int)0, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, pageOffset, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, pageOffset, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, pageOffset, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage)
    {
        return beginListMessagesByPage(connection, itemsPerPage, (int)0, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback, Object state)
    {
        ListMessagesByPageTask task = connection == null 
            ? new ListMessagesByPageTask(this, null, itemsPerPage, pageOffset, 0L, null)
            : new ListMessagesByPageTask(connection, null, itemsPerPage, pageOffset, 0L, null) ;
        return task.beginInvoke(callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, pageInfo, null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, pageInfo, callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, pageInfo, callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage)
    {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        ListMessagesByPageTask task = connection == null
            ? new ListMessagesByPageTask(this, folderName, query, pageInfo, 0L, null)
            : new ListMessagesByPageTask(connection, folderName, query, pageInfo, 0L, null);
        return task.beginInvoke(callback, state);
    }

    /**
    Ends an asynchronous retrieval of a page of messages.
    @param asyncResult Object, linked to asynchronous operation.
    @return ImapPageInfo object.
    */
    public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult)
    {
        return (ImapPageInfo)endOperation(asyncResult);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param itemsPerPage - number of messages on page.
    @param pageOffset - page offset(page number) for retrieve.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset)
    {
        return listMessagesByPage((IConnection)null, itemsPerPage, pageOffset);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param connection the connection to work with
    @param itemsPerPage - number of messages on page.
    @param pageOffset - page offset(page number) for retrieve.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
    {
        return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageOffset));
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param connection the connection to work with
    @param itemsPerPage - number of messages on page.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage)
    {
        return listMessagesByPage(connection, itemsPerPage, (int)0);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param itemsPerPage - number of messages on page.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage)
    {
        return listMessagesByPage((IConnection)null, itemsPerPage, (int)0);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(PageInfo pageInfo)
    {
        return listMessagesByPage((IConnection)null, pageInfo);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo pageInfo)
    {
        return listMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset());
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering messages
    @param itemsPerPage number of messages on a page
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage)
    {
        return listMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo)
    {
        return listMessagesByPage((IConnection)null, folderName, query, pageInfo);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage)
    {
        return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo)
    {
        return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
    }

    /**
    Retrieves list of messages according to paging schema and settings.
    <para>Use this method to make paging by list of messages in the mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage Number of objects on a page.
    @param pageOffset Offset (number of a page to retrieve).
    @param settings Asynchronous page settings.
    @return IAsyncResult object.
    */
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, PageSettingsAsync settings)
    {
        ListMessagesByPageTask task = settings.getConnection() == null
            ? new ListMessagesByPageTask(this, settings.getFolderName(), itemsPerPage, pageOffset, 0L, null)
            : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), itemsPerPage, pageOffset, 0L, null);
        task.setBypassCache(settings.getIgnoreExceptions());
        return task.beginInvoke(settings.getCallback(), settings.getState());
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema and settings. 
Allows to specify a search query.
<para>Use this method to make paging by search results.
Begins asynchronous retrieve.</para>
    @param query List of rules for filtering messages
    @param pageInfo The page of messages.
    @param settings Settings of asynchronous operation execution.
    @return IAsyncResult object.
    */
    public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettingsAsync settings)
    {
        return settings.getConnection() == null
            ? new ListMessagesByPageTask(this, settings.getFolderName(), query, pageInfo, 0L, null) .beginInvoke(settings.getCallback(), settings.getState())
            : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), query, pageInfo, 0L, null) .beginInvoke(settings.getCallback(), settings.getState());
    }

    /**
    Retrieves list of messages according to paging schema and settings.
    <para>Use this method to make paging by list of messages in the mailbox.
    Begins synchronous retrieve.</para>
    @param itemsPerPage Number of objects on a page.
    @param pageOffset Offset (number of a page to retrieve).
    @param settings Page settings.
    @return ImapPageInfo object.
    */
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset, PageSettings settings)
    {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, pageOffset, new PageSettingsAsync(settings)));
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema and settings. 
Allows to specify a search query.
<para>Use this method to make paging by search results.
Begins synchronous retrieve.</para>
    @param query List of rules for filtering messages
    @param pageInfo The page of messages.
    @param settings Page settings.
    @return ImapPageInfo object.
    */
    public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettings settings)
    {
        return endListMessagesByPage(beginListMessagesByPage(query, pageInfo, new PageSettingsAsync(settings)));
    }

    /**
Terminates an asynchronous operation of folder movement.
@param asyncResult Object, linked to asynchronous operation.*/
    public final void endMoveFolder(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
Moves specified folder to a new place on the server.
@param newParentFolder String, path of the new parent folder.
@param folderName String, path of the folder to move.*/
    public final void moveFolder(String newParentFolder, String folderName)
    {
        moveFolder((IConnection)null, newParentFolder, folderName);
    }

    /**
Moves specified folder to a new place on the server.
@param connection Connection to ImapClient server.
@param newParentFolder String, path of the new parent folder.
@param folderName String, path of the folder to move.*/
    public final void moveFolder(IConnection connection, String newParentFolder, String folderName)
    {
        FolderSyncCommand cmd = connection == null
            ? new FolderSyncCommand(this, newParentFolder, folderName)
            : new FolderSyncCommand(connection, newParentFolder, folderName);
        cmd.execute();
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
    Begins an asynchronous operation of moving a message to another folder.
    @param connection Connection to ImapClient server.
    @param uniqueId UniqueId of a message to move to another folder.
    @param newFolderName Destination folder for a message.
    @param expungeMessages Allows to delete messages, marked for deletion.
    @param callback Object for callback routine.
    @param state State of operation.
    @return object of type IAsyncResult.    */
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(uniqueId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(newFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageQueryTask task = connection == null
            ? new MessageQueryTask(this, newFolderName, uniqueId, expungeMessages)
            : new MessageQueryTask(connection, newFolderName, uniqueId, expungeMessages);
        return task.beginInvoke(callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
    Begins an asynchronous operation of moving a message to another folder.
    @param connection Connection to ImapClient server.
    @param sequenceNumber Sequence number of a message to move to another folder.
    @param newFolderName Destination folder for a message.
    @param expungeMessages Allows to delete messages, marked for deletion.
    @param callback Object for callback routine.
    @param state State of operation.
    @return object of type IAsyncResult.    */
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(newFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageQueryTask task = connection == null
            ? new MessageQueryTask(this, newFolderName, sequenceNumber, expungeMessages)
            : new MessageQueryTask(connection, newFolderName, sequenceNumber, expungeMessages);
        return task.beginInvoke(callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, expungeMessages, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, expungeMessages, callback, state);
    }

    /**
Terminates an asynchronous operation of moving a message to another folder.
@param asyncResult Object, linked to asynchronous operation.
@return UniqueId of a moved message.*/
    public final String endMoveMessage(IAsyncResult asyncResult)
    {
        return (String)endOperation(asyncResult);
    }

    /**
Moves a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return UniqueId of a moved message.*/
    public final String moveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages)
    {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null));
    }

    /**
    Moves a message to another folder.
    @param connection Connection to ImapClient server.
    @param uniqueId UniqueId of a message to move to another folder.
    @param newFolderName Destination folder for a message.
    @param expungeMessages Allows to delete messages, marked for deletion.
    @return UniqueId of a moved message.    */
    public final String moveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages)
    {
        return endMoveMessage(beginMoveMessage(connection, uniqueId, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null));
    }
    /**
     * Moves the message, using the client's own connection.
     * 
     * @param sequenceNumber Index of message in the current folder.
     * @param destinationFolder Destination folder compliant with IMAP specification.
     * The folders delimiter should be according the imap specification ('.' or '/'). e.g. 
     * {@code client.moveMessage(1, "Archive");}
     * @param commitDeletions Whether deletions are committed after the move.
     * @return The result of the move operation.
     */
    public final String moveMessage(int sequenceNumber, String destinationFolder, boolean commitDeletions)
    {
        return moveMessage((IConnection)null, sequenceNumber, destinationFolder, commitDeletions);
    }

    /**
     * Moves the message, using the client's own connection.
     * 
     * @param uid Unique identifier of the message in the current folder. e.g. 
     * {@code client.moveMessage("142", "Sent Items");}
     * @param destinationFolder Destination folder compliant with IMAP specification.
     * The folders delimiter should be according the imap specification ('.' or '/').
     * @param commitDeletions Whether deletions are committed after the move.
     * @return The result of the move operation.
     */
    public final String moveMessage(String uid, String destinationFolder, boolean commitDeletions)
    {
        return moveMessage((IConnection)null, uid, destinationFolder, commitDeletions);
    }

    /**
     * Moves the message. Uses defined by {@link IConnection} connection to execute the
     * specified command.
     * 
     * @param connection Operation will use this connection object when communicate with server.
     * @param sequenceNumber Index of message in the current folder.
     * @param destinationFolder Destination folder compliant with IMAP specification.
     * The folders delimiter should be according the imap specification ('.' or '/').
     * @return The result of the move operation.
     */
    public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolder)
    {
        return moveMessage(connection, sequenceNumber, destinationFolder, false);
    }

    /**
     * Moves the message. Uses defined by {@link IConnection} connection to execute the
     * specified command.
     * 
     * @param connection Operation will use this connection object when communicate with server.
     * @param uid Unique identifier of the message in the current folder.
     * @param destinationFolder Destination folder compliant with IMAP specification.
     * The folders delimiter should be according the imap specification ('.' or '/').
     * @return The result of the move operation.
     */
    public final String moveMessage(IConnection connection, String uid, String destinationFolder)
    {
        return moveMessage(connection, uid, destinationFolder, false);
    }

    /**
     * Moves the message, using the client's own connection.
     * 
     * @param sequenceNumber Index of message in the current folder.
     * @param destinationFolder Destination folder compliant with IMAP specification.
     * The folders delimiter should be according the imap specification ('.' or '/'). e.g. 
     * {@code client.moveMessage(1, "Archive");}
     * @return The result of the move operation.
     */
    public final String moveMessage(int sequenceNumber, String destinationFolder)
    {
        return moveMessage((IConnection)null, sequenceNumber, destinationFolder, false);
    }

    /**
     * Moves the message, using the client's own connection.
     * 
     * @param uid Unique identifier of the message in the current folder. e.g. 
     * {@code client.moveMessage("142", "Sent Items");}
     * @param destinationFolder Destination folder compliant with IMAP specification.
     * The folders delimiter should be according the imap specification ('.' or '/').
     * @return The result of the move operation.
     */
    public final String moveMessage(String uid, String destinationFolder)
    {
        return moveMessage((IConnection)null, uid, destinationFolder, false);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * @param connection Operation will use this connection object when communicate with server. e.g. 
     * <code>{
     * client.beginMoveMessages(connection, 1, 5, "Sent Items");
     * }</code>
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder)
    {
        return beginMoveMessages(connection, start, end, destinationFolder, false, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * @param connection Operation will use this connection object when communicate with server.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * @param connection Operation will use this connection object when communicate with server.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, state);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.). e.g. 
     * <code>{
     * client.beginMoveMessages(1, 5, "Sent Items");
     * }</code>
     */
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder)
    {
        return beginMoveMessages(null, start, end, destinationFolder, false, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * The last one argument may be used to assign any state for this asynchronous call. 
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, state);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * @param connection Operation will use this connection object when communicate with server. e.g. 
     * <code>{
     * client.beginMoveMessages(connection, 1, 5, "Sent Items", true);
     * }</code>
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * @param connection Operation will use this connection object when communicate with server.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Complete it with
     * {@link ImapClient#endMoveMessages}.
     * The last one argument may be used to assign any state for this asynchronous call.
     * @param connection Operation will use this connection object when communicate with server;
     * {@code null} uses the client's own connection.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        if (start < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (end < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MessageQueryTask task = connection == null ? new MessageQueryTask(this,
                destinationFolder, start, end, commitDeletions) : new MessageQueryTask(connection, destinationFolder, start,
                end, commitDeletions);

        return task.begin(callback, state);
    }

    /**
     * Move the specified range of the message to the destination mail folder. The message range definition
     * presented by Index arguments.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, null, null);
    }

    /**
     * Move the specified range of the message to the destination mail folder. The message range definition
     * presented by Index arguments.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * Move the specified range of the message to the destination mail folder. The message range definition
     * presented by Index arguments.
     * @param start Index of first message of range for moving operation.
     * @param end Index of last message of range for moving operation.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter character
     * should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, state);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param connection Operation will use this connection object when communicate with server. 
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, String startUID, String endUID, String destinationFolder)
    {
        return beginMoveMessages(connection, startUID, endUID, destinationFolder, false, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param connection Operation will use this connection object when communicate with server. 
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, String startUID, String endUID, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessages(connection, startUID, endUID, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param connection Operation will use this connection object when communicate with server. 
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, String startUID, String endUID, String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(connection, startUID, endUID, destinationFolder, false, callback, state);
    }

    /**
     * Moves messages range, using the client's own connection.
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessages(String startUID, String endUID, String destinationFolder)
    {
        return beginMoveMessages(null, startUID, endUID, destinationFolder, false, null, null);
    }

    /**
     * Moves messages range, using the client's own connection.
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(String startUID, String endUID, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessages(null, startUID, endUID, destinationFolder, false, callback, null);
    }

    /**
     * Moves messages range, using the client's own connection.
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(String startUID, String endUID, String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, startUID, endUID, destinationFolder, false, callback, state);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param connection Operation will use this connection object when communicate with server.
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, String startUID, String endUID, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessages(connection, startUID, endUID, destinationFolder, commitDeletions, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.
     * @param connection Operation will use this connection object when communicate with server.
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, String startUID, String endUID, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessages(connection, startUID, endUID, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param connection Operation will use this connection object when communicate with server;
     * {@code null} uses the client's own connection.
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, String startUID, String endUID, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(startUID))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(endUID))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MessageQueryTask task = connection == null ? new MessageQueryTask(this,
                destinationFolder, startUID, endUID, commitDeletions) : new MessageQueryTask(connection, destinationFolder,
                startUID, endUID, commitDeletions);
        return task.begin(callback, state);
    }

    /**
     * Move the specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessages(String startUID, String endUID, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessages(null, startUID, endUID, destinationFolder, commitDeletions, null, null);
    }

    /**
     * Move the specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(String startUID, String endUID, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessages(null, startUID, endUID, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * Move the specified range of the message to the destination mail folder. The message range definition
     * presented by Unique identifier arguments.    
     * @param startUID First message to move uid.
     * @param endUID Last message in range to move uid.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(String startUID, String endUID, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, startUID, endUID, destinationFolder, commitDeletions, callback, state);
    }

    /**
     * Moves the specified messages given by their sequence numbers. The
     * asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
            String destinationFolder)
    {
        return beginMoveMessagesBySequences(connection, messageSequenceSet, destinationFolder, false, null, null);
    }

    /**
     * Moves the specified messages given by their sequence numbers. The
     * asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
            String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessagesBySequences(connection, messageSequenceSet, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages given by their sequence numbers. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
            String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessagesBySequences(connection, messageSequenceSet, destinationFolder, false, callback, state);
    }

    /**
     * Moves the specified messages given by their sequence numbers. The
     * asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> messageSequenceSet, String destinationFolder)
    {
        return beginMoveMessagesBySequences(null, messageSequenceSet, destinationFolder, false, null, null);
    }

    /**
     * Moves the specified messages given by their sequence numbers. The
     * asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> messageSequenceSet, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessagesBySequences(null, messageSequenceSet, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages given by their sequence numbers. 
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> messageSequenceSet, String destinationFolder,
            AsyncCallback callback, Object state)
    {
        return beginMoveMessagesBySequences(null, messageSequenceSet, destinationFolder, false, callback, state);
    }

    /**
     * Moves the specified messages given by their sequence numbers. The
     * asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
            String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessagesBySequences(connection, messageSequenceSet, destinationFolder, commitDeletions, null,
                null);
    }

    /**
     * Moves the specified messages given by their sequence numbers. The
     * asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
            String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessagesBySequences(connection, messageSequenceSet, destinationFolder, commitDeletions, callback,
                null);
    }

    /**
     * Moves the specified messages given by their sequence numbers. 
     * @param connection Operation will use this connection object when communicate with server;
     * {@code null} uses the client's own connection.
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
            String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        if (messageSequenceSet == null)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MessageQueryTask task = connection == null ? new MessageQueryTask(this,
                destinationFolder, messageSequenceSet, commitDeletions, 1) : new MessageQueryTask(connection,
                destinationFolder, messageSequenceSet, commitDeletions, 1);
        return task.begin(callback, state);
    }

    /**
     * Moves the specified messages given by their sequence numbers. 
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> messageSequenceSet, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessagesBySequences(null, messageSequenceSet, destinationFolder, commitDeletions, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages given by their sequence numbers. 
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> messageSequenceSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessagesBySequences(null, messageSequenceSet, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages given by their sequence numbers. 
     * @param messageSequenceSet Sequence numbers of the messages to move.
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> messageSequenceSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        return beginMoveMessagesBySequences(null, messageSequenceSet, destinationFolder, commitDeletions, callback, state);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> messageUidSet, String destinationFolder)
    {
        return beginMoveMessagesByUids(connection, messageUidSet, destinationFolder, false, null, null);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> messageUidSet, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessagesByUids(connection, messageUidSet, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with known uid's. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> messageUidSet,
            String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessagesByUids(connection, messageUidSet, destinationFolder, false, callback, state);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> messageUidSet, String destinationFolder)
    {
        return beginMoveMessagesByUids(null, messageUidSet, destinationFolder, false, null, null);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> messageUidSet, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessagesByUids(null, messageUidSet, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with known uid's. 
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> messageUidSet, String destinationFolder,
            AsyncCallback callback, Object state)
    {
        return beginMoveMessagesByUids(null, messageUidSet, destinationFolder, false, callback, state);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> messageUidSet,
            String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessagesByUids(connection, messageUidSet, destinationFolder, commitDeletions, null, null);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> messageUidSet,
            String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessagesByUids(connection, messageUidSet, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server;
     * {@code null} uses the client's own connection.
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> messageUidSet,
            String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        if (messageUidSet == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MessageQueryTask task = connection == null ? new MessageQueryTask(this,
                destinationFolder, messageUidSet, commitDeletions, true) : new MessageQueryTask(connection,
                destinationFolder, messageUidSet, commitDeletions, true);
        return task.begin(callback, state);
    }

    /**
     * Moves the specified messages with known uid's. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> messageUidSet, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessagesByUids(null, messageUidSet, destinationFolder, commitDeletions, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with known uid's. 
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> messageUidSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessagesByUids(null, messageUidSet, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with known uid's.
     * @param messageUidSet Unique identifiers of the messages for move operation
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> messageUidSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        return beginMoveMessagesByUids(null, messageUidSet, destinationFolder, commitDeletions, callback, state);
    }

    /**
     * Moves the specified messages with imap message info objects. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder)
    {
        return beginMoveMessages(connection, messageInfoSet, destinationFolder, false, null, null);
    }

    /**
     * Moves the specified messages with imap message info objects. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessages(connection, messageInfoSet, destinationFolder, false, callback, null);
    }

    /**
     * Moves the specified messages with imap message info objects. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(connection, messageInfoSet, destinationFolder, false, callback, state);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with imap message info objects. 
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder)
    {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, false, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with imap message info objects. 
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, AsyncCallback callback)
    {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, false, callback, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with imap message info objects. 
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, false, callback, state);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with imap message info objects.
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessages(connection, messageInfoSet, destinationFolder, commitDeletions, null, null);
    }

    /**
     * The asynchronous method version of the {@link ImapClient#moveMessages} method. Moves the
     * specified messages with imap message info objects.
     * @param connection Operation will use this connection object when communicate with server.
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessages(connection, messageInfoSet, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * Moves the specified messages with imap message info objects by their unique identifiers. The
     * asynchronous method version of the {@link ImapClient#moveMessages} method. 
     * @param connection Operation will use this connection object when communicate with server;
     * {@code null} uses the client's own connection.
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        if (messageInfoSet == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ArrayList uids = new ArrayList();
        for (ImapMessageInfo imapMessageInfo : messageInfoSet)
        {
            uids.add(imapMessageInfo.getUniqueId());
        }

        if (StringHelper.isNullOrEmpty(destinationFolder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return beginMoveMessagesByUids(connection, uids, destinationFolder, commitDeletions, callback, state);
    }

    /**
     * Moves the specified messages with imap message info objects. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, boolean commitDeletions)
    {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, commitDeletions, null, null);
    }

    /**
     * Moves the specified messages with imap message info objects. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback)
    {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * Moves the specified messages with imap message info objects. The asynchronous method version of the
     * {@link ImapClient#moveMessages} method. 
     * @param messageInfoSet Imap message info objects
     * @param destinationFolder Destination folder name. The names hierarchy delimiter
     * character should be according the imap specification rule ('.', '/', '|' and etc.).
     * @param commitDeletions Whether deletions are committed after the move.
     * @param callback A delegate of a callback method that is calls once operation is complete.
     * @param state User defined object.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, commitDeletions, callback, state);
    }

    /**
     * Ends an asynchronous operation.
     * @param asyncResult An {@link IAsyncResult} that stores state information and any user defined data for this asynchronous operation.
     */
    public final void endMoveMessages(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
     * Moves the specified messages in the current folder.
     * @param connection Operation will use this connection object when communicate with server. e.g. 
     * {@code client.moveMessages(connection, 1, 4, "Archive", true);}
     * @param start Index (sequence number) of the first message to process.
     * @param end Index of last message in range move operation.
     * @param destinationFolder Destination folder for move operation.
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final void moveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions)
    {
        endMoveMessages(beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, null, null));
    }

    /**
     * Moves the specified messages in the current folder, using the client's own connection.
     * @param start Index (sequence number) of the first message to process.
     * @param end Index of last message in range move operation.
     * @param destinationFolder Destination folder for move operation.
     * @param commitDeletions Whether deletions are committed after the move.
     */
    public final void moveMessages(int start, int end, String destinationFolder, boolean commitDeletions)
    {
        moveMessages(null, start, end, destinationFolder, commitDeletions);
    }

    /**
     * Moves the specified messages in the current folder.    
     * @param connection Operation will use this connection object when communicate with server. e.g. 
     * {@code client.moveMessages(connection, 1, 4, "Archive");}
     * @param start Index (sequence number) of the first message to process.
     * @param end Index of last message in range move operation.
     * @param destinationFolder Destination folder for move operation.
     */
    public final void moveMessages(IConnection connection, int start, int end, String destinationFolder)
    {
        moveMessages(connection, start, end, destinationFolder, false);
    }

    /**
     * Moves the specified messages in the current folder.    
     * @param start Index (sequence number) of the first message to process.
     * @param end Index of last message in range move operation.
     * @param destinationFolder Destination folder for move operation.
     */
    public final void moveMessages(int start, int end, String destinationFolder)
    {
        moveMessages(null, start, end, destinationFolder, false);
    }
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
        return startRestoreFromStream(connection, stream, null, options, null, null);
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
        return startRestoreFromStream(connection, stream, null, options, callback, null);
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
        return startRestoreFromStream(connection, stream, null, options, callback, state);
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
        return startRestoreFromStream(connection, stream, foldersSource, options, null, null);
    }
	
	
	
	// *** Async methods ***
    

    
    /**
     * Begins an asynchronous operation to restore the content of a stream into a mailbox on the mail server using the given credentials.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param strm The stream which contains the message data
     * @param folders Destination folders.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, InputStream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback)
    {
    	return this.startRestoreFromStream(iConnection, Stream.fromJava(strm), folders, options, callback);
    }
    
    /**
     * Restore a stream which contains a PST file.
     * @param strm The stream which contains messages data
     * @param options Restore options. 
     * @param callback asynchronous callback 
     * @return asynchronous result
     */
    @Deprecated
    IAsyncResult startRestoreFromStream(IConnection iConnection, Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback)
    {
    	return this.startRestoreFromStream(iConnection, strm, folders, options, callback, null);
    }

    /**
     * Restore a stream which contains a PST file with specified state object and callback delegate. 
     * @param strm The stream which contains messages data
     * @param options Restore options. 
     * @param callback asynchronous callback 
     * @param state User state
     * @return asynchronous result
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, InputStream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state)
    {
    	return this.startRestoreFromStream(iConnection, Stream.fromJava(strm), folders, options, callback, state);
    }
    
    /**
     * Restore a stream which contains a PST file with specified state object and callback delegate. 
     * @param strm The stream which contains messages data
     * @param options Restore options. 
     * @param callback asynchronous callback 
     * @param state User state
     * @return asynchronous result
     */
    @Deprecated
    IAsyncResult startRestoreFromStream(IConnection iConnection, Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state)
    {
        if (strm == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        else if (!strm.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.createFromStream(strm, false);
        ImapRestoreTask itask = iConnection == null ? new ImapRestoreTask(this, folders, pst, true, ImapRestoreSettings.to_RestoreSettings(options)) : new ImapRestoreTask(iConnection, folders, pst, true, ImapRestoreSettings.to_RestoreSettings(options));
        return itask.start(callback, state);
    }


    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst The personal storage object.
     * @param options The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders,
            int options) {
        return this.beginRestore(iConnection, pst, folders, options, null, null);
    }
    
    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst The personal storage object.
     * @param options The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders, 
            int options, AsyncCallback callback) {
        return this.beginRestore(iConnection, pst, folders, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst The personal storage object.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders, 
            int options, AsyncCallback callback, Object state)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        else if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ImapRestoreTask itask = iConnection == null ? new ImapRestoreTask(this, folders, pst, false, ImapRestoreSettings.to_RestoreSettings(options)) : new ImapRestoreTask(iConnection, folders, pst, false, ImapRestoreSettings.to_RestoreSettings(options));
        return itask.start(callback, state);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param destinationFile The PST file.
     * @param options The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(String destinationFile, int options) {
        return this.beginRestore(null, destinationFile, null, options, null, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param destinationFile The PST file.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore(String destinationFile, int options, AsyncCallback callback) {
        return this.beginRestore(null, destinationFile, null, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param destinationFile The PST file.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore (String destinationFile, int options, 
            AsyncCallback callback, Object state) {
        return this.beginRestore(null, destinationFile, null, options, callback, state);
    }
    

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, int options) {
        return this.startRestoreStream(Stream.fromJava(strm), options);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStream(Stream strm, int options) {
        return this.startRestoreFromStream(null, strm, null, options, null, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, int options, AsyncCallback callback) {
        return this.startRestoreStreamWithCallback(Stream.fromJava(strm), options, callback);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamWithCallback(Stream strm, int options, AsyncCallback callback) {
        return this.startRestoreFromStream(null, strm, null, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreStreamWithState(Stream.fromJava(strm), options, callback, stateObject);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamWithState(Stream strm, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreFromStream(null, strm, null, options, callback, stateObject);
    }
    
    /**
     * @param options  The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int options) {
        return this.beginRestore(null, pst, null, options, null, null);
    }
 
    
    /**
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int options, AsyncCallback callback) {
        return this.beginRestore(null, pst, null, options, callback, null);
    }
    
    /**
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int options, AsyncCallback callback, Object state) {
        return this.beginRestore(null, pst, null, options, callback, state);
    }

    
    
    /**
     * Restore a PST file into a hosted folder and provide the destination folder collection
     * @param filename The PST file.
     * @param folders the folder collection which will be populated with information for destination folder
     * @param options  The restore options.
     */    
    @Deprecated
    public final IAsyncResult beginRestore(String filename, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(null, filename, folders, options, null, null);
    }
    
 
    /**
     * Restore a PST file into a hosted folder and provide the destination folder collection
     * @param filename The PST file.
     * @param folders the folder collection which will be populated with information for destination folder
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(String filename, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.beginRestore(null, filename, folders, options, callback, null);
    }
    
    /**
     * Restore a PST file into a hosted folder and provide the destination folder collection
     * @param filename The PST file.
     * @param folders the folder collection which will be populated with information for destination folder
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     * @param stateObject asynchronously user state
     */
    @Deprecated
    public final IAsyncResult beginRestore(String filename, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object stateObject){
        return this.beginRestore((IConnection) null,filename, folders, options, callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, ImapFolderInfoCollection folders, int options) {
        return this.startRestoreStreamInFolders(Stream.fromJava(strm), folders, options);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamInFolders(Stream strm, ImapFolderInfoCollection folders, int options) {
        return this.startRestoreFromStream(null, strm, folders, options, null, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm,ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.startRestoreStreamInFoldersWithCallback(Stream.fromJava(strm), folders, options, callback);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamInFoldersWithCallback(Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.startRestoreFromStream(null, strm, folders, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreStreamInFoldersWithState(Stream.fromJava(strm), folders, options, callback, stateObject);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamInFoldersWithState(Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreFromStream(null, strm, folders, options, callback, stateObject);
    }
    

    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox. 
     * @param pst The personal storage object.
     * @param options The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(null, pst, folders, options, null, null);
    }
    
    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox. 
     * @param pst The personal storage object.
     * @param folders The folder info collection , whith which the appropriate folders form the mailbox tree are synchronized,
     *                after the operation is ended.
     * @param options The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.beginRestore(null, pst, folders, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox. 
     * @param pst The personal storage object.
     * @param folders The folder info collection , whith which the appropriate folders form the mailbox tree are synchronized,
     *                after the operation is ended.
     * @param options The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state) {
        return this.beginRestore((IConnection) null, pst, folders, options, callback,state);
    }


    
    /**
     * Ends asynchronous restore operation.
     * 
     * @param asyncResult The result of an asynchronous operation.
     */
    public final void endRestore(IAsyncResult asyncResult) {
        this.endOperation(asyncResult);
    }
    

    /**
     * Restores the content of a pst.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pstFile The PST file contatins the data for restore.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, String pstFile, int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pstFile, null, methodOptions));
    }
    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param stream      The stream which contains data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, InputStream stream, int methodOptions) {
        this.restoreFromStreamSync(iConnection, Stream.fromJava(stream), methodOptions);
    }
    
    @Deprecated
    void restoreFromStreamSync(IConnection iConnection, Stream stream, int methodOptions) {
        this.endRestore(beginRestoreFromStream(iConnection,stream, null, methodOptions));
    }

    
  
    
    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst         The PST object, which containc data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, PersonalStorage pst, int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pst, null,methodOptions));   
    }


    /**
     * Restores the content of a pst.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pstFile The PST file contatins the data for restore.
     * @param folders The collection of folders, which got synchronized, so they can be used later if needed.
     *                It can be null.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, String pstFile, ImapFolderInfoCollection folders ,int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pstFile,folders,methodOptions));
    }    
    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param stream      The stream which contains data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, InputStream stream, ImapFolderInfoCollection folders, int methodOptions) {
        this.restoreFromStreamInFoldersSync(iConnection, Stream.fromJava(stream), folders, methodOptions);
    } 
    
    @Deprecated
    void restoreFromStreamInFoldersSync(IConnection iConnection, Stream stream, ImapFolderInfoCollection folders, int methodOptions) {
        this.endRestore(beginRestoreFromStream(iConnection, stream, folders, methodOptions));
    }  
    
    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst         The PST object, which containc data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders, int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pst, folders , methodOptions));
    }
    
    /**
     * Restores the content of a pst.
     * @param pstFile The PST file contatins the data for restore.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(String pstFile, int methodOptions) {
        this.endRestore(this.beginRestore(null, pstFile, null, methodOptions));
    }

    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param stream      The stream which contains data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(InputStream stream, int methodOptions) {
        this.restoreStreamSync(Stream.fromJava(stream), methodOptions);
    }
    @Deprecated
    void restoreStreamSync(Stream stream, int methodOptions)
    {
        this.endRestore(this.beginRestoreFromStream(null, stream, null, methodOptions));
    }

    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param pst         The PST object, which containc data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore (PersonalStorage pst, int methodOptions){
        this.endRestore(this.beginRestore(null, pst, null, methodOptions));
    }
    
    /**
     * Restores the content of a pst.
     * @param pstFile The PST file contatins the data for restore.
     * @param folders The collection of folders, which got synchronized, so they can be used later if needed.
     *                It can be null.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(String pstFile, ImapFolderInfoCollection folders,int methodOptions) {
        this.endRestore(this.beginRestore(null, pstFile, folders, methodOptions));
    }
    
    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param stream      The stream which contains data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(InputStream stream,ImapFolderInfoCollection folders, int methodOptions) {
            this.restoreStreamInFoldersSync(Stream.fromJava(stream),folders, methodOptions);
    }

    @Deprecated
    void restoreStreamInFoldersSync(Stream stream, ImapFolderInfoCollection folders, int methodOptions)
    {
        this.endRestore(this.beginRestoreFromStream(null, stream, folders, methodOptions));
    }
    
    
    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param pst         The PST object, which containc data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore (PersonalStorage pst, ImapFolderInfoCollection folders,int methodOptions){
        this.endRestore(this.beginRestore(null, pst, folders, methodOptions));
    }
    
    /**
     * Begins an asynchronous operation to restore mailbox's content.
     * 
     * @param pst the pst storage to be restored.
     * @param settings the restore settings used
     */
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapRestoreSettingsAsync settings)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ImapRestoreSettingsAsync setting = settings;
        if (setting == null)
        {
            setting = new ImapRestoreSettingsAsync();
        }

        settings = setting;
        ImapRestoreTask itask = new ImapRestoreTask(this, settings.getFolders(), pst,
                false, ImapRestoreSettings.to_RestoreSettings(settings.getOptions()), settings.getBeforeItemCallback());
        return itask.start(settings.getCallback(), settings.getState());
    }


    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * 
     * @param pst the pst storage to be restored.
     * @param settings the restore settings used
     */
    public final void restore (PersonalStorage pst, ImapRestoreSettings settings){
        this.endRestore(this.beginRestore(pst, new ImapRestoreSettingsAsync(settings)));
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final String uidOfMessage, OutputStream resultStream) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueId(iConnection, uidOfMessage, stream);
			}
        });
    	return results[0];
    }
    
    /**
     * Start async save message by uniqueId
     */
    IAsyncResult startSaveMessageByUniqueId(IConnection iConnection, final String uidOfMessage, Stream resultStream) {
    	return startSaveMessageByUniqueIdWithState(iConnection, uidOfMessage, resultStream, null, null);
    }

    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final String uidOfMessage, OutputStream resultStream,
            final AsyncCallback callback){
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdWithCallback(iConnection, uidOfMessage, stream, callback);
			}
        });
        return results[0];
    }
    
    /**
     * Async start save message by uniqueId with callback
     */
    IAsyncResult startSaveMessageByUniqueIdWithCallback(IConnection iConnection, final String uidOfMessage, Stream resultStream, final AsyncCallback callback) {
    	return startSaveMessageByUniqueIdWithState(iConnection, uidOfMessage, resultStream, callback, null);
    }

    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final String uidOfMessage, OutputStream resultStream,
            final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdWithState(iConnection, uidOfMessage, stream, callback, stateObject);
			}
        });
        return results[0];
    }
    
    IAsyncResult startSaveMessageByUniqueIdWithState(IConnection iConnection, final String uidOfMessage, Stream resultStream, final AsyncCallback callback, final Object stateObject) {
    	if (resultStream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(uidOfMessage)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, resultStream, false, uidOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, resultStream, false, uidOfMessage);

        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final int sequenceNumberOfMessage, OutputStream resultStream) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequence(iConnection, sequenceNumberOfMessage, stream);
			}
        });        
        return results[0];
    }
    
    /**
     * Start async save message by sequence number.
     */
    IAsyncResult startSaveMessageBySequence(IConnection iConnection, final int sequenceNumberOfMessage, Stream resultStream) {
    	return startSaveMessageBySequenceWithState(iConnection, sequenceNumberOfMessage, resultStream, null, null);
    }
    
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final int sequenceNumberOfMessage, OutputStream resultStream,
            final AsyncCallback callback) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceWithCallback(iConnection, sequenceNumberOfMessage, stream, callback);
			}
        });
    	return results[0];
    }
    
    /**
     * Async start save message by sequence number with callback
     */
    IAsyncResult startSaveMessageBySequenceWithCallback(IConnection iConnection, final int sequenceNumberOfMessage, Stream resultStream,
            final AsyncCallback callback){
    	return startSaveMessageBySequenceWithState(iConnection, sequenceNumberOfMessage, resultStream, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final int sequenceNumberOfMessage, OutputStream resultStream,
            final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceWithState(iConnection, sequenceNumberOfMessage, stream, callback, stateObject);
			}
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageBySequenceWithState(IConnection iConnection, final int sequenceNumberOfMessage, Stream resultStream,
            final AsyncCallback callback, final Object stateObject) {
    	if (resultStream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (sequenceNumberOfMessage < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, resultStream, false, sequenceNumberOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, resultStream, false, sequenceNumberOfMessage);
        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param fileName The file to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, String uidOfMessage, String fileName) {
        return this.beginSaveMessage(iConnection, uidOfMessage, fileName, null, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, String uidOfMessage, String fileName, AsyncCallback callback) {
        return this.beginSaveMessage(iConnection, uidOfMessage, fileName, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, String uidOfMessage, String fileName, AsyncCallback callback, Object stateObject) {
    	if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(uidOfMessage)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = FileUtil.openFileStream(fileName);
        
        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, stream, true, uidOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, stream, true, uidOfMessage);

        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param fileName The file to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, int sequenceNumberOfMessage, String fileName) {
        return this.beginSaveMessage(iConnection, sequenceNumberOfMessage, fileName, null, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, int sequenceNumberOfMessage, String fileName, AsyncCallback callback) {
        return this.beginSaveMessage(iConnection, sequenceNumberOfMessage, fileName, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, int sequenceNumberOfMessage, String fileName, AsyncCallback callback, Object stateObject) {
    	if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (sequenceNumberOfMessage < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = FileUtil.openFileStream(fileName);

        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, stream, true, sequenceNumberOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, stream, true, sequenceNumberOfMessage);

        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(final String uidOfMessage, OutputStream resultStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdNoConnection(uidOfMessage, stream);	
			}
        });
        return results[0];
    }
    
    IAsyncResult startSaveMessageByUniqueIdNoConnection(final String uidOfMessage, Stream stream)
    {
    	return startSaveMessageByUniqueIdWithState((IConnection) null, uidOfMessage, stream, null, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(final String uidOfMessage, OutputStream resultStream, final AsyncCallback callback) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdNoConnectionWithCallback(uidOfMessage, stream, callback);		
			}			
        });
    	return results[0];
    }

    IAsyncResult startSaveMessageByUniqueIdNoConnectionWithCallback(final String uidOfMessage, Stream stream, final AsyncCallback callback)
    {
    	return startSaveMessageByUniqueIdWithState((IConnection) null, uidOfMessage, stream, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(final String uidOfMessage, OutputStream resultStream, final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdNoConnectionWithState(uidOfMessage, stream, callback, stateObject);				
			}			
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageByUniqueIdNoConnectionWithState(final String uidOfMessage, Stream stream, final AsyncCallback callback, final Object stateObject)
    {
    	return startSaveMessageByUniqueIdWithState((IConnection) null, uidOfMessage, stream, callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(final int sequenceNumberOfMessage, OutputStream resultStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceNoConnection(sequenceNumberOfMessage, stream);				
			}			
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageBySequenceNoConnection(final int sequenceNumberOfMessage, Stream stream)
    {
    	return startSaveMessageBySequenceWithState((IConnection) null, sequenceNumberOfMessage, stream, null, null);
    }
        
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(final int sequenceNumberOfMessage, OutputStream resultStream, final AsyncCallback callback) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceNoConnectionWithCallback(sequenceNumberOfMessage, stream, callback);					
			}			
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageBySequenceNoConnectionWithCallback(final int sequenceNumberOfMessage, Stream stream, final AsyncCallback callback)
    {
    	return startSaveMessageBySequenceWithState((IConnection) null, sequenceNumberOfMessage, stream, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(final int sequenceNumberOfMessage, OutputStream resultStream, final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = beginSaveMessageBySequence(sequenceNumberOfMessage, stream, callback, stateObject);				
			}			
        });
    	return results[0];
    }

	IAsyncResult beginSaveMessageBySequence(final int sequenceNumber, Stream resultStream, AsyncCallback callback, Object state) {
		return this.startSaveMessageBySequenceWithState(null, sequenceNumber, resultStream, callback, state);
	}

	public final IAsyncResult beginSaveMessage(final String uniqueId, final String fileName) {
		return this.beginSaveMessage(null, uniqueId, fileName, null, null);
	}

	public final IAsyncResult beginSaveMessage(final String uniqueId, final String fileName, AsyncCallback callback) {
		return this.beginSaveMessage(null, uniqueId, fileName, callback, null);
	}

	public final IAsyncResult beginSaveMessage(final String uniqueId, final String fileName, AsyncCallback callback, Object state) {
		return this.beginSaveMessage(null, uniqueId, fileName, callback, state);
	}

	public final IAsyncResult beginSaveMessage(final int sequenceNumber, final String fileName) {
		return this.beginSaveMessage(null, sequenceNumber, fileName, null, null);
	}

	public final IAsyncResult beginSaveMessage(final int sequenceNumber, final String fileName, AsyncCallback callback) {
		return this.beginSaveMessage(null, sequenceNumber, fileName, callback, null);
	}

	public final IAsyncResult beginSaveMessage(final int sequenceNumber, final String fileName, AsyncCallback callback, Object state) {
		return this.beginSaveMessage(null, sequenceNumber, fileName, callback, state);
	}

	public final void endSaveMessage(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void saveMessage(final IConnection iConnection, final int sequenceNumber, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageBySequence(iConnection, sequenceNumber, stream);

					}
				});
	}

	void saveMessageBySequence(IConnection iConnection, final int sequenceNumber, final Stream resultStream) {
		this.endSaveMessage(this.startSaveMessageBySequenceWithState(iConnection, sequenceNumber, resultStream, null, null));
	}

	public final void saveMessage(final IConnection iConnection, final String uniqueId, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageByUniqueId(iConnection, uniqueId, stream);

					}
				});
	}

	void saveMessageByUniqueId(IConnection iConnection, final String uniqueId, final Stream resultStream) {
		this.endSaveMessage(this.startSaveMessageByUniqueIdWithState(iConnection, uniqueId, resultStream, null, null));
	}

	public final void saveMessage(IConnection iConnection, final String uniqueId, final String fileName) {

		this.endSaveMessage(this.beginSaveMessage(iConnection, uniqueId, fileName, null, null));
	}

	public final void saveMessage(IConnection iConnection, final int sequenceNumber, final String fileName) {

		this.endSaveMessage(this.beginSaveMessage(iConnection, sequenceNumber, fileName, null, null));
	}

	public final void saveMessage(final int sequenceNumber, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageBySequence(sequenceNumber, stream);

					}
				});
	}

	void saveMessageBySequence(final int sequenceNumber, final Stream resultStream) {

		this.saveMessageBySequence(null, sequenceNumber, resultStream);
	}

	public final void saveMessage(final String uniqueId, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageByUniqueId(uniqueId, stream);

					}
				});
	}

	void saveMessageByUniqueId(final String uniqueId, final Stream resultStream) {

		this.saveMessageByUniqueId(null, uniqueId, resultStream);
	}

	public final void saveMessage(final String uniqueId, final String fileName) {

		this.saveMessage(null, uniqueId, fileName);
	}

	public final void saveMessage(final int sequenceNumber, final String fileName) {

		this.saveMessage(null, sequenceNumber, fileName);
	}

	public final IAsyncResult beginSelectFolder(String folderName) {
		return this.beginSelectFolder(null, folderName, false, null, null);
	}

	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback) {
		return this.beginSelectFolder(null, folderName, false, callback, null);
	}

	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state) {
		return this.beginSelectFolder(null, folderName, false, callback, state);
	}

	public final IAsyncResult beginSelectFolder(String folderName, boolean readOnly, AsyncCallback callback, Object state) {
		return this.beginSelectFolder(null, folderName, readOnly, callback, state);
	}

	public final IAsyncResult beginSelectFolder(IConnection iConnection, String folderName) {
		return this.beginSelectFolder(iConnection, folderName, false, null, null);
	}

	public final IAsyncResult beginSelectFolder(IConnection iConnection, String folderName, AsyncCallback callback) {
		return this.beginSelectFolder(iConnection, folderName, false, callback, null);
	}

	public final IAsyncResult beginSelectFolder(IConnection iConnection, String folderName, AsyncCallback callback, Object state) {
		return this.beginSelectFolder(iConnection, folderName, false, callback, state);
	}

	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, boolean readOnly, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSelectFolderCommand command = (connection == null) ? (new ImapSelectFolderCommand(this, folderName, readOnly)) : (new ImapSelectFolderCommand(connection, folderName, readOnly));
		return command.beginExecute(callback, state);
	}

	public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult) {
		return (ImapFolderInfo)endAsyncOperation(asyncResult);
	}

	public final void selectFolder(IConnection iConnection, String folderName) {
		this.selectFolder(iConnection, folderName, false);
	}

	public final void selectFolder(IConnection iConnection, String folderName, boolean readOnly) {

		this.endSelectFolder(this.beginSelectFolder(iConnection, folderName, readOnly, null, null));
	}

	public final void selectFolder(String folderName) {
		this.selectFolder((IConnection)null, folderName, false);
	}

	public final void selectFolder(String folderName, boolean readOnly) {

		this.selectFolder((IConnection)null, folderName, readOnly);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit) {
		return this.beginSetQuota(null, quotaRootName, resourceName, resourceLimit, null, null);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
		return this.beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, null);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {
		return this.beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, state);
	}

	public final IAsyncResult beginSetQuota(IConnection iConnection, String quotaRootName, String resourceName, int resourceLimit) {
		return this.beginSetQuota(iConnection, quotaRootName, resourceName, resourceLimit, null, null);
	}

	public final IAsyncResult beginSetQuota(IConnection iConnection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
		return this.beginSetQuota(iConnection, quotaRootName, resourceName, resourceLimit, callback, null);
	}

	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {

		SetQuotaCommandTask command = (connection == null) ? (new SetQuotaCommandTask(this, quotaRootName, resourceName, resourceLimit)) : (new SetQuotaCommandTask(connection, quotaRootName, resourceName, resourceLimit));
		return command.beginExecute(callback, state);
	}

	public final ImapQuota[] endSetQuota(IAsyncResult asyncResult) {
		return Bits.<ImapQuota[]>cast(endAsyncOperation(asyncResult), ImapQuota[].class);
	}

	public final ImapQuota[] setQuota(IConnection iConnection, String quotaRootName, String resourceName, int resourceLimit) {

		return this.endSetQuota(this.beginSetQuota(iConnection, quotaRootName, resourceName, resourceLimit, null, null));
	}

	public final ImapQuota[] setQuota(String quotaRootName, String resourceName, int resourceLimit) {

		return this.setQuota(null, quotaRootName, resourceName, resourceLimit);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection iConnection, String folderName) {
		return this.beginSubscribeFolder(iConnection, folderName, null, null);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection iConnection, String folderName, AsyncCallback callback) {
		return this.beginSubscribeFolder(iConnection, folderName, callback, null);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		SubscribeFolderCommandTask command = (connection == null) ? (new SubscribeFolderCommandTask(this, folderName)) : (new SubscribeFolderCommandTask(connection, folderName));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName) {
		return this.beginSubscribeFolder((IConnection)null, folderName, null, null);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback) {
		return this.beginSubscribeFolder((IConnection)null, folderName, callback, null);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return this.beginSubscribeFolder((IConnection)null, folderName, callback, state);
	}

	public final void endSubscribeFolder(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void subscribeFolder(IConnection iConnection, String folderName) {

		this.endSubscribeFolder(this.beginSubscribeFolder(iConnection, folderName, null, null));
	}

	public final void subscribeFolder(String folderName) {

		this.subscribeFolder(null, folderName);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence) {
		return this.beginUndeleteMessage(iConnection, uniqueId, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, uniqueId, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {

		ImapStoreCommand command = (connection == null) ? (new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId)) : (new ImapStoreCommand(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {

		ImapStoreCommand command = (connection == null) ? (new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber)) : (new ImapStoreCommand(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, modificationSequence, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, modificationSequence, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId) {
		return this.beginUndeleteMessage(iConnection, uniqueId, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, uniqueId, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage(iConnection, uniqueId, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, 0L, callback, state);
	}

	public final void endUndeleteMessage(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void undeleteMessage(IConnection iConnection, int sequenceNumber) {

		this.undeleteMessage(iConnection, sequenceNumber, 0L);
	}

	public final void undeleteMessage(IConnection iConnection, String uniqueId) {

		this.undeleteMessage(iConnection, uniqueId, 0L);
	}

	public final void undeleteMessage(int sequenceNumber) {

		this.undeleteMessage((IConnection)null, sequenceNumber, 0L);
	}

	public final void undeleteMessage(String uniqueId) {

		this.undeleteMessage((IConnection)null, uniqueId, 0L);
	}

	public final void undeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence) {

		this.endUndeleteMessage(this.beginUndeleteMessage(iConnection, sequenceNumber, modificationSequence));
	}

	public final void undeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence) {

		this.endUndeleteMessage(this.beginUndeleteMessage(iConnection, uniqueId, modificationSequence));
	}

	public final void undeleteMessage(int sequenceNumber, long modificationSequence) {

		this.undeleteMessage((IConnection)null, sequenceNumber, modificationSequence);
	}

	public final void undeleteMessage(String uniqueId, long modificationSequence) {

		this.undeleteMessage((IConnection)null, uniqueId, modificationSequence);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, boolean doNotExpunge) {
		return this.beginUnselectFolder(iConnection, doNotExpunge, null, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, boolean doNotExpunge, AsyncCallback callback) {
		return this.beginUnselectFolder(iConnection, doNotExpunge, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback, Object state) {

		SelectFolderCommand command = (connection == null) ? (new SelectFolderCommand(this, doNotExpunge)) : (new SelectFolderCommand(connection, doNotExpunge));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge) {
		return this.beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback) {
		return this.beginUnselectFolder((IConnection)null, doNotExpunge, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state) {
		return this.beginUnselectFolder((IConnection)null, doNotExpunge, callback, state);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection) {
		return this.beginUnselectFolder(iConnection, false, null, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, AsyncCallback callback) {
		return this.beginUnselectFolder(iConnection, false, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, AsyncCallback callback, Object state) {
		return this.beginUnselectFolder(iConnection, false, callback, state);
	}

	public final IAsyncResult beginUnselectFolder() {
		return this.beginUnselectFolder((IConnection)null, false, null, null);
	}

	public final IAsyncResult beginUnselectFolder(AsyncCallback callback) {
		return this.beginUnselectFolder((IConnection)null, false, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state) {
		return this.beginUnselectFolder((IConnection)null, false, callback, state);
	}

	public final void endUnselectFolder(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void unselectFolder(IConnection iConnection) {
		this.unselectFolder(iConnection, false);
	}

	public final void unselectFolder() {
		this.unselectFolder((IConnection)null, false);
	}

	public final void unselectFolder(IConnection iConnection, boolean doNotExpunge) {

		this.endUnselectFolder(this.beginUnselectFolder(iConnection, doNotExpunge, null, null));
	}

	public final void unselectFolder(boolean doNotExpunge) {

		this.unselectFolder((IConnection)null, doNotExpunge);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection iConnection, String folderName) {
		return this.beginUnsubscribeFolder(iConnection, folderName, null, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection iConnection, String folderName, AsyncCallback callback) {
		return this.beginUnsubscribeFolder(iConnection, folderName, callback, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		UnsubscribeFolderCommandTask command = (connection == null) ? (new UnsubscribeFolderCommandTask(this, folderName)) : (new UnsubscribeFolderCommandTask(connection, folderName));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName) {
		return this.beginUnsubscribeFolder((IConnection)null, folderName, null, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback) {
		return this.beginUnsubscribeFolder((IConnection)null, folderName, callback, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return this.beginUnsubscribeFolder((IConnection)null, folderName, callback, state);
	}

	public final void endUnsubscribeFolder(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void unsubscribeFolder(IConnection iConnection, String folderName) {

		this.endUnsubscribeFolder(this.beginUnsubscribeFolder(iConnection, folderName, null, null));
	}

	public final void unsubscribeFolder(String folderName) {

		this.unsubscribeFolder((IConnection)null, folderName);
	}
}
