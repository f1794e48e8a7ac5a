package com.aspose.email;

import com.aspose.email.internal.conversion.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Client for an IMAP server. Each operation comes in three kinds of method. A begin method returns
 * an IAsyncResult, and an end method finishes that result through endOperation. A synchronous
 * method is simply end applied to begin with no callback or state. Wherever the connection
 * argument is null or left out, the command is built on this client itself.
 */
public final class ImapClient extends CredentialsByHostClient
{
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

}
