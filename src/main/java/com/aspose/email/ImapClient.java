package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import java.util.List;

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
        List<String> messageUids = new ArrayList<String>();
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

}
