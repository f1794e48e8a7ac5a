package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;

/**
 * Imap - client for network access to imap servers. Overloads with an {@link IConnection} argument run
 * the command on that connection; the others use the client's own connection. The asynchronous
 * operations follow the Begin/End method pattern, where the last arguments are a callback and a state
 * object.
 */
public final class ImapClient extends CredentialsByHostClient
{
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

}
