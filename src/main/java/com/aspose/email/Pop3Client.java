package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 <p>The class provides methods and properties to interact with a POP3 mail server. 
 To use it you need to create a Pop3Client object and set mailbox credentials.</p>
*/
public final class Pop3Client extends CredentialsByHostClient
{
	/** 
	 Starts commit deletes client asynchronously 
	 
	 @param client The connection to use for operation 
	*/
	public final IAsyncResult beginCommitDeletes(IConnection client)
	{
		return beginCommitDeletes(client, null, null);
	}
	/** 
	 Starts commit deletes client asynchronously 
	 
	 @param client The connection to use for operation 
	 @param callback <para>The callback to be executed when the operation is complete</para> 
	 */
	public final IAsyncResult beginCommitDeletes(IConnection client, AsyncCallback callback)
	{
		return beginCommitDeletes(client, callback, null);
	}
	/** 
	 Starts commit deletes client asynchronously 
	 
	 @param client The connection to use for operation 
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginCommitDeletes(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new CommitDeletesTask(this) : new CommitDeletesTask(client)).beginInvoke(callback, asyncState);
	}
	/** 
	 Starts commit deletes client asynchronously 
	*/
	public final IAsyncResult beginCommitDeletes()
	{
		return beginCommitDeletes((IConnection)null, null, null);
	}
	/** 
	 Starts commit deletes client asynchronously 
	 
	 @param callback The callback to be executed when the operation is complete 
	*/
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback)
	{
		return beginCommitDeletes((IConnection)null, callback, null);
	}
	/** 
	 Starts commit deletes client asynchronously 
	 
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState User defined state object to pass to the callback procedure 
	*/
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object asyncState)
	{
		return beginCommitDeletes(null, callback, asyncState);
	}
	/** 
	 Ends commit deletes asynchronous operation 
	 
	 @param result The result of the asynchronous operation 
	*/
	public final void endCommitDeletes(IAsyncResult result)
	{
		endInvoke(result);
	}
	/** 
	 Deletes the messages that had been marked for deletion, then waits for the given delay if it is positive. 
	 
	 @param ioDelaySeconds The delay to wait after the deletes are committed 
	*/
	public final void commitDeletes(int ioDelaySeconds)
	{
		commitDeletes((IConnection)null);

		if (ioDelaySeconds > 0)
		{
			ThreadHelper.sleep(ioDelaySeconds);
		}
	}
	/** 
	 Deletes the messages that had been marked for deletion. 
	 
	 @param client The connection to use for operation
	*/
	public final void commitDeletes(IConnection client)
	{
		endCommitDeletes(beginCommitDeletes(client, null, null));
	}
	/** 
	 Deletes the messages that had been marked for deletion. 
	*/
	public final void commitDeletes()
	{
		commitDeletes((IConnection)null);
	}
	/** 
	 Initializes an instance of the client for managing mailboxes on a
	 POP3 server.
	*/
	public Pop3Client()
	{
		super();
		initialize();
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to.
	*/
	public Pop3Client(String host)
	{
		super(host, 110);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param securityOptions <para>The security options for establishing connection with the POP3 server</para>
	*/
	public Pop3Client(String host, short securityOptions)
	{
		super(host, 110, securityOptions);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param port The port number to connect to.
	*/
	public Pop3Client(String host, int port)
	{
		super(host, port);
	}
	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server
	 
	 @param host The host to connect to
	 @param port The port number to connect to
	 @param securityOptions <para>The security options for establishing connection with the POP3 server</para>
	*/
	public Pop3Client(String host, int port, int securityOptions)
	{
		super(host, port, securityOptions);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param username The name of the user
	 @param password The password
	*/
	public Pop3Client(String host, String username, String password)
	{
		super(host, 110, username, password);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param username The name of the user
	 @param password The password
	 @param securityOptions <para>The security options for establishing connection with the POP3 server</para>
	*/
	public Pop3Client(String host, String username, String password, int securityOptions)
	{
		super(host, 110, username, password, securityOptions);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param port The port number to connect to
	 @param username The name of the user
	 @param password The password
	*/
	public Pop3Client(String host, int port, String username, String password)
	{
		super(host, port, username, password);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param port The port number to connect to
	 @param username The name of the user
	 @param password The password
	 @param securityOptions <para>The security options for establishing connection with the POP3 server</para>
	*/
	public Pop3Client(String host, int port, String username, String password, int securityOptions)
	{
		super(host, port, username, password, securityOptions);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param port The port number to connect to
	 @param username The name of the user
	 @param password The password
	 @param serverCertificateValidation Server certificate validation callback.
	*/
	public Pop3Client(String host, int port, String username, String password, CertificateValidationCallback serverCertificateValidation)
	{
		super(host, port, username, password);
		this.getConnectionSettings().setUserCertificateValidationCallback(serverCertificateValidation);
	}

	/** 
	 Initializes an instance of the client for managing mailboxes on the
	 specified POP3 server.
	 
	 @param host The host to connect to
	 @param port The port number to connect to
	 @param username The name of the user
	 @param password The password
	 @param serverCertificateValidation Server certificate validation callback.
	 @param securityOptions <para>The security options for establishing connection with the POP3 server</para>
	*/
	public Pop3Client(String host, int port, String username, String password, CertificateValidationCallback serverCertificateValidation, int securityOptions)
	{
		super(host, port, username, password, securityOptions);
		this.getConnectionSettings().setUserCertificateValidationCallback(serverCertificateValidation);
	}


	/** 
	 Default POP3 server port
	*/
	@Override
	public int getDefaultPort()
	{
		return 110;
	}

	@Override
	void initialize()
	{
		setInitializer(new ClientInitializer(this));
		super.initialize();
	}

	
	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param msgnumber Message's number to be deleted.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection client, int msgnumber)
	{
		return beginDeleteMessage(client, msgnumber, null, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param msgnumber Message's number to be deleted.
	 @param callback <para>The callback</para>
     */
	public final IAsyncResult beginDeleteMessage(IConnection client, int msgnumber, AsyncCallback callback)
	{
		return beginDeleteMessage(client, msgnumber, callback, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param msgnumber Message's number to be deleted.
	 @param callback <para>The callback</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginDeleteMessage(IConnection client, int msgnumber, AsyncCallback callback, Object asyncState)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return ((client == null) ? new Pop3DeleteMessagesTask(this, msgnumber) : new Pop3DeleteMessagesTask(client, msgnumber)).beginInvoke(callback, asyncState);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be deleted.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection client, String uniqueId)
	{
		return beginDeleteMessage(client, uniqueId, null, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be deleted.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginDeleteMessage(IConnection client, String uniqueId, AsyncCallback callback)
	{
		return beginDeleteMessage(client, uniqueId, callback, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be deleted.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginDeleteMessage(IConnection client, String uniqueId, AsyncCallback callback, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return ((client == null) ? new Pop3DeleteMessagesTask(this, uniqueId) : new Pop3DeleteMessagesTask(client, uniqueId)).beginInvoke(callback, asyncState);
	}
	/** 
	 Method provides ability to delete a message.
	 
     @param msgnumber Message's number to be deleted.
	*/
	public final IAsyncResult beginDeleteMessage(int msgnumber)
	{
		return beginDeleteMessage((IConnection)null, msgnumber, null, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param msgnumber Message's number to be deleted.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginDeleteMessage(int msgnumber, AsyncCallback callback)
	{
		return beginDeleteMessage(null, msgnumber, callback, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param msgnumber Message's number to be deleted.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginDeleteMessage(int msgnumber, AsyncCallback callback, Object asyncState)
	{
		return beginDeleteMessage(null, msgnumber, callback, asyncState);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param uniqueId Message's unique ID to be deleted.
	*/	
	public final IAsyncResult beginDeleteMessage(String uniqueId)
	{
		return beginDeleteMessage((IConnection)null, uniqueId, null, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param uniqueId Message's unique ID to be deleted.
	 @param callback <para>The callback</para>
     */
	public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback)
	{
		return beginDeleteMessage(null, uniqueId, callback, null);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param uniqueId Message's unique ID to be deleted.
	 @param callback <para>The callback</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object asyncState)
	{
		return beginDeleteMessage(null, uniqueId, callback, asyncState);
	}

	/** 
	 Ends delete message asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final void endDeleteMessage(IAsyncResult result)
	{
		endInvoke(result);
	}

	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param msgnumber Message's number to be deleted.
	*/
	public final void deleteMessage(IConnection client, int msgnumber)
	{
		endDeleteMessage(beginDeleteMessage(client, msgnumber, null, null));
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be deleted.
	*/
	public final void deleteMessage(IConnection client, String uniqueId)
	{
		endDeleteMessage(beginDeleteMessage(client, uniqueId, null, null));
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param msgnumber Message's number to be deleted.
	*/	
	public final void deleteMessage(int msgnumber)
	{
		deleteMessage(null, msgnumber);
	}
	/** 
	 Method provides ability to delete a message.
	 
	 @param uniqueId Message's unique ID to be deleted.
	*/
	public final void deleteMessage(String uniqueId)
	{
		deleteMessage((IConnection)null, uniqueId);
	}




	/** 
	 Queries a set of messages for deletion.
	 
	 @param client The connection to use for operation
	*/
	public final IAsyncResult beginDeleteMessages(IConnection client)
	{
		return beginDeleteMessages(client, null, null);
	}
	/** 
	 Queries a set of messages for deletion.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginDeleteMessages(IConnection client, AsyncCallback callback)
	{
		return beginDeleteMessages(client, callback, null);
	}
	/** 
	 Queries a set of messages for deletion.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginDeleteMessages(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new Pop3DeleteMessagesTask(this) : new Pop3DeleteMessagesTask(client)).beginInvoke(callback, asyncState);
	}
	/** 
	 Queries a set of messages for deletion.
	*/
	public final IAsyncResult beginDeleteMessages()
	{
		return beginDeleteMessages((IConnection)null, null, null);
	}
	/** 
	 Queries a set of messages for deletion.
	 
	 @param callback <para>The callback to be executed when the operation is complete</para>
	*/
	public final IAsyncResult beginDeleteMessages(AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection)null, callback, null);
	}
	/** 
	 Queries a set of messages for deletion.
	 
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginDeleteMessages(AsyncCallback callback, Object asyncState)
	{
		return beginDeleteMessages(null, callback, asyncState);
	}
	/** 
	 Ends delete messages asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final void endDeleteMessages(IAsyncResult result)
	{
		endInvoke(result);
	}

	/** 
	 Queries a set of messages for deletion. 
	 
	 @param client The connection to use for operation
	*/
	public final void deleteMessages(IConnection client)
	{
		endDeleteMessages(beginDeleteMessages(client, null, null));
	}
	/** 
	 Queries a set of messages for deletion. 
	*/	
	public final void deleteMessages()
	{
		deleteMessages((IConnection)null);
	}



	@Deprecated	
	private boolean enabled = true;

	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	*/
	public final IAsyncResult beginFetchMessage(IConnection client, int msgnumber)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageBySequence(client, msgnumber, new MemoryStream(), null, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginFetchMessage(IConnection client, int msgnumber, AsyncCallback callback)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageBySequence(client, msgnumber, new MemoryStream(), callback, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
     @param callback <para>The callback delegate.</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginFetchMessage(IConnection client, int msgnumber, AsyncCallback callback, Object asyncState)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return saveMessageBySequence(client, msgnumber, new MemoryStream(), callback, asyncState);
	}
	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be fetched.
    */
	public final IAsyncResult beginFetchMessage(IConnection client, String uniqueId)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageByUniqueId(client, uniqueId, new MemoryStream(), null, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be fetched.
     @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginFetchMessage(IConnection client, String uniqueId, AsyncCallback callback)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageByUniqueId(client, uniqueId, new MemoryStream(), callback, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be fetched.
	 @param callback The callback to be executed when the operation is complete.
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginFetchMessage(IConnection client, String uniqueId, AsyncCallback callback, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageByUniqueId(client, uniqueId, new MemoryStream(), callback, asyncState);
	}
	/** 
	 Fetch a specified message.
	 
	 @param msgnumber The number of message to fetch.
	*/
	public final IAsyncResult beginFetchMessage(int msgnumber)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return saveMessageBySequence(msgnumber, new MemoryStream(), null, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param msgnumber The number of message to fetch.
     @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginFetchMessage(int msgnumber, AsyncCallback callback)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageBySequence(msgnumber, new MemoryStream(), callback, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param msgnumber The number of message to fetch.
     @param callback <para>The callback delegate.</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginFetchMessage(int msgnumber, AsyncCallback callback, Object asyncState)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return saveMessageBySequence(msgnumber, new MemoryStream(), callback, asyncState);
	}
	/** 
	 Fetch a specified message.
	 
	 @param uniqueId Message's unique ID to be fetched.
    */	
	public final IAsyncResult beginFetchMessage(String uniqueId)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageByUniqueId(uniqueId, new MemoryStream(), null, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param uniqueId Message's unique ID to be fetched.
     @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageByUniqueId(uniqueId, new MemoryStream(), callback, null);
	}
	/** 
	 Fetch a specified message.
	 
	 @param uniqueId Message's unique ID to be fetched.
	 @param callback The callback to be executed when the operation is complete
     @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return saveMessageByUniqueId(uniqueId, new MemoryStream(), callback, asyncState);
	}
    /** 
	 Ends fetch message asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final MailMessage endFetchMessage(IAsyncResult result)
	{
		return MailMessage.loadFromStream((Stream)endInvoke(result));
	}
	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId Message's unique ID to be fetched.
	*/
	public final MailMessage fetchMessage(IConnection client, String uniqueId)
	{
		return endFetchMessage(beginFetchMessage(client, uniqueId, null, null));
	}
	/** 
	 Fetch a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	*/	
	public final MailMessage fetchMessage(IConnection client, int msgnumber)
	{
		return endFetchMessage(beginFetchMessage(client, msgnumber, null, null));
	}
	/** 
	 Fetch a specified message.
	 
	 @param uniqueId Message's unique ID to be fetched.
	*/
	public final MailMessage fetchMessage(String uniqueId)
	{
		return fetchMessage(null, uniqueId);
	}
	/** 
	 Fetch a specified message.
	 
	 @param msgnumber The number of message to fetch.
	*/
	public final MailMessage fetchMessage(int msgnumber)
	{
		return fetchMessage(null, msgnumber);
	}


	
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param client The connection to use for operation
	*/
	public final IAsyncResult beginGetMailboxInfo(IConnection client)
	{
		return beginGetMailboxInfo(client, false, null, null);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMailboxInfo(IConnection client, AsyncCallback callback)
	{
		return beginGetMailboxInfo(client, false, callback, null);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param client The connection to use for operation
	 @param callback The callback to be executed when the operation is complete
	 @param asyncState User defined state object to pass to the callback procedure
	*/
	public final IAsyncResult beginGetMailboxInfo(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return beginGetMailboxInfo(client, false, callback, asyncState);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param client The connection to use for operation
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	 @param callback The callback to be executed when the operation is complete
	 @param asyncState User defined state object to pass to the callback procedure
	*/
	public final IAsyncResult beginGetMailboxInfo(IConnection client, boolean closeTransactionImmediately, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new MailboxInfoTask(this, closeTransactionImmediately) : new MailboxInfoTask(client, closeTransactionImmediately)).beginInvoke(callback, asyncState);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	*/
	public final IAsyncResult beginGetMailboxInfo()
	{
		return beginGetMailboxInfo((IConnection)null, null, null);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param callback The callback to be executed when the operation is complete
	*/
	public final IAsyncResult beginGetMailboxInfo(AsyncCallback callback)
	{
		return beginGetMailboxInfo((IConnection)null, false, callback, null);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param callback The callback to be executed when the operation is complete
	 @param asyncState User defined state object to pass to the callback procedure
	*/
	public final IAsyncResult beginGetMailboxInfo(AsyncCallback callback, Object asyncState)
	{
		return beginGetMailboxInfo(null, false, callback, asyncState);
	}

	/** 
	 Ends get mailbox info asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final Pop3MailboxInfo endGetMailboxInfo(IAsyncResult result)
	{
		return (Pop3MailboxInfo)endInvoke(result);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param client The connection to use for operation
	*/
	public final Pop3MailboxInfo getMailboxInfo(IConnection client)
	{
		return getMailboxInfo(client, false);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param client The connection to use for operation
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	*/
	public final Pop3MailboxInfo getMailboxInfo(IConnection client, boolean closeTransactionImmediately)
	{
		return endGetMailboxInfo(beginGetMailboxInfo(client, closeTransactionImmediately, null, null));
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	 
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	*/
	public final Pop3MailboxInfo getMailboxInfo(boolean closeTransactionImmediately)
	{
		return getMailboxInfo((IConnection)null, closeTransactionImmediately);
	}
	/** 
	 Gets an information about a mailbox, such as number of messages 
	 and occupied size.
	*/
	public final Pop3MailboxInfo getMailboxInfo()
	{
		return getMailboxInfo((IConnection)null);
	}

	/** 
	 Gets a mailbox occupied size.
	 
	 @param client The connection to use for operation
	*/
	public final IAsyncResult beginGetMailboxSize(IConnection client)
	{
		return beginGetMailboxSize(client, null, null);
	}
	/** 
	 Gets a mailbox occupied size.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMailboxSize(IConnection client, AsyncCallback callback)
	{
		return beginGetMailboxSize(client, callback, null);
	}
	/** 
	 Gets a mailbox occupied size.
	 
	 @param client The connection to use for operation
	 @param callback The callback to be executed when the operation is complete
	 @param asyncState User defined state object to pass to the callback procedure
	*/
	public final IAsyncResult beginGetMailboxSize(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new MailboxInfoTask(this, false) : new MailboxInfoTask(client, false)).beginInvoke(callback, asyncState);
	}
	/** 
	 Gets a mailbox occupied size.
	*/
	public final IAsyncResult beginGetMailboxSize()
	{
		return beginGetMailboxSize((IConnection)null, null, null);
	}
	/** 
	 Gets a mailbox occupied size.
	 
	 @param callback The callback to be executed when the operation is complete
	*/
	public final IAsyncResult beginGetMailboxSize(AsyncCallback callback)
	{
		return beginGetMailboxSize((IConnection)null, callback, null);
	}
	/** 
	 Gets a mailbox occupied size.
	 
	 @param callback The callback to be executed when the operation is complete
	 @param asyncState User defined state object to pass to the callback procedure
	*/
	public final IAsyncResult beginGetMailboxSize(AsyncCallback callback, Object asyncState)
	{
		return beginGetMailboxSize(null, callback, asyncState);
	}

	/** 
	 Ends get mailbox size asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final long endGetMailboxSize(IAsyncResult result)
	{
		return ((Pop3MailboxInfo)endInvoke(result)).getOccupiedSize();
	}
	/** 
	 Gets a mailbox occupied size.
	 
	 @param client The connection to use for operation
	*/
	public final long getMailboxSize(IConnection client)
	{
		return endGetMailboxSize(beginGetMailboxSize(client, null, null));
	}
	/** 
	 Gets a mailbox occupied size.
	*/
	public final long getMailboxSize()
	{
		return getMailboxSize((IConnection)null);
	}

	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	*/
	public final IAsyncResult beginGetMessageCount(IConnection client)
	{
		return beginGetMessageCount(client, false, null, null);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback delegate.</para>
     */
	public final IAsyncResult beginGetMessageCount(IConnection client, AsyncCallback callback)
	{
		return beginGetMessageCount(client, false, callback, null);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback delegate.</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/	
	public final IAsyncResult beginGetMessageCount(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageCount(client, false, callback, asyncState);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	*/
	public final IAsyncResult beginGetMessageCount(IConnection client, boolean closeTransactionImmediately)
	{
		return beginGetMessageCount(client, closeTransactionImmediately, null, null);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	 @param callback <para>The callback delegate.</para>
	*/	
	public final IAsyncResult beginGetMessageCount(IConnection client, boolean closeTransactionImmediately, AsyncCallback callback)
	{
		return	beginGetMessageCount(client, closeTransactionImmediately, callback, null);	
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	 @param callback The callback to be executed when the operation is complete.
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageCount(IConnection client, boolean closeTransactionImmediately, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new MailboxInfoTask(this, closeTransactionImmediately) : new MailboxInfoTask(client, closeTransactionImmediately)).beginInvoke(callback, asyncState);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	*/
	public final IAsyncResult beginGetMessageCount()
	{
		return beginGetMessageCount((IConnection)null, false, null, null);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param callback <para>The callback delegate.</para>
     */
	public final IAsyncResult beginGetMessageCount(AsyncCallback callback)
	{
		return beginGetMessageCount((IConnection)null, false, callback, null);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param callback <para>The callback delegate.</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageCount(AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageCount((IConnection)null, false, callback, asyncState);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	*/
	public final IAsyncResult beginGetMessageCount(boolean closeTransactionImmediately)
	{
		return beginGetMessageCount((IConnection)null, closeTransactionImmediately, null, null);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	 @param callback <para>The callback delegate.</para>
	*/	
	public final IAsyncResult beginGetMessageCount(boolean closeTransactionImmediately, AsyncCallback callback)
	{
		return beginGetMessageCount((IConnection)null, closeTransactionImmediately, callback, null);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/	
	public final IAsyncResult beginGetMessageCount(boolean closeTransactionImmediately, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageCount((IConnection)null, closeTransactionImmediately, callback, asyncState);
	}
	/** 
	 Ends get message count asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final int endGetMessageCount(IAsyncResult result)
	{
		return ((Pop3MailboxInfo)endInvoke(result)).getMessageCount();
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	*/
	public final int getMessageCount(IConnection client)
	{
		return getMessageCount(client, false);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param client The connection to use for operation
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	*/
	public final int getMessageCount(IConnection client, boolean closeTransactionImmediately)
	{
		return endGetMessageCount(beginGetMessageCount(client, closeTransactionImmediately, null, null));
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	*/
	public final int getMessageCount()
	{
		return getMessageCount((IConnection)null, false);
	}
	/** 
	 Gets a number of messages in the user's mailbox.
	 
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	*/
	public final int getMessageCount(boolean closeTransactionImmediately)
	{
		return getMessageCount((IConnection)null, closeTransactionImmediately);
	}

	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch headers.
	*/
	public final IAsyncResult beginGetMessageHeaders(IConnection client, int msgnumber)
	{
		return beginGetMessageHeaders(client, msgnumber, null, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch headers.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageHeaders(IConnection client, int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageHeaders(client, msgnumber, callback, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch headers.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageHeaders(IConnection client, int msgnumber, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new PopUidHeaderFetch(this, msgnumber, 1) : new PopUidHeaderFetch(client, msgnumber, 1)).beginInvoke(callback, asyncState);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param msgnumber The message number to fetch headers.
	*/	
	public final IAsyncResult beginGetMessageHeaders(int msgnumber)
	{
		return beginGetMessageHeaders((IConnection)null, msgnumber, null, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param msgnumber The message number to fetch headers.
	 @param callback The callback delegate.
	*/
	public final IAsyncResult beginGetMessageHeaders(int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageHeaders((IConnection)null, msgnumber, callback, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param msgnumber The message number to fetch headers.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageHeaders(int msgnumber, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageHeaders(null, msgnumber, callback, asyncState);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch headers.
	*/
	public final IAsyncResult beginGetMessageHeaders(IConnection client, String uniqueId)
	{
		return beginGetMessageHeaders(client, uniqueId, null, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch headers.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageHeaders(IConnection client, String uniqueId, AsyncCallback callback)
	{
		return beginGetMessageHeaders(client, uniqueId, callback, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch headers.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageHeaders(IConnection client, String uniqueId, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new PopUidHeaderFetch(this, uniqueId, 1) : new PopUidHeaderFetch(client, uniqueId, 1)).beginInvoke(callback, asyncState);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param uniqueId The message ID to fetch headers.
	*/
	public final IAsyncResult beginGetMessageHeaders(String uniqueId)
	{
		return beginGetMessageHeaders((IConnection)null, uniqueId, null, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param uniqueId The message ID to fetch headers.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageHeaders(String uniqueId, AsyncCallback callback)
	{
		return beginGetMessageHeaders((IConnection)null, uniqueId, callback, null);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param uniqueId The message ID to fetch headers.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageHeaders(String uniqueId, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageHeaders(null, uniqueId, callback, asyncState);
	}
	/** 
	 Ends get message headers operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final HeaderCollection endGetMessageHeaders(IAsyncResult result)
	{
		return (HeaderCollection)endInvoke(result);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch headers.
	*/
	public final HeaderCollection getMessageHeaders(IConnection client, int msgnumber)
	{
		return endGetMessageHeaders(beginGetMessageHeaders(client, msgnumber, null, null));
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param msgnumber The message number to fetch headers.
	*/
	public final HeaderCollection getMessageHeaders(int msgnumber)
	{
		return getMessageHeaders(null, msgnumber);
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch headers.
	*/
	public final HeaderCollection getMessageHeaders(IConnection client, String uniqueId)
	{
		return endGetMessageHeaders(beginGetMessageHeaders(client, uniqueId, null, null));
	}
	/** 
	 Gets a header collection of a specified message.
	 
	 @param uniqueId The message ID to fetch headers.
	*/
	public final HeaderCollection getMessageHeaders(String uniqueId)
	{
		return getMessageHeaders(null, uniqueId);
	}

	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch size.
	*/
	public final IAsyncResult beginGetMessageSize(IConnection client, int msgnumber)
	{
		return beginGetMessageSize(client, msgnumber, null, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch size.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageSize(IConnection client, int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageSize(client, msgnumber, callback, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch size.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageSize(IConnection client, int msgnumber, AsyncCallback callback, Object asyncState)
	{
		int mode = 6;
		return ((client == null) ? new PopMessageInfoFetch(this, msgnumber, mode) : new PopMessageInfoFetch(client, msgnumber, mode)).beginInvoke(callback, asyncState);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param msgnumber The message number to fetch size.
	*/
	public final IAsyncResult beginGetMessageSize(int msgnumber)
	{
		return beginGetMessageSize((IConnection)null, msgnumber, null, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param msgnumber The message number to fetch size.
     @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginGetMessageSize(int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageSize((IConnection)null, msgnumber, callback, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param msgnumber The message number to fetch size.
     @param callback The callback to be executed when the operation is complete
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageSize(int msgnumber, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageSize(null, msgnumber, callback, asyncState);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch size.
	*/
	public final IAsyncResult beginGetMessageSize(IConnection client, String uniqueId)
	{
		return beginGetMessageSize(client, uniqueId, null, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch size.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageSize(IConnection client, String uniqueId, AsyncCallback callback)
	{
		return beginGetMessageSize(client, uniqueId, callback, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch size.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageSize(IConnection client, String uniqueId, AsyncCallback callback, Object asyncState)
	{
		int mode = 6;
		return ((client == null) ? new PopMessageInfoFetch(this, uniqueId, mode) : new PopMessageInfoFetch(client, uniqueId, mode)).beginInvoke(callback, asyncState);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param uniqueId The message ID to fetch size.
	*/
	public final IAsyncResult beginGetMessageSize(String uniqueId)
	{
		return beginGetMessageSize((IConnection)null, uniqueId, null, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param uniqueId The message ID to fetch size.
     @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginGetMessageSize(String uniqueId, AsyncCallback callback)
	{
		return beginGetMessageSize((IConnection)null, uniqueId, callback, null);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param uniqueId The message ID to fetch size.
     @param callback The callback to be executed when the operation is complete
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageSize(String uniqueId, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageSize(null, uniqueId, callback, asyncState);
	}


	/** 
	 Ends get message size asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final long endGetMessageSize(IAsyncResult result)
	{
		return ((Pop3MessageInfo)endInvoke(result)).getSize();
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID to fetch size.
	*/
	public final long getMessageSize(IConnection client, String uniqueId)
	{
		return endGetMessageSize(beginGetMessageSize(client, uniqueId, null, null));
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param uniqueId The message ID to fetch size.
	*/
	public final long getMessageSize(String uniqueId)
	{
		return getMessageSize(null, uniqueId);
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number to fetch size.
	*/
	public final long getMessageSize(IConnection client, int msgnumber)
	{
		return endGetMessageSize(beginGetMessageSize(client, msgnumber, null, null));
	}
	/** 
	 Gets a size of a specified message.
	 
	 @param msgnumber The message number to fetch size.
	*/
	public final long getMessageSize(int msgnumber)
	{
		return getMessageSize(null, msgnumber);
	}

	/** 
	 Return UniqueId of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	*/
	public final IAsyncResult beginGetMessageUniqueId(IConnection client, int msgnumber)
	{
		return beginGetMessageUniqueId(client, msgnumber, null, null);
	}
	/** 
	 Return UniqueId of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageUniqueId(IConnection client, int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageUniqueId(client, msgnumber, callback, null);
	}
	/** 
	 Return UniqueId of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/	
	public final IAsyncResult beginGetMessageUniqueId(IConnection client, int msgnumber, AsyncCallback callback, Object asyncState)
	{
		if (msgnumber <= 0)
		{
			throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return ((client == null) ? new PopUniqueIdFetch(this, msgnumber) : new PopUniqueIdFetch(client, msgnumber)).beginInvoke(callback, asyncState);
	}
	/** 
	 Return UniqueId of the specified message.
	 
	 @param msgnumber The message number.
	*/
	public final IAsyncResult beginGetMessageUniqueId(int msgnumber)
	{
		return beginGetMessageUniqueId((IConnection)null, msgnumber, null, null);
	}
	/** 
	 Return UniqueId of the specified message.
	 
	 @param msgnumber The message number.
	 @param callback <para>The callback delegate.</para>
     */
	public final IAsyncResult beginGetMessageUniqueId(int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageUniqueId((IConnection)null, msgnumber, callback, null);
	}
	/** 
	 Return UniqueId of the specified message.
	 
	 @param msgnumber The message number.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageUniqueId(int msgnumber, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageUniqueId(null, msgnumber, callback, asyncState);
	}
	/** 
	 Ends get message unique id asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/	
	public final String endGetMessageUniqueId(IAsyncResult result)
	{
		return (String)endInvoke(result);
	}
	/** 
	 Return UniqueId of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	*/
	public final String getMessageUniqueId(IConnection client, int msgnumber)
	{
		return endGetMessageUniqueId(beginGetMessageUniqueId(client, msgnumber, null, null));
	}
	/** 
	 Return UniqueId of the specified message.
	 
	 @param msgnumber The message number.
	*/
	public final String getMessageUniqueId(int msgnumber)
	{
		return getMessageUniqueId(null, msgnumber);
	}

	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, int msgnumber, int mode)
	{
		return beginGetMessageInfo(client, msgnumber, mode, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	 @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, int msgnumber, int mode, AsyncCallback callback)
	{
		return beginGetMessageInfo(client, msgnumber, mode, callback, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, int msgnumber, int mode, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new PopMessageInfoFetch(this, msgnumber, mode) : new PopMessageInfoFetch(client, msgnumber, mode)).beginInvoke(callback, asyncState);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, int msgnumber)
	{
		return beginGetMessageInfo(client, msgnumber, 15, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageInfo(client, msgnumber, 15, callback, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, int msgnumber, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageInfo(client, msgnumber, 15, callback, asyncState);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	*/
	public final IAsyncResult beginGetMessageInfo(int msgnumber, int mode)
	{
		return beginGetMessageInfo((IConnection)null, msgnumber, mode, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	 @param callback The callback to be executed when the operation is complete 
	*/
	public final IAsyncResult beginGetMessageInfo(int msgnumber, int mode, AsyncCallback callback)
	{
		return beginGetMessageInfo((IConnection)null, msgnumber, mode, callback, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageInfo(int msgnumber, int mode, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageInfo((IConnection)null, msgnumber, mode, callback, asyncState);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
	*/
	public final IAsyncResult beginGetMessageInfo(int msgnumber)
	{
		return beginGetMessageInfo((IConnection)null, msgnumber, 15, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
     @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginGetMessageInfo(int msgnumber, AsyncCallback callback)
	{
		return beginGetMessageInfo((IConnection)null, msgnumber, 15, callback, null);
	}	
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
     @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageInfo(int msgnumber, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageInfo(null, msgnumber, 15, callback, asyncState);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, String uniqueId, int mode)
	{
		return beginGetMessageInfo(client, uniqueId, mode, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.
     @param callback <para>The callback delegate.</para>
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, String uniqueId, int mode, AsyncCallback callback)
	{
		return beginGetMessageInfo(client, uniqueId, mode, callback, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/	
	public final IAsyncResult beginGetMessageInfo(IConnection client, String uniqueId, int mode, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new PopMessageInfoFetch(this, uniqueId, mode) : new PopMessageInfoFetch(client, uniqueId, mode)).beginInvoke(callback, asyncState);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, String uniqueId)
	{
		return beginGetMessageInfo(client, uniqueId, 15, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageInfo(IConnection client, String uniqueId, AsyncCallback callback)
	{
		return beginGetMessageInfo(client, uniqueId, 15, callback, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginGetMessageInfo(IConnection client, String uniqueId, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageInfo(client, uniqueId, 15, callback, asyncState);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.
	*/
	public final IAsyncResult beginGetMessageInfo(String uniqueId, int mode)
	{
		return beginGetMessageInfo((IConnection)null, uniqueId, mode, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	*/
	public final IAsyncResult beginGetMessageInfo(String uniqueId, int mode, AsyncCallback callback)
	{
		return beginGetMessageInfo((IConnection)null, uniqueId, mode, callback, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
     */
	public final IAsyncResult beginGetMessageInfo(String uniqueId, int mode, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageInfo(null, uniqueId, mode, callback, asyncState);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	*/	
	public final IAsyncResult beginGetMessageInfo(String uniqueId)
	{
		return beginGetMessageInfo((IConnection)null, uniqueId, 15, null, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginGetMessageInfo(String uniqueId, AsyncCallback callback)
	{
		return beginGetMessageInfo((IConnection)null, uniqueId, 15, callback, null);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
     */
	public final IAsyncResult beginGetMessageInfo(String uniqueId, AsyncCallback callback, Object asyncState)
	{
		return beginGetMessageInfo((IConnection)null, uniqueId, 15, callback, asyncState);
	}
	/** 
	 Ends get message info asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final Pop3MessageInfo endGetMessageInfo(IAsyncResult result)
	{
		return (Pop3MessageInfo)endInvoke(result);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.
	*/
	public final Pop3MessageInfo getMessageInfo(IConnection client, String uniqueId, int mode)
	{
		return endGetMessageInfo(beginGetMessageInfo(client, uniqueId, mode, null, null));
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message ID.
	*/
	public final Pop3MessageInfo getMessageInfo(IConnection client, String uniqueId)
	{
		return getMessageInfo(client, uniqueId, 15);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	*/
	public final Pop3MessageInfo getMessageInfo(String uniqueId)
	{
		return getMessageInfo(null, uniqueId, 15);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param uniqueId The message ID.
	 @param mode Designates the necessity of the returned data.	 
	*/
	public final Pop3MessageInfo getMessageInfo(String uniqueId, int mode)
	{
		return getMessageInfo(null, uniqueId, mode);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	*/
	public final Pop3MessageInfo getMessageInfo(IConnection client, int msgnumber, int mode)
	{
		return endGetMessageInfo(beginGetMessageInfo(client, msgnumber, mode, null, null));
	}
	/** 
	 Return message info of the specified message.
	 
	 @param client The connection to use for operation
	 @param msgnumber The message number.
	*/
	public final Pop3MessageInfo getMessageInfo(IConnection client, int msgnumber)
	{
		return getMessageInfo(client, msgnumber, 15);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
	*/
	public final Pop3MessageInfo getMessageInfo(int msgnumber)
	{
		return getMessageInfo(null, msgnumber, 15);
	}
	/** 
	 Return message info of the specified message.
	 
	 @param msgnumber The message number.
	 @param mode Designates the necessity of the returned data.
	*/
	public final Pop3MessageInfo getMessageInfo(int msgnumber, int mode)
	{
		return getMessageInfo(null, msgnumber, mode);
	}

	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	 @param mode It define a set of fields to fetch (size, date, flags) for each message.
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	 @param query If query is not null - enumerates corresponding messages
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginListMessages(IConnection client, int mode, boolean closeTransactionImmediately, MailQuery query, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new ListMessagesTask(this, query, closeTransactionImmediately, mode) : new ListMessagesTask(client, query, closeTransactionImmediately, mode)).beginInvoke(callback, asyncState);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	*/
	public final IAsyncResult beginListMessages(IConnection client)
	{
		return beginListMessages(client, 15, false, null, null, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginListMessages(IConnection client, AsyncCallback callback)
	{
		return beginListMessages(client, 15, false, null, callback, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	 @param callback The callback to be executed when the operation is complete 
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginListMessages(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages(client, 15, false, null, callback, asyncState);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	 @param query If query is not null - enumerates corresponding messages
	*/
	public final IAsyncResult beginListMessages(IConnection client, MailQuery query)
	{
		return beginListMessages(client, 15, false, query, null, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	 @param query If query is not null - enumerates corresponding messages
	 @param callback <para>The callback</para>
     */
	public final IAsyncResult beginListMessages(IConnection client, MailQuery query, AsyncCallback callback)
	{
		return beginListMessages(client, 15, false, query, callback, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	 @param query If query is not null - enumerates corresponding messages
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginListMessages(IConnection client, MailQuery query, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages(client, 15, false, query, callback, asyncState);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	*/
	public final IAsyncResult beginListMessages()
	{
		return beginListMessages((IConnection)null, 15, false, null, null, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param callback <para>The callback</para>
     */
	public final IAsyncResult beginListMessages(AsyncCallback callback)
	{
		return beginListMessages((IConnection)null, 15, false, null, callback, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginListMessages(AsyncCallback callback, Object asyncState)
	{
		return beginListMessages((IConnection)null, 15, false, null, callback, asyncState);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param query If query is not null - enumerates corresponding messages
	*/
	public final IAsyncResult beginListMessages(MailQuery query)
	{
		return beginListMessages((IConnection)null, 15, false, query, null, null);
	}	
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param query If query is not null - enumerates corresponding messages
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback)
	{
		return beginListMessages((IConnection)null, 15, false, query, callback, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param query If query is not null - enumerates corresponding messages
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object asyncState)
	{
		return beginListMessages((IConnection)null, 15, false, query, callback, asyncState);
	}

	/** 
	 Ends list messages asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final Pop3MessageInfoCollection endListMessages(IAsyncResult result)
	{
		return (Pop3MessageInfoCollection)endInvoke(result);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param client The connection to use for operation
	 @param mode It define a set of fields to fetch (size, date, flags) for each message.
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	 @param query If query is not null - enumerates corresponding messages
	*/
	public final Pop3MessageInfoCollection listMessages(IConnection client, int mode, boolean closeTransactionImmediately, MailQuery query)
	{
		return endListMessages(beginListMessages(client, mode, closeTransactionImmediately, query, null, null));
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param query If query is not null - enumerates corresponding messages
	*/
	public final Pop3MessageInfoCollection listMessages(MailQuery query)
	{
		return listMessages((IConnection)null, 15, false, query);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param mode It define a set of fields to fetch (size, date, flags) for each message.
	*/
	public final Pop3MessageInfoCollection listMessages(int mode)
	{
		return listMessages((IConnection)null, mode, false, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	 
	 @param closeTransactionImmediately Whether the POP3 transaction is closed immediately after this command.
	*/
	public final Pop3MessageInfoCollection listMessages(boolean closeTransactionImmediately)
	{
		return listMessages((IConnection)null, 15, closeTransactionImmediately, null);
	}
	/** 
	 Returns a list of messages in a mailbox, retrieving specified fields.
	*/
	public final Pop3MessageInfoCollection listMessages()
	{
		return listMessages((IConnection)null, 15, false, null);
	}
	
	/** 
	 Load message info list by sequence numbers.
	 
	 @param client The connection to use for operation 
	 @param sequenceNumbers The list of  message sequence numbers to load list
	*/
	public final IAsyncResult beginLoadMessageInfoListBySequence(IConnection client, Iterable<Integer> sequenceNumbers)
	{
		return beginLoadMessageInfoListBySequence(client, sequenceNumbers, null, null);
	}
	/** 
	 Load message info list by sequence numbers.
	 
	 @param client The connection to use for operation 
	 @param sequenceNumbers The list of  message sequence numbers to load list
	 @param callback <para>The callback to be executed when the operation is complete</para>
	*/
	public final IAsyncResult beginLoadMessageInfoListBySequence(IConnection client, Iterable<Integer> sequenceNumbers, AsyncCallback callback)
	{
		return beginLoadMessageInfoListBySequence(client, sequenceNumbers, callback, null);
	}
	/** 
	 Load message info list by sequence numbers.
	 
	 @param client The connection to use for operation 
	 @param sequenceNumbers The list of  message sequence numbers to load list
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
     */
	public final IAsyncResult beginLoadMessageInfoListBySequence(IConnection client, Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new LoadMessageInfoTask(this, sequenceNumbers, true) : new LoadMessageInfoTask(client, sequenceNumbers, true)).beginInvoke(callback, asyncState);
	}
	/** 
	 Load message info list by sequence numbers.
	 
	 @param sequenceNumbers The list of  message sequence numbers to load list
	*/
	public final IAsyncResult beginLoadMessageInfoListBySequence(Iterable<Integer> sequenceNumbers)
	{
		return beginLoadMessageInfoListBySequence((IConnection)null, sequenceNumbers, null, null);
	}
	/** 
	 Load message info list by sequence numbers.
	 
	 @param sequenceNumbers The list of  message sequence numbers to load list
     @param callback <para>The callback delegate</para>
	*/
	public final IAsyncResult beginLoadMessageInfoListBySequence(Iterable<Integer> sequenceNumbers, AsyncCallback callback)
	{
		return beginLoadMessageInfoListBySequence((IConnection)null, sequenceNumbers, callback, null);
	}
	/** 
	 Load message info list by sequence numbers.
	 
	 @param sequenceNumbers The list of  message sequence numbers to load list
     @param callback <para>The callback delegate</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginLoadMessageInfoListBySequence(Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object asyncState)
	{
		return beginLoadMessageInfoListBySequence(null, sequenceNumbers, callback, asyncState);
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param client The connection to use for operation 
	 @param messageInfoList The list of  message info objects to load list
	*/
	public final IAsyncResult beginLoadMessageInfoList(IConnection client, Iterable<Pop3MessageInfo> messageInfoList)
	{
		return beginLoadMessageInfoList(client, messageInfoList, null, null);
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param client The connection to use for operation 
	 @param messageInfoList The list of  message info objects to load list
	 @param callback <para>The callback to be executed when the operation is complete</para>
	*/
	public final IAsyncResult beginLoadMessageInfoList(IConnection client, Iterable<Pop3MessageInfo> messageInfoList, AsyncCallback callback)
	{
		return beginLoadMessageInfoList(client, messageInfoList, callback, null);
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param client The connection to use for operation 
	 @param messageInfoList The list of  message info objects to load list
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
     */
	public final IAsyncResult beginLoadMessageInfoList(IConnection client, Iterable<Pop3MessageInfo> messageInfoList, AsyncCallback callback, Object asyncState)
	{
		return  ( ( client == null ) ? new LoadMessageInfoTask( this, messageInfoList, 1) : new LoadMessageInfoTask( client, messageInfoList, 1) ).beginInvoke(callback, asyncState);
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param messageInfoList The list of  message info objects to load list
	*/
	public final IAsyncResult beginLoadMessageInfoList(Iterable<Pop3MessageInfo> messageInfoList)
	{
		return beginLoadMessageInfoList(null, messageInfoList, null, null);
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param messageInfoList The list of  message info objects to load list
     @param callback <para>The callback delegate</para>
	*/
	public final IAsyncResult beginLoadMessageInfoList(Iterable<Pop3MessageInfo> messageInfoList, AsyncCallback callback)
	{
		return beginLoadMessageInfoList(null, messageInfoList, callback, null);
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param messageInfoList The list of  message info objects to load list.
     @param callback <para>The callback delegate</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginLoadMessageInfoList(Iterable<Pop3MessageInfo> messageInfoList, AsyncCallback callback, Object asyncState)
	{
		return beginLoadMessageInfoList(null, messageInfoList, callback, asyncState);
	}
	/** 
	 Ends load message info list asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final Pop3MessageInfoCollection endLoadMessageInfoList(IAsyncResult result)
	{
		return (Pop3MessageInfoCollection)endInvoke(result);
	}

	/** 
	 Load message info list by sequence numbers.
	 
	 @param sequenceNumbers The list of  message sequence numbers to load list.
	*/
	public final Pop3MessageInfoCollection loadMessageInfoListBySequence(Iterable<Integer> sequenceNumbers)
	{
		return endLoadMessageInfoList(beginLoadMessageInfoListBySequence(null, sequenceNumbers, null, null));
	}
	/** 
	 Load message info list by sequence numbers.
	 
	 @param client The connection to use for operation 
	 @param sequenceNumbers The list of  message sequence numbers to load list.
	*/
	public final Pop3MessageInfoCollection loadMessageInfoListBySequence(IConnection client, Iterable<Integer> sequenceNumbers)
	{
		return endLoadMessageInfoList(beginLoadMessageInfoListBySequence(client, sequenceNumbers, null, null));
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param messageInfoList The list of  message info objects to load list.
	*/
	public final Pop3MessageInfoCollection loadMessageInfoList(Iterable<Pop3MessageInfo> messageInfoList)
	{
		return endLoadMessageInfoList(beginLoadMessageInfoList(null, messageInfoList, null, null));
	}
	/** 
	 Load message info list using a list of supplied message info objects.
	 
	 @param client The connection to use for operation 
	 @param messageInfoList The list of  message info objects to load list.
	*/
	public final Pop3MessageInfoCollection loadMessageInfoList(IConnection client, Iterable<Pop3MessageInfo> messageInfoList)
	{
		return endLoadMessageInfoList(beginLoadMessageInfoList(client, messageInfoList, null, null));
	}

	/** 
	 The NOOP command does nothing except force the server to send a positive response.
	 
	 @param client The connection to use for operation
	*/
	public final IAsyncResult beginNoop(IConnection client)
	{
		return beginNoop(client, null, null);
	}
	/** 
	 The NOOP command does nothing except force the server to send a positive response.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginNoop(IConnection client, AsyncCallback callback)
	{
		return beginNoop(client, callback, null);
	}
	/** 
	 The NOOP command does nothing except force the server to send a positive response.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginNoop(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new NoopTask(this) : new NoopTask(client)).beginInvoke(callback, asyncState);
	}
	/** 
	 The NOOP command does nothing except force the server to send a positive response.	 
	*/
	public final IAsyncResult beginNoop()
	{
		return beginNoop((IConnection)null, null, null);
	}
	/** 
	 The NOOP command does nothing except force the server to send a positive response.	 
	 
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginNoop(AsyncCallback callback)
	{
		return beginNoop((IConnection)null, callback, null);
	}
	/** 
	 The NOOP command does nothing except force the server to send a positive response.	 
	 
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginNoop(AsyncCallback callback, Object asyncState)
	{
		return beginNoop(null, callback, asyncState);
	}

	/** 
	 Ends POP3 NOOP asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/	
	public final void endNoop(IAsyncResult result)
	{
		endInvoke(result);
	}

	/** 
	 The NOOP command does nothing except force the server to send a positive response.
	 
	 @param client The connection to use for operation
	*/
	@Override
	public void noop(IConnection client)
	{
		endNoop(beginNoop(client, null, null));
	}
	/** 
	 The NOOP command does nothing except force the server to send a positive response.	 
	*/
	@Override
	public void noop()
	{
		noop((IConnection)null);
	}

	/** 
	 Runs a NOOP operation on the specified connection.
	 
	 @param client The connection to use for operation
	 @param commandCount The count passed to the NOOP task
	*/
	@Override
	void noopRepeated(LoggedConnection client, int commandCount)
	{
		NoopTask task = new NoopTask(client);
		task.setCommandCount(commandCount);
		endNoop(task.start());
	}


	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
	*/
	public final IAsyncResult beginSaveMessage(IConnection client, int msgnumber, OutputStream output)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageBySequence(client, msgnumber, s);
		}});
		return r[0];
	}

	IAsyncResult saveMessageBySequence(IConnection client, int msgnumber, Stream output)
	{
		return saveMessageBySequence(client, msgnumber, output, null, null);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	*/
	public final IAsyncResult beginSaveMessage(IConnection client, int msgnumber, OutputStream output, AsyncCallback callback)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageBySequence(client, msgnumber, s, callback);
		}});
		return r[0];
	}

	IAsyncResult saveMessageBySequence(IConnection client, int msgnumber, Stream output, AsyncCallback callback)
	{
		return saveMessageBySequence(client, msgnumber, output, callback, null);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginSaveMessage(IConnection client, int msgnumber, OutputStream output, AsyncCallback callback, Object asyncState)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageBySequence(client, msgnumber, s, callback, asyncState);
		}});
		return r[0];
	}

	IAsyncResult saveMessageBySequence(IConnection client, int msgnumber, Stream output, AsyncCallback callback, Object asyncState)
	{
		if (msgnumber <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		if (output == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return ((client == null) ? new SaveMessageTask(this, msgnumber, output, false) : new SaveMessageTask(client, msgnumber, output, false)).beginInvoke(callback, asyncState);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
	*/
	public final IAsyncResult beginSaveMessage(IConnection client, String uniqueId, OutputStream output)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageByUniqueId(client, uniqueId, s);
		}});
		return r[0];
	}

	IAsyncResult saveMessageByUniqueId(IConnection client, String uniqueId, Stream output)
	{
		return saveMessageByUniqueId(client, uniqueId, output, null, null);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
     @param callback <para>The callback delegate</para>
	*/
	public final IAsyncResult beginSaveMessage(IConnection client, String uniqueId, OutputStream output, AsyncCallback callback)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageByUniqueId(client, uniqueId, s, callback);
		}});
		return r[0];
	}

	IAsyncResult saveMessageByUniqueId(IConnection client, String uniqueId, Stream output, AsyncCallback callback)
	{
		return saveMessageByUniqueId(client, uniqueId, output, callback, null);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginSaveMessage(IConnection client, String uniqueId, OutputStream output, AsyncCallback callback, Object asyncState)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageByUniqueId(client, uniqueId, s, callback, asyncState);
		}});
		return r[0];
	}

	IAsyncResult saveMessageByUniqueId(IConnection client, String uniqueId, Stream output, AsyncCallback callback, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (output == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		return ((client == null) ? new SaveMessageTask(this, uniqueId, output, false) : new SaveMessageTask(client, uniqueId, output, false)).beginInvoke(callback, asyncState);
	}

	/** 
	 Save a specified message to a stream.
	 
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
	*/
	public final IAsyncResult beginSaveMessage(int msgnumber, OutputStream output)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageBySequence(msgnumber, s);
		}});
		return r[0];
	}

	IAsyncResult saveMessageBySequence(int msgnumber, Stream output)
	{
		return saveMessageBySequence(null, msgnumber, output);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
     @param callback <para>The callback delegate</para>
	*/
	public final IAsyncResult beginSaveMessage(int msgnumber, OutputStream output, AsyncCallback callback)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageBySequence(msgnumber, s, callback);
		}});
		return r[0];
	}

	IAsyncResult saveMessageBySequence(int msgnumber, Stream output, AsyncCallback callback)
	{
		return saveMessageBySequence(null, msgnumber, output, callback);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginSaveMessage(int msgnumber, OutputStream output, AsyncCallback callback, Object asyncState)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageBySequence(msgnumber, s, callback, asyncState);
		}});
		return r[0];
	}

	IAsyncResult saveMessageBySequence(int msgnumber, Stream output, AsyncCallback callback, Object asyncState)
	{
		return saveMessageBySequence(null, msgnumber, output, callback, asyncState);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
	*/
	public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream output)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageByUniqueId(uniqueId, s);
		}});
		return r[0];
	}

	IAsyncResult saveMessageByUniqueId(String uniqueId, Stream output)
	{
		return saveMessageByUniqueId(null, uniqueId, output);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
     @param callback <para>The callback delegate</para>
	*/
	public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream output, AsyncCallback callback)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageByUniqueId(uniqueId, s, callback);
		}});
		return r[0];
	}

	IAsyncResult saveMessageByUniqueId(String uniqueId, Stream output, AsyncCallback callback)
	{
		return saveMessageByUniqueId(null, uniqueId, output, callback);
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
	 @param callback <para>The callback to be executed when the operation is complete</para>
	 @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream output, AsyncCallback callback, Object asyncState)
	{
		final IAsyncResult[] r = new IAsyncResult[1];
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            r[0] = saveMessageByUniqueId(uniqueId, s, callback, asyncState);
		}});
		return r[0];
	}

	IAsyncResult saveMessageByUniqueId(String uniqueId, Stream output, AsyncCallback callback, Object asyncState)
	{
		return saveMessageByUniqueId(null, uniqueId, output, callback, asyncState);
	}
	/** 
	 Ends save message asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final void endSaveMessage(IAsyncResult result)
	{
		endInvoke(result);
	}

	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
	*/
	public final void saveMessage(IConnection client, String uniqueId, OutputStream output)
	{
		final IConnection c = client;
		final String id = uniqueId;
		ActionRunner.execute(new StreamAction(output) {
	            @Override
	            public void run(Stream s) {
	                saveMessageNow(c, id, s);
		}});
	}

	void saveMessageNow(IConnection client, String uniqueId, Stream output)
	{
		endSaveMessage(saveMessageByUniqueId(client, uniqueId, output, null, null));
	}

	/** 
	 Save a specified message to a file.
	 
	 @param client The connection to use for operation
	 @param uniqueId The message's unique ID.
	 @param fileName The file where to save message.
	*/
	public final void saveMessage(IConnection client, String uniqueId, String fileName)
	{
		FileStream f = FileUtil.createFile(fileName);
		try
		{
			saveMessageNow(client, uniqueId, f);
		}
		finally
		{
			if (f != null)
			{
				f.dispose();
			}
		}
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
	*/
	public final void saveMessage(IConnection client, int msgnumber, OutputStream output)
	{
		final IConnection c = client;
		final int number = msgnumber;
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            saveMessageNow(c, number, s);
		}});
	}

	void saveMessageNow(IConnection client, int msgnumber, Stream output)
	{
		endSaveMessage(saveMessageBySequence(client, msgnumber, output, null, null));
	}

	/** 
	 Save a specified message to a file.
	 
	 @param client The connection to use for operation
	 @param msgnumber The number of message to fetch.
	 @param fileName The file where to save message.
	*/
	public final void saveMessage(IConnection client, int msgnumber, String fileName)
	{
		FileStream f = FileUtil.createFile(fileName);
		try
		{
			saveMessageNow(client, msgnumber, f);
		}
		finally
		{
			if (f != null)
			{
				f.dispose();
			}
		}
	}
	/** 
	 Save a specified message to a stream.
	 
	 @param uniqueId The message's unique ID.
	 @param output The stream where to save message.
	*/
	public final void saveMessage(String uniqueId, OutputStream output)
	{
		final String id = uniqueId;
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            saveMessageNow(id, s);
		}});
	}

	void saveMessageNow(String uniqueId, Stream output)
	{
		saveMessageNow(null, uniqueId, output);
	}
	/** 
	 Save a specified message to a file.
	 
	 @param uniqueId The message's unique ID.
	 @param fileName The file where to save message.
	*/
	public final void saveMessage(String uniqueId, String fileName)
	{
		saveMessage(null, uniqueId, fileName);
	}
	/** 
	 Save a specified message to a stream. 
	 
	 @param msgnumber The number of message to fetch.
	 @param output The stream where to save message.
	*/
	public final void saveMessage(int msgnumber, OutputStream output)
	{
		final int number = msgnumber;
		ActionRunner.execute(new StreamAction(output) {
	        @Override
	        public void run(Stream s) {
	            saveMessageNow(number, s);
		}});
	}

	void saveMessageNow(int msgnumber, Stream output)
	{
		saveMessageNow(null, msgnumber, output);
	}
	/** 
	 Save a specified message to a file. 
	 
	 @param msgnumber The number of message to fetch.
	 @param fileName The file where to save message.
	*/
	public final void saveMessage(int msgnumber, String fileName)
	{
		saveMessage(null, msgnumber, fileName);
	}


	/** 
	 Remove a "delete" flag from all messages.
	 
	 @param client The connection to use for operation
	*/
	public final IAsyncResult beginUndeleteMessages(IConnection client)
	{
		return beginUndeleteMessages(client, null, null);
	}
	/** 
	 Remove a "delete" flag from all messages.
	 
	 @param client The connection to use for operation 
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginUndeleteMessages(IConnection client, AsyncCallback callback)
	{
		return beginUndeleteMessages(client, callback, null);
	}
	/** 
	 Remove a "delete" flag from all messages.
	 
	 @param client The connection to use for operation
	 @param callback <para>The callback to be executed when the operation is complete</para>
     @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/
	public final IAsyncResult beginUndeleteMessages(IConnection client, AsyncCallback callback, Object asyncState)
	{
		return ((client == null) ? new UndeleteMessagesTask(this) : new UndeleteMessagesTask(client)).beginInvoke(callback, asyncState);
	}
	/** 
	 Remove a "delete" flag from all messages.
	*/
	public final IAsyncResult beginUndeleteMessages()
	{
		return beginUndeleteMessages(null, null, null);
	}
	/** 
	 Remove a "delete" flag from all messages.
	 
	 @param callback <para>The callback to be executed when the operation is complete</para>
     */
	public final IAsyncResult beginUndeleteMessages(AsyncCallback callback)
	{
		return beginUndeleteMessages(null, callback, null);
	}
	/** 
	 Remove a "delete" flag from all messages.
	 
	 @param callback <para>The callback to be executed when the operation is complete</para>
     @param asyncState <para>User defined state object to pass to the callback procedure</para>
	*/	
	public final IAsyncResult beginUndeleteMessages(AsyncCallback callback, Object asyncState)
	{
		return beginUndeleteMessages(null, callback, asyncState);
	}
	/** 
	 Ends undelete messages asynchronous operation
	 
	 @param result The result of the asynchronous operation
	*/
	public final void endUndeleteMessages(IAsyncResult result)
	{
		endInvoke(result);
	}

	/** 
	 Remove a "delete" flag from all messages.
	 
	 @param client The connection to use for operation 
	*/
	public final void undeleteMessages(IConnection client)
	{
		endUndeleteMessages(beginUndeleteMessages(client, null, null));
	}
	/** 
	 Remove a "delete" flag from all messages.
	 */
	public final void undeleteMessages()
	{
		undeleteMessages((IConnection)null);
	}
}
