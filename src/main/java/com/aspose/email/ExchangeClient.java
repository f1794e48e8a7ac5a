package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DoubleHelper;
import com.aspose.email.internal.lang.FloatHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.common.MailboxUri;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.RandomGenerator;
import com.aspose.email.internal.common.SetNameHandler;
import com.aspose.email.internal.lang.ShortHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.globalization.DateFormatProvider;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.WebErrorResponse;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.xml.IndentedWriter;
import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.internal.xml.ResponseReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

public final class ExchangeClient extends ExchangeClientBase
{
	private StringEncoder encoding;
	private boolean preAuthenticate;
	private boolean sendChunked;
	private boolean keepAlive;
	private ExchangeMailboxInfo mailboxInfo;
	private ClientCertificate clientCertificate;
	private CookieContainer cookieContainer;
	private NetworkConnection request;
	private final boolean useContentLength;
	private final boolean useBuffering;
	
	private final static String encodedTemplate = StringHelper.concat(new String[]{
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), " "
	});
	
	/**
	 * Initializes a new instance of ExchangeClient using given parameters.
	 * 
	 * @param mailboxUri 
	 * @param username
	 * @param password
	 */	
	public ExchangeClient(String mailboxUri, String username, String password)
	{
		super(TextEscaper.escape(mailboxUri), new NetworkCredential(username, password), null);
		
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		preAuthenticate = true;
		encoding = StringEncoder.getUtf8();
		keepAlive = true;
		useBuffering = true;
		useContentLength = true;
		resetLogSettings();
	}

	/**
	 * Initializes a new instance of ExchangeClient using given parameters.
	 *	
	 * @param mailboxUri
	 * @param username
	 * @param password
	 * @param domain
	 */	
	public ExchangeClient(String mailboxUri, String username, String password, String domain)
	{
		super(TextEscaper.escape(mailboxUri), new NetworkCredential(username, password, domain), null);	
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		preAuthenticate = true;
		encoding = StringEncoder.getUtf8();
		keepAlive = true;
		useBuffering = true;
		useContentLength = true;
		resetLogSettings();
	}

	/**
	* Initializes a new instance of ExchangeClient using given parameters.
	* 	
	* @param mailboxUri
	* @param credentials
	*/	
	public ExchangeClient(String mailboxUri, ICredentials credentials)
	{
		super(TextEscaper.escape(mailboxUri), credentials, null);
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (credentials == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		preAuthenticate = true;
		encoding = StringEncoder.getUtf8();
		keepAlive = true;
		useBuffering = true;
		useContentLength = true;
		resetLogSettings();
	}

	/**
	 * @return ClientCertificate.
	 */	
	public final ClientCertificate getClientCertificate()
	{
		return clientCertificate;
	}

	/**
	 * @param value ClientCertificate.
	 */	
	public final void setClientCertificate(ClientCertificate value)
	{
		clientCertificate = value;
	}

	/**
	 * @return boolean 
	 */	
	public final boolean getKeepAlive()
	{
		return keepAlive;
	}

	public final void setKeepAlive(boolean value)
	{
		keepAlive = value;
	}

	/**
	 * @return boolean 
	 */
	public final boolean getPreAuthenticate()
	{
		return preAuthenticate;
	}

	/**
	 * @param value boolean.
	 */
	public final void setPreAuthenticate(boolean value)
	{
		preAuthenticate = value;
	}

	/**
	 * @return Charset
	 */
	public final Charset getEncoding()
	{
		return StringEncoder.toCharset(getEncodingField());
	}

	// the protocol log of the requests; the log settings start empty (no log) with each client
	private Logger logger;

	private void resetLogSettings()
	{
		logger = null;
	}

	private Logger getEncodingFieldValue()
	{
		return logger;
	}

	StringEncoder getEncodingField() {
		return encoding;
	}	
	
	/**
	 * Sets encoding for the message.
	 * 
	 * @param value Encoding value.
	 */
	public final void setEncoding(Charset value)
	{
		setEncodingField(StringEncoder.fromCharset(value));
	}

	void setEncodingField(StringEncoder encoding) {
		this.encoding = encoding;
	}

	/**
	 * Returns information about the logged in mailbox.
	 * 
	 * @return The mailbox information. 
	 */
	public final ExchangeMailboxInfo getMailboxInfo()
	{
		ExchangeMailboxInfo mailboxInfo = this.mailboxInfo;
		if (mailboxInfo == null)
		{
			ExchangeMailboxInfo mailboxInfo1 = getMailboxInfo((String) null);
			this.mailboxInfo = mailboxInfo1;
			mailboxInfo = mailboxInfo1;
		}
		return mailboxInfo;
	}
	
	/**
	 * Gets cookieContainer for access to the cookies.
	 * 
	 * @return CookieContainer.
	 */	
	public final CookieContainer getCookieContainer() 
	{
		return cookieContainer;
	}
	
	/**
	 * Sets cookieContainer for access to the cookies.
	 * 
	 * @param value CookieContainer.
	 */	
	public final void setCookieContainer(CookieContainer value) 
	{
		cookieContainer = value;
	}
	
	/**
	 * @return boolean
	 */	
	public final boolean getSendChunked() 
	{
		return sendChunked;
	}
	
	/**
	 * @param value boolean.
	 */	
	public final void setSendChunked(boolean value) 
	{
		sendChunked = value;
	}
		
	/**
	 * Moves a message to a specific destination folder. 
	 * 
	 * @param msgInfo the message object to move.
	 * @param destinationFolderUri the path to move message to.
	 */
	public final void moveMessage( ExchangeMessageInfo msgInfo,  String destinationFolderUri)
	{
		if (msgInfo == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (destinationFolderUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri)))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		moveItems(destinationFolderUri, false, new String[] {msgInfo.getUniqueUri()});
	}
	
	/**
	 * Moves a message to a specific destination folder. 
	 * 
	 * @param msgInfo the message object to move.
	 * @param destinationFolderUri the path to move message to.
	 * @param overwrite Whether or not to overwrite the destination if it already exists.
	 */
	public final void moveMessage( ExchangeMessageInfo msgInfo,  String destinationFolderUri,  boolean overwrite)
	{
		if (msgInfo == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (destinationFolderUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri)))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		moveItems(destinationFolderUri, overwrite, new String[] {msgInfo.getUniqueUri()});
	}

	/**
	 * Moves a message to a specific destination folder. 
	 * 
	 * @param destinationFolderUri the path to move message to.
	 * @param messageUri the message to move.
	 */
	public final void moveMessage( String destinationFolderUri,  String messageUri)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		moveItems(destinationFolderUri, false, new String[] {messageUri});
	}

	/**
	 * Moves a message to a specific destination folder. 
	 * 
	 * @param destinationFolderUri the path to move message to.
	 * @param overwrite Whether or not to overwrite the destination if it already exists.
	 * @param messageUri the message to move.
	 */
	public final void moveMessage( String destinationFolderUri,  boolean overwrite,  String messageUri)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		moveItems(destinationFolderUri, overwrite, new String[] {messageUri});
	}	

	/**
	 * Moves items to a specific destination folder. 
	 * 
	 * @param destinationFolderUri the path to move items to.
	 * @param itemsUriArray the array of item uris to move.
	 */
	public final void moveItems( String destinationFolderUri,  String... itemsUriArray)
	{
		moveItems(destinationFolderUri, false, itemsUriArray);
	}

	/**
	 * Moves items to a specific destination folder. 
	 * 
	 * @param destinationFolderUri the path to move items to.
	 * @param overwrite Whether or not to overwrite the destination if it already exists.
	 * @param itemsUriArray the array of item uris to move.
	 */
	public final void moveItems( String destinationFolderUri,  boolean overwrite,  String... itemsUriArray)
	{
		if (StringHelper.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (itemsUriArray == null || itemsUriArray.length == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		RandomGenerator random = new RandomGenerator();
		for (String itemUri : itemsUriArray)
		{
			boolean retry = true;
			while (retry)
			{
				String url = StringHelper.concat(new String[]{destinationFolderUri, "/", LongHelper.longToString(DateTime.getNow().getTicks()), "-",
						StringHelper.replace(PropertyGuid.newGuid().toString(), "-", ""), "-",
						GenderFormatter.intToString(random.nextInt())});
				try
				{
					copyItem(itemUri, url, overwrite, false, MailConstants.alternateText, getTimeout());
					retry = false;
				}
				catch (WebException webEx)
				{
					WebErrorResponse errorResponse = Bits.castTo(webEx.getResponse(), WebErrorResponse.class); 
					String body = errorResponse != null ? errorResponse.getBody() : null;
					if (body == null)
					{
						body = "";
					}

					// the generated destination name is taken, try again with another one
					if (errorResponse != null && errorResponse.getStatusCode() == 412 && StringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(body)))
					{
						continue;
					}
					throw webEx;
				}
			}
		}
	}
	
	private void copyItem(String sourceUri, String destinationUri, boolean overwrite, boolean check, String translate, int timeout)
	{
		ConnectionHandle h = null;
		try
		{
			NetworkConnection req = createRequestFor(StringDecoder.decode(new byte[]{}), sourceUri);
			req.getSession().setHeader(StringDecoder.decode(new byte[]{}), destinationUri);
			req.getSession().setHeader(StringDecoder.decode(new byte[]{}), translate);
			req.setTimeout(timeout);
			req.getSession().setHeader(StringDecoder.decode(new byte[]{}), overwrite ? "" : "");
			req.getSession().setHeader(StringDecoder.decode(new byte[]{}), check ? "" : "");
			h = req.openSession();
		}
		finally
		{
			if (h != null)
			{
				h.finish();
			}
		}
	}

	/**
	 * Computes the total size of the contents of the mailbox.
	 * 
	 * @return The total size in bytes. 
	 */
	public final long getMailboxSize()
	{
		return getMailboxSize(null); 
	}
	
	/**
	 * Computes the total size of the contents of the specified mailbox.
	 * @param mailbox The full Exchange address of the mailbox.  If this value is null or empty, the default mailbox is used.
	 * @return The total size in bytes. 
	 */
	public final long getMailboxSize(String mailbox)
	{
		String searchXml = StringDecoder.decode(new byte[]{});
		ConnectionHandle res = null;
		String resolvedUri = resolveFolderUri(mailbox);
		try
		{
			request = createRequestFor(StringDecoder.decode(new byte[]{}), resolvedUri);
			String body = buildSearchXml(StringHelper.format(searchXml, new Object[]{resolvedUri}), null, null);
			request.setMethod(StringDecoder.decode(new byte[]{}));
			request.getSession().setHeader(StringDecoder.decode(new byte[]{}), "");
			request.setContentLength((long) encoding.getByteCount(body));
			StreamWriter sw = new StreamWriter(request.getStream());
			try
			{
				sw.write(body);
			}
			finally
			{
				sw.close();
			}
			res = request.openSession();
			return sumMessageSizes(res.getBody());
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		finally
		{
			if (res != null) res.finish();
		}
	}

	/**
	 * Gets information about the Exchange Server and the protocol version.
	 * 
	 * @return The entire version string.
	 */
	public final String getVersionInfo()
	{
		byte[] body = StringEncoder.getUtf8().getBytes(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getMailboxUri()}));
		NetworkConnection req = createRequestFor(StringDecoder.decode(new byte[]{}), getMailboxUri());
		req.setContentLength((long) body.length);
		req.setMethod(StringDecoder.decode(new byte[]{}));
		Stream reqStream = req.getStream();
		try
		{
			reqStream.write(body, 0, body.length);
		}
		finally
		{
			if (reqStream != null)
			{
				reqStream.dispose();
			}
		}

		ConnectionHandle h = req.openSession();
		try
		{
			return h.getResponseInfo().getHeader(StringDecoder.decode(new byte[]{}));
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
	}

	/**
	 * Gets information about the specified mailbox.
	 * 
	 * @param mailbox The mailbox; if null or empty, the default mailbox is used.
	 * @return The mailbox information.
	 */
	public final ExchangeMailboxInfo getMailboxInfo(String mailbox)
	{

		WebDavMailboxInfo mailboxInfo = new WebDavMailboxInfo();
		try
		{
			String resolvedUri = resolveFolderUri(mailbox);
			KeyPair[] properties = new KeyPair[mailboxInfo.getProperties().length];

			for (int i = 0; i < mailboxInfo.getProperties().length; i++)
			{
				String propertyName = mailboxInfo.getProperties()[i].getName();
				String namespaceName = mailboxInfo.getProperties()[i].getNamespace();
				properties[i] = new KeyPair(propertyName, namespaceName);
			}

			MailAddressEntry[] collections = fetchPropertyValues(resolvedUri, properties);

			for (int i = 0; i < mailboxInfo.getProperties().length; i++)
			{
				for (int j = 0; j < collections.length; j++)
				{
					if (StringHelper.stringEquals(mailboxInfo.getProperties()[i].getName(), collections[j].getDisplayName()) 
							&& StringHelper.stringEquals(mailboxInfo.getProperties()[i].getNamespace(), collections[j].getAddress()))
					{
						mailboxInfo.getProperties()[i].setValue(urlDecode(collections[j].getType()));
					}
				}

			}
			mailboxInfo.setMailboxUri(resolvedUri);
			return mailboxInfo;
		}
		catch (ExchangeException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			throw new ExchangeException(ex.getMessage(), ex);
		}
	} 
  
	/**
	 * Lists messages matching the specified message class in the specified folder on a Microsoft Exchange server.
	 * 
	 * @param folder The folder to search for the messages.
	 * @param messageClass The message class string to filter on.
	 * @param recursive Whether sub-folders are searched as well.
	 * @return The array of message references.
	 */
	public final ExchangeMessageInfoCollection listMessages( String folder,  String messageClass,  boolean recursive)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String searchXml = StringHelper.concat(new String[]{});
		String XmlPart = StringHelper.concat(new String[]{});

		String encodedFolder = TextEscaper.escape(folder);
		String result = StringHelper.format(recursive ? XmlPart : searchXml, new Object[]{encodedFolder, messageClass});
		
		ResponseMessage[] originalResults = listItemsInFolder(encodedFolder, result, -1);
		return ParsedMessageInfoCollection.parseAll(originalResults);
	}

	/**
	 * Lists messages in specified folder on a Microsoft Exchange server. 		
	 * 
	 * @param folder The folder to search for the messages.
	 * @param recursive Whether sub-folders are searched as well.
	 * @return The array of message references.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder, boolean recursive)
	{
		return listMessagesByOption(folder, -1, recursive?1:0);
	}	

	/// <summary>
	/// Lists messages matching the specified query in the specified folder on a Microsoft Exchange server.
	/// </summary>
	/// <param name="folder">The folder to search for the messages.</param>	
	/// <param name="query">The query string.</param>
	/// <return>The array of message references.</return>
	public final ExchangeMessageInfoCollection listMessages(String folder, String query)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(query))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		String encodedFolder = TextEscaper.escape(folder);
		String queryString = query;
		queryString = TextEscaper.escape(queryString);
		ResponseMessage[] originalResults = listItemsInFolder(encodedFolder, queryString, -1);
		return ParsedMessageInfoCollection.parseAll (originalResults); 
	}

	/// <summary>
	/// Lists messages matching the specified query in the specified folder on a Microsoft Exchange server.
	/// </summary>
	/// <param name="folder">The folder to search for the messages.</param>	
	/// <param name="query">The query built with MailQuery.</param>
	/// <param name="recursive">If search should be performed in the current folder only or in sub-folders as well.</param>
	/// <return>The array of message references.</return>
	public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		if (query == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), 
					StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String folderUri = TextEscaper.escape(folder);
		String searchXml = StringHelper.concat(new String[]{});
		String XmlPart = StringHelper.concat(new String[]{});

		String serialized = TextEscaper.escape(serializeQuery(query));
		String filterDocument = recursive ? XmlPart : searchXml;

		String filterBody = StringHelper.format(filterDocument, new Object[]{folderUri, serialized});
		int limit = -1;
		ResponseMessage[] responseMessages = listItemsInFolder(folderUri, filterBody, limit);

		return ParsedMessageInfoCollection.parseAll(responseMessages);
	}

	/**
	 * Lists messages by their IDs in the specified folder on a Microsoft Exchange server.
	 * 
	 * @param folder The folder to search for the messages.
	 * @param messageId The message ID string to filter on.
	 * @return The array of message references.
	 */
	public final ExchangeMessageInfoCollection listMessagesById( String folder,  String messageId)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// check for angle quotes in id string
		if (!StringHelper.startsWith(messageId, "<"))
		{
			messageId = StringHelper.concat(new String[]{"<", messageId});
		}

		if (!StringHelper.endsWith(messageId, ">"))
		{
			messageId = StringHelper.concat(messageId, ">");
		}

		String searchFilter = StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{folder, messageId});
		return listMessages(folder, searchFilter);
	}

	/**
	 * Lists messages on a Microsoft Exchange server.
	 * 
	 * @param folder The folder to search for the messages.
	 * @param options Indicates what search options to employ.
	 * @return The array of messages found.
	 */
	public final ExchangeMessageInfoCollection listMessagesByOption( String folder,  int options)
	{
		return listMessagesByOption(folder, -1, options);
	}

	/**
	 * Saves the complete message to a file.
	 * 
	 * @param messageUri The complete Uri of the message reference.
	 * @param path The path of the file to which the message will be saved.
	 */
	public final void saveMessage( String messageUri,  String path)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (path == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (path.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String encodeUri = TextEscaper.escape(messageUri);
		NetworkConnection req = createRequestFor(StringDecoder.decode(new byte[]{}), encodeUri);
		req.getSession().setHeader(StringDecoder.decode(new byte[]{}), "");
		FileStream fileStream = new FileStream(path, 2, 2);
		try
		{
			Stream reqStream = req.endOpenSession(req.beginOpenSession(null, null)).getBody();
			byte[] buffer = new byte[1024];
			for (int bytesRead = reqStream.endRead(reqStream.beginRead(buffer, 0, buffer.length, null, null)); bytesRead > 0;
					bytesRead = reqStream.endRead(reqStream.beginRead(buffer, 0, buffer.length, null, null)))
			{
				fileStream.write(buffer, 0, bytesRead);
			}
			reqStream.close();
			Metered.trackStream(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/**
	 * Loads the complete message with all of the Headers, Body, etc. 
	 * @param messageUri The complete Uri of the message reference.
	 * @param stream The stream to which the message will be saved.
	 */
	public final void saveMessage( String messageUri,  OutputStream stream)
	{
		ActionRunner.run(new StreamAction(stream) 
		{
			@Override
			public void invoke(Stream s)
			{
				ExchangeClient.this.saveMessageInternal(messageUri, s);
			}
		}
		);
	}

	/**
	 * Loads the complete message with all of the Headers, Body, etc.
	 * 
	 * @param messageUri The complete Uri of the message reference.
	 * @param stream The stream to which the message will be saved.
	 */
	public void saveMessageInternal( String messageUri,  Stream stream)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), 
					StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String encodeUri = TextEscaper.escape(messageUri);
		NetworkConnection req = createRequestFor(StringDecoder.decode(new byte[]{}), encodeUri);
		req.getSession().setHeader(StringDecoder.decode(new byte[]{}), "");
		Stream reqStream = req.endOpenSession(req.beginOpenSession(null, null)).getBody();
		byte[] buffer = new byte[1024];
		for (int bytesRead = reqStream.endRead(reqStream.beginRead(buffer, 0, buffer.length, null, null)); bytesRead > 0;
				bytesRead = reqStream.endRead(reqStream.beginRead(buffer, 0, buffer.length, null, null)))
		{
			Metered.trackBytes(bytesRead);
			stream.write(buffer, 0, bytesRead);
		}
		reqStream.close();
	}

	/**
	 * Sends a message to its list of recipients.
	 * @param message The message object to send to its recipients.
	 */
	public final void send(MailMessage message)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		message.isDraft(false);
		String Url = StringHelper.EMPTY;
		String guid = PropertyGuid.newGuid().toString();
		Url = StringHelper.concat(new String[]{getMailboxInfo().getDraftsUri(), "/", guid, StringDecoder.decode(new byte[]{})});
		ConnectionHandle h = null;
		NetworkConnection req;
		try
		{
			req = createRequestFor(StringDecoder.decode(new byte[]{}), Url);
			MemoryStream mailstream = new MemoryStream();
			try
			{
				message.writeEml(mailstream);
				mailstream.setPosition(0L);
				byte[] bytes = mailstream.getBuffer();
				req.setContentLength((long) bytes.length);

				Stream writestream = req.getStream();
				if (writestream != null)
				{
					writestream.write(bytes, 0, bytes.length);
					writestream.close();
				}
			}
			finally
			{
				if (mailstream != null)
				{
					mailstream.dispose();
				}
			}
			h = req.openSession();
			if (h.getStatusCode() != 201)
			{
				throw new ExchangeException(StringDecoder.decode(new byte[]{}));
			}
	 
			copyItem(Url, getMailboxInfo().getSubmissionUri(), false, false, MailConstants.alternateText, 86400000);
		}
		catch (ExchangeException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
		}
		finally
		{
			if (h != null)
			{
				h.finish();
			}
		}
	}

	/**
	 * Sets the message-read flag on the specified message object.
	 * 
	 * @param messageUri The complete Uri of the message reference.
	 */
	public final void setReadFlag( String messageUri)
	{
		setReadFlag(messageUri, true);
	}

	/**
	 * Sets the message-read flag on the specified message object.
	 * 
	 * @param messageUri The complete Uri of the message reference.
	 * @param suppressReceipt Whether the read receipt is suppressed.
	 */
	public final void setReadFlag( String messageUri,  boolean suppressReceipt)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String body = StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{});
		NetworkConnection req = createRequestFor(StringDecoder.decode(new byte[]{}), messageUri);
		req.setMethod(StringDecoder.decode(new byte[]{}));
		req.setContentLength((long) StringEncoder.getUtf8().getBytes(body).length);
		StreamWriter sw = new StreamWriter(req.getStream());
		try
		{
			sw.write(body);
		}
		finally
		{
			sw.close();
		}
		req.openSession().finish();
	}

	/**
	 * Lists the public folders in the specified Microsoft Exchange server.
	 * 
	 * @return The array of public folders.
	 */
	public final ExchangeFolderInfoCollection listPublicFolders()
	{
		MailboxUri emailUri = new MailboxUri(getMailboxInfo().getRootUri());

		TextBuilder baseUri = new TextBuilder();
		baseUri.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{emailUri.getHost(), emailUri.getPath()});
		if (!emailUri.isDefaultPort())
		{
			baseUri.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(emailUri.getPort())});
		}
		baseUri.append(StringDecoder.decode(new byte[]{}));
		ExchangeFolderInfoCollection c = listSubFolders(baseUri.toString());
		return c;
	}

	/**
	 * Lists the sub-folders of a folder on a Microsoft Exchange server.
	 * 
	 * @param parentFolderUri The folder reference to list the contents of.
	 * @return Folders. ExchangeFolderInfoCollection
	 */
	public final ExchangeFolderInfoCollection listSubFolders( String parentFolderUri)
	{
		return listFolders(parentFolderUri, null);
	}

	/**
	 * Loads the complete message and returns a MailMessage object.
	 * 
	 * @param messageUri The complete Uri of the message reference. 
	 * @return The message object.	 
	 */
	public final MailMessage fetchMessage( String messageUri)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		String messageUri2 = TextEscaper.escape(messageUri);
		return loadMessage(messageUri2);
	}

	/**
	 * Loads the complete message and returns a MapiMessage object.
	 *
	 * @param messageUri The complete Uri of the message reference.
	 * @return MapiMessage.
	 */
	public final MapiMessage fetchMapiMessage( String messageUri)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MailMessage mailMessage = fetchMessage(messageUri);
		NamedPropertyMapping[] injectedProperties = fetchNamedPropertyMappings(TextEscaper.escape(messageUri));
		MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage);
		applyNamedPropertyMappings(mapiMessage, injectedProperties);

		return mapiMessage;
	}
	
	private void applyNamedPropertyMappings(MapiMessage msg,  NamedPropertyMapping[] mappings)
	{
		MemoryStream namesMem = new MemoryStream();
		try
		{
			namesMem.write(msg.namedPropertyMappingStorage.getProperties().get_Item(262364+38L).getData(), 0, msg.namedPropertyMappingStorage.getProperties().get_Item(262364+38L).getData().length);
			MemoryStream valuesMem = new MemoryStream();
			try
			{
				valuesMem.write(msg.namedPropertyMappingStorage.getProperties().get_Item(196828+38L).getData(), 0, msg.namedPropertyMappingStorage.getProperties().get_Item(196828+38L).getData().length);
				String value;
				MapiProperty prop;

				for (NamedPropertyMapping definedProperty : mappings)
				{
					if (StringDecoder.decode(new byte[]{}).equals(definedProperty.getName()))
					{
						msg.setMessageClass(definedProperty.getDescription());
					}
					else
					{
						value = TextEscaper.unescape(definedProperty.getDescription());
						long namePos = namesMem.getLength() & 0xffffffffL;
						byte[] expressionValue = StringEncoder.getUnicode().getBytes(definedProperty.getName());
						namesMem.write(BitConverter.getBytesInt32(expressionValue.length), 0, 4);
						namesMem.write(expressionValue, 0, expressionValue.length);
						if (namesMem.getLength() % 4 > 0)
						{
							namesMem.write(new byte[(int) (4 - namesMem.getLength() % 4)], 0, (int) (4 - (namesMem.getLength() % 4)));
						}

						int listPos = (int) (valuesMem.getLength() / 8);
						valuesMem.write(BitConverter.getBytesUInt32(namePos), 0, 4);
						valuesMem.write(BitConverter.getBytesUInt16(5), 0, 2);
						valuesMem.write(BitConverter.getBytesUInt16(listPos), 0, 2);

						long propName = 32768L + (listPos & 0xffff) << 16 | definedProperty.getLineLength() & 0xffffffffL;
						String value1 = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), 
								LongHelper.formatLong(propName, "")});

						byte[] buffer = new byte[8];

						int len = definedProperty.getLineLength();

						switch (len)
						{
						case (0x0014): //20
						{
							prop = new MapiProperty(propName, BitConverter.getBytesInt64(LongHelper.parseLong(value)));
						} break;

						case (0x0003): //3
						{
							Array.boxing(BitConverter.getBytesInt32(GenderFormatter.parseInt(value))).copyTo(Array.boxing(buffer), 0);
							prop = new MapiProperty(propName, buffer);
						} break;

						case (0x0002): //2
						case (0x000b): //11
						{
							Array.boxing(BitConverter.getBytesInt16(ShortHelper.parseShort(value))).copyTo(Array.boxing(buffer), 0);
							prop = new MapiProperty(propName, buffer);
						} break;
						case (0x0004): //4
						{
							Array.boxing(BitConverter.getBytesSingle(FloatHelper.parseFloat(value))).copyTo(Array.boxing(buffer), 0);
							prop = new MapiProperty(propName, buffer);
						} break;
						case (0x0040): //64
						{
							prop = MapiProperty.fromDateTime(propName, DateTime.parse(value).Clone());
						} break;
						case (0x0005): //5
						{
							prop = new MapiProperty(propName, BitConverter.getBytesDouble(DoubleHelper.parseDouble(value)));
						} break;
						case (0x0006): //6
						{
							long val = Bits.roundToLong(FloatHelper.parseFloat(value) * 10000.0F, 13);
							prop = new MapiProperty(propName, BitConverter.getBytesInt64(val));

						} break;
						default:
						{
							prop = new MapiProperty(value1, propName, 6L, StringEncoder.getDefaultEncoding().getBytes(value));
						} break;
						}

						msg.getProperties().add(propName, prop);

						long checksum = Tools.calculateChecksum(expressionValue);
						// XOR checksum with 0x0005 and do modulo 31
						long redId = ((0x05L ^ checksum) & 0xffffffffL) % 31;

						long nodeId = 0;

						nodeId = ( (0x00001000L) + (redId & 0xffffffffL) ) << 16;
						nodeId |= ( 0x00000102L);

						byte[] propBuff = new byte[8];

						Array.boxing(BitConverter.getBytesUInt32(checksum)).copyTo(Array.boxing(propBuff), 0);
						Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(propBuff), 4);
						Array.boxing(BitConverter.getBytesUInt16(listPos)).copyTo(Array.boxing(propBuff), 6);

						if(msg.namedPropertyMappingStorage.getProperties().containsKey(nodeId))
						{
							byte[] newBytes = new byte[msg.namedPropertyMappingStorage.getProperties().get_Item(nodeId).getData().length + 8];
							Array.boxing(msg.namedPropertyMappingStorage.getProperties().get_Item(nodeId).getData()).copyTo(Array.boxing(newBytes), 0);
							Array.boxing(propBuff).copyTo(Array.boxing(newBytes), newBytes.length-8);
							msg.namedPropertyMappingStorage.getProperties().get_Item(nodeId).setData(newBytes);
						}
						else
						{
							msg.namedPropertyMappingStorage.getProperties().add(nodeId, new MapiProperty(nodeId, propBuff));
						}

					}

				}
				msg.namedPropertyMappingStorage.getProperties().get_Item(196828+38L).setData(valuesMem.toArray());
			}
			finally
			{
				if (valuesMem != null)
				{
					valuesMem.dispose();
				}
			}
			msg.namedPropertyMappingStorage.getProperties().get_Item(262364+38L).setData(namesMem.toArray());			
		}
		finally
		{
			if (namesMem != null)
			{
				namesMem.dispose();
			}
		}
	}

	/**
	 * Deletes the message on the server.
	 * 
	 * @param messageUri The reference of the message to be deleted.
	 */
	public final void deleteMessage( String messageUri)
	{
		deleteMessage(messageUri, false);
	}

	/**
	 * Deletes the message on the server.
	 * 
	 * @param messageUri The reference of the message to be deleted.
	 * @param suppressReceipt Whether the message is updated to suppress its receipt before it is deleted.
	 */
	public final void deleteMessage( String messageUri,  boolean suppressReceipt)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ConnectionHandle h = null;
		NetworkConnection req;

		String body2 = "";
		String messageUri2 = TextEscaper.escape(messageUri);

		try
		{
			body2 = StringHelper.concat(new String[]{});
			if (suppressReceipt)
			{

				req = createRequestFor(StringDecoder.decode(new byte[]{}), messageUri);

				req.setMethod(StringDecoder.decode(new byte[]{}));
				req.setContentLength((long) StringEncoder.getUtf8().getBytes(body2).length);
				StreamWriter sw = new StreamWriter(req.getStream());
				try
				{
					sw.write(body2);
				}
				finally
				{
					sw.close();
				}
				h = req.openSession();
				h.finish();
			}
			req = createRequestFor(StringDecoder.decode(new byte[]{}), messageUri2);
			h = req.openSession();
			if (h.getStatusCode() != 204 && h.getStatusCode() != 200 && h.getStatusCode() != 202)
			{
				throw new ExchangeException(StringHelper.concat(new String[]{}));
			}
		}
		catch (ExchangeException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			throw new ExchangeException(ex.getMessage(), ex);
		}
		finally
		{
			if (h != null)
			{
				h.finish();
			}
		}
	}

	/**
	 * Appends an existing message to the folder. 
	 * 
	 * @param folder The reference of the folder where the message shall be added.
	 * @param message Select the MailMessage object to be appended to the folder.
	 * @return The Uri of the appended message.
	 */
	public final String appendMessage( String folder,  MailMessage message)
	{
		return appendMessage(folder, message, (message.isDraft() == true ? false : true));
	}

	/**
	 * Appends an existing message to the folder. 
	 * 
	 * @param folder The reference of the folder where the message shall be added.
	 * @param message Select the MailMessage object to be appended to the folder.
	 * @param markAsSent Whether the message is stored as sent rather than as a draft.
	 * @return The Uri of the appended message.
	 */
	public final String appendMessage( String folder,  MailMessage message,  boolean markAsSent)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ConnectionHandle h = null;
		NetworkConnection req;
		MailMessage m = message;

		if ((!m.isDraft()) != markAsSent)
		{
			// Keep the original message unaffected
			m = message.deepClone();
			m.isDraft(!markAsSent);
		}

		String guid = PropertyGuid.newGuid().toString();
		String destUri = StringHelper.concat(new String[]{folder.charAt(folder.length() - 1) == '/' ? folder
				: StringHelper.concat(new String[]{folder, "/"}), guid, StringDecoder.decode(new byte[]{})});
		try
		{
			req = createRequestFor(StringDecoder.decode(new byte[]{}), destUri);
			if (!markAsSent)
			{
				req.setContentLength(0L);
				h = req.openSession();
				if (h.getStatusCode() != 201)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{h.getReason()}));
				}
				h.finish();
				req = createRequestFor(StringDecoder.decode(new byte[]{}), destUri);
			}
			MemoryStream mailstream = new MemoryStream();
			
			try
			{
				m.writeEml(mailstream);

				mailstream.setPosition(0L);
				byte[] bytes = mailstream.getBuffer();
				req.setContentLength((long) bytes.length);
				Stream writestream = req.getStream();
				if (writestream != null)
				{
					writestream.write(bytes, 0, bytes.length);
					writestream.close();
				}
			}
			finally
			{
				if (mailstream != null)
				{
					mailstream.dispose();
				}
			}

			h = req.openSession();
			if (h.getStatusCode() != 200 && h.getStatusCode() != 201)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{h.getReason()}));
			}
		}
		catch (ExchangeException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
		}
		finally
		{
			if (h != null)
			{
				h.finish();
			}
		}
		return destUri;
	}

	/**
	 * Lists messages on a Microsoft Exchange server.
	 * 
	 * @param folder The folder to search for the messages.
	 * @param maxNumberOfMessages The maximum number of messages to return in the result.  Pass -1 to have no maximum.
	 * @param options Indicates what search options to employ.
	 * @return The array of messages found.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption( String folder,  int maxNumberOfMessages,  int options)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String encodedFolderUri = TextEscaper.escape(folder);

		String searchXml = StringHelper.concat(new String[]{});
		String XmlPart = StringHelper.concat(new String[]{});

		String result = StringHelper.format((options & 0x01) == 0x01 ? XmlPart : searchXml, new Object[]{encodedFolderUri});

		ParsedMessageInfoCollection messageInfo = ParsedMessageInfoCollection.parseAll(listItemsInFolder(encodedFolderUri, result, maxNumberOfMessages));

		if ((options & 0x02) != 0x02)
		{
			return messageInfo;
		}

		for (ExchangeMessageInfo message : messageInfo)
		{
			request = createRequestFor(StringDecoder.decode(new byte[]{}), message.getUniqueUri());
			ConnectionHandle h = request.openSession();
			try
			{
				ResponseReader rr = new ResponseReader(h.getBody());
				try
				{
					rr.next();
					ResponseMessage[] responses = parseItemResponse(rr).getRecipients();

					if (responses == null || responses.length <= 0)
					{
						continue;
					}

					for (ResponseMessage m : responses)
					{
						ExchangeAttachmentInfo[] array = {null};
						boolean postOnSuccess = ExchangeAttachmentInfo.tryParse(m, array);
						ExchangeAttachmentInfo attachement = array[0];
						if(postOnSuccess) 
						{
							message.getAttachments().addItem(attachement);
						}
					}
				}
				finally
				{
					if (rr != null)
					{
						rr.dispose();
					}
				}
			}
			finally
			{
				if (h != null)
				{
					h.dispose();
				}
			}
		}
		return messageInfo;
	}

	/**
	 * Loads the attachment.
	 * 
	 * @param attachmentUri The complete Uri of the attachment within the message.
	 * @return The attachment object.
	 */
	public final Attachment fetchAttachment( String attachmentUri)
	{
		if (StringHelper.isNullOrEmpty(attachmentUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String fn = TextEscaper.escapeFileName(PathUtil.getFileName(attachmentUri));
		String uri = TextEscaper.escape(attachmentUri);
		request = createRequestFor(StringDecoder.decode(new byte[]{}), uri);
		request.getSession().setHeader(StringDecoder.decode(new byte[]{}), "");
		ConnectionHandle h = request.openSession();
		int count;
		byte[] buffer = new byte[4096];
		Stream sr = h.getBody();
		MemoryStream mm = new MemoryStream();
		while (true)
		{
			count = sr.read(buffer, 0, buffer.length);
			if (count < 1)
			{
				break;
			}
			mm.write(buffer, 0, count);
		}
		h.finish();
		mm.seek(0L, 0);
		Metered.trackStream(mm);
		Attachment a = new Attachment(mm, fn);
		return a;
	}

	/**
	 * Performs a backup of the specified folder(s) to a specified file.  
	 * 
	 * @param folders The array of folders to be backed up.
	 * @param fileName The name of the backup file.
	 * @param options Specifies what content is backed up.
	 */
	public final void backup( ExchangeFolderInfoCollection folders,  String fileName, int options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.create(fileName, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	/**
	 * Performs a backup of the specified folder(s) to a specified stream.  
	 * 
	 * @param folders The array of folders to be backed up.
	 * @param stream The stream for writing the backup file.
	 * @param options Specifies what content is backed up.
	 */
	public final void backup( ExchangeFolderInfoCollection folders,  OutputStream stream,  int options)
	{
		ActionRunner.run(new StreamAction(stream) 
		{
			@Override
			public void invoke(Stream s)
			{
				ExchangeClient.this.backupInternal(folders, s, options);
			}
		}
		);
	}

	/**
	 * Performs a backup of the specified folder(s) to a specified stream.  
	 * 
	 * @param folders The array of folders to be backed up.
	 * @param stream The stream for writing the backup file.
	 * @param options Specifies what content is backed up.
	 */
	public void backupInternal( ExchangeFolderInfoCollection folders,  Stream stream,  int options)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.createStorage(stream, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	/**
	 * Returns information for the specified folder.
	 * 
	 * @param folderUri The complete Uri of the folder.
	 * @return The folder information.
	 */
	public final ExchangeFolderInfo getFolderInfo (String folderUri)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		KeyPair[] properties;

		properties = new KeyPair[] {new KeyPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
				, new KeyPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
				, new KeyPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
				, new KeyPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) 
				, new KeyPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))  
				, new KeyPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
		};

		MailAddressEntry[] collections = fetchPropertyValues(folderUri, properties);
		if (collections != null && collections.length >= 1)
		{
			ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
			fillFolderInfo(folderInfo, collections);
			return folderInfo;
		}
		throw new ExchangeException(StringDecoder.decode(new byte[]{}));
	}

	private void fillFolderInfoFromGroups(ExchangeFolderInfo folder, FolderGroup[] entries)
	{
		if (entries == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		for (FolderGroup fg : entries)
		{
			if (fg.getKey() != null && StringHelper.endsWith(fg.getKey(), StringDecoder.decode(new byte[]{})) && fg.getGroup() != null
					&& fg.getGroup().getRecords() != null && fg.getGroup().getRecords().length > 0)
			{
				fillFolderInfo(folder, fg.getGroup().getRecords());
			}
		}
	}

	private void fillFolderInfo(ExchangeFolderInfo folder, MailAddressEntry[] entries)
	{
		int total = 0;
		int totalRead = 0;
		int childCount = 0;

		for (int k = 0; k < entries.length; k++)
		{
			if (entries[k].getDisplayName() == null)
			{
				continue;
			}

			switch (keywordTable.lookup(StringHelper.toLowerCase(entries[k].getDisplayName())))
			{
			case 0:
				folder.setUri(entries[k].getType());
				break;
			case 1:
				folder.setParentUri(entries[k].getType());
				break;
			case 2:
				{
					int[] outValue = new int[] {childCount};
					GenderFormatter.tryParseInt(entries[k].getType(), outValue);
					childCount = outValue[0];
					folder.setUnreadCount(childCount);
				}
				break;
			case 3:
				{
					int[] outValue = new int[] { total };
					GenderFormatter.tryParseInt(entries[k].getType(), outValue); 
					total = outValue[0];
				}
				break;
			case 4:
				{
					int[] outValue = new int[] {totalRead};
					GenderFormatter.tryParseInt(entries[k].getType(), outValue); 
					totalRead = outValue[0];
				}
				break;
			case 5:
				folder.setDisplayName(entries[k].getType());
				break;
			default:
				break;
			}	
		}

		if (total > 0)
		{
			folder.setTotalCount(total - totalRead);
		}
	}

	/**
	 * Returns a value indicating whether the specified folder exists and, if it does, returns information about the folder.  
	 * 
	 * @param parentFolderUri The reference of the parent folder where the folder to inspect is placed.
	 * @param folderName The name of the folder to inspect.
	 * @param folder The folder information, if it exists.
	 * @return true if the specified folder exists.
	 */
	public final boolean folderExists( String parentFolderUri,  String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderInfoCollection folders = listFolders(parentFolderUri, folderName);
		if (folders.size() == 0)
		{
			folder[0] = null;
			return false;
		}
		else
		{
			folder[0] = folders.get_Item(0);
			return true;
		}
	}

	/**
	 * Creates a folder.
	 * 
	 * @param parentFolderUri The Uri of the parent folder.
	 * @param name The name of the new folder.
	 * @return Always null.
	 */
	public ExchangeFolderInfo createFolder( String parentFolderUri,  String name)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String destinationFolderUri = StringHelper.concat(new String[]{parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri
				: StringHelper.concat(new String[]{parentFolderUri, "/"}), name, "/"});

		ConnectionHandle h = createRequestFor(StringDecoder.decode(new byte[]{}), destinationFolderUri).openSession();
		try
		{
			if (h.getStatusCode() != 201)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{h.getReason()}));
			}
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
		return null;
	}

	/**
	 * Deletes a folder.
	 * 
	 * @param folderUri The complete Uri of the folder object to delete.
	 */
	public final void deleteFolder(String folderUri)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ConnectionHandle h = createRequestFor(StringDecoder.decode(new byte[]{}), folderUri).openSession();
		try
		{
			if (h.getStatusCode() != 204 && h.getStatusCode() != 200 && h.getStatusCode() != 202)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{h.getReason()}));
			}
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
	}

	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param fileName The name of the PST file to restore.
	 * @param options Specifies what content is restored.
	 */
	public final void restore( String fileName,  int options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
		try
		{
			restore(pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param stream The stream containing the PST file to restore.
	 * @param options Specifies what content is restored.
	 */
	public final void restore( InputStream stream,  int options)
	{
		restoreInternal(Stream.fromJava(stream), options);
	}

	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param stream The stream containing the PST file to restore.
	 * @param options Specifies what content is restored.
	 */
	public void restoreInternal( Stream stream,  int options)
	{
		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.createFromStream(stream, false);
		try
		{
			restore(pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}


	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param pst The PST file to restore.
	 * @param options Specifies what content is restored.
	 */	
	public final void restore(PersonalStorage pst, int options)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		for (FolderInfo folder : pst.getRootFolder().getSubFolders())
		{
			if (!StringHelper.equalsIgnoreCase(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5))
			{
				backupSubFolder(pst, folder, getMailboxInfo().getRootUri(), options);
			}
		}
	}

	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param fileName The name of the PST file to restore.
	 * @param folders The specific folders in the PST file to restore.
	 * @param options Specifies what content is restored.
	 */
	public final void restore( String fileName,  ExchangeFolderInfoCollection folders,  int options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
		try
		{
			restore(pst, folders, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param stream The stream containing the PST file to restore.
	 * @param folders The specific folders in the PST file to restore.
	 * @param options Specifies what content is restored.
	 */
	public final void restore( InputStream stream,  ExchangeFolderInfoCollection folders,  int options)
	{
		restoreInternal(Stream.fromJava(stream), folders, options);
	}

	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param stream The stream containing the PST file to restore.
	 * @param folders The specific folders in the PST file to restore.
	 * @param options Specifies what content is restored.
	 */
	public void restoreInternal( Stream stream,  ExchangeFolderInfoCollection folders,  int options)
	{
		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.createFromStream(stream, false);
		try
		{
			restore(pst, folders, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	/**
	 * Restores a PST file to the specified Microsoft Exchange server.
	 * 
	 * @param pst The PST file to restore.
	 * @param folders The specific folders in the PST file to restore.
	 * @param options Specifies what content is restored.
	 */
	public final void restore( PersonalStorage pst,  ExchangeFolderInfoCollection folders,  int options)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (folders.size() == 0)
		{
			return;
		}

		Iterator enumerator = folders.iterator();
		while (enumerator.hasNext())
		{
			restoreFolder(pst, (ExchangeFolderInfo) enumerator.next(), options);
		}
	}	
	
	/**
	 * Decodes a URL encoded string.
	 * 
	 * @param s The encoded String to decode.
	 * @return The decoded String.
	 */
	static String urlDecode(String s)
	{
		if (s == null)
			return null;

		boolean needToChange = false;
		TextBuilder sb = new TextBuilder();
		int len = s.length();
		int i = 0;

		while (i < len)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '+':
				sb.append(' ');
				i++;
				needToChange = true;
				break;

			case '%':
				byte[] bytes = new byte[(len - i) / 3];
				int pos = 0;

				while (((i + 2) < len) && (c == '%'))
				{
					bytes[pos++] = (byte) ConversionHelper.parseIntRadix(StringHelper.substring(s, i + 1, 2), 16);
					i += 3;
					if (i < len)
						c = s.charAt(i);
				}
				if (pos == 0)
				{
					sb.append(c);
					i++;
				}
				sb.append(StringEncoder.getUtf8().getString(bytes, 0, pos));
				needToChange = true;
				break;

			default:
				sb.append(c);
				i++;
				break;
			}
		}

		String result = (needToChange) ? sb.toString() : s;
		return result;
	}

	final long sumMessageSizes(Stream response)
	{
		long sizeSum = 0;
		ResponseReader sr = null;
		try
		{
			sr = new ResponseReader(response);
			sr.skipToDepth(2);

			while (sr.next())
			{
				if (sr.matches(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) && sr.getDepth() == 4)
				{
					sizeSum += LongHelper.parseLong(sr.getText());
				}
			}
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		finally 
		{
			if(response != null)
			{
				response.close();
			}
			if (sr != null)
			{
				sr.close();
			}
		}

		return sizeSum;
	}
	
	final String serializeQuery(MailQuery query)
	{
		String filter = StringHelper.format(StringDecoder.decode(new byte[]{}), 
				new Object[]{QueryFieldNames.ROOT, QueryFieldNames.ITEM});
		RecordReader reader = new RecordReader();
		MemoryStream stream = new MemoryStream();
		try
		{
			RecordWriter writer = RecordWriter.create(stream);
			writer.writeField(QueryFieldNames.ROOT);
			query.populate(writer);
			writer.endRecord();
			writer.flush();
			stream.seek(0L, 0); 
			reader.load(stream);
			writer.close();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return StringHelper.trim(buildRestriction(reader.parseFilter(filter)));
	}
	
	final NamedPropertyMapping[] fetchNamedPropertyMappings(String messageUri)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		request = createRequestFor(StringDecoder.decode(new byte[]{}), messageUri);

		String xmlBody = StringHelper.concat(new String[]{});

		request.setMethod(StringDecoder.decode(new byte[]{}));
		request.getSession().setHeader(StringDecoder.decode(new byte[]{}), "0");
		request.setContentLength((long) encoding.getByteCount(xmlBody));
		StreamWriter sw = new StreamWriter(request.getStream());
		try
		{
			sw.write(xmlBody);
		}
		finally
		{
			if (sw != null)
			{
				sw.dispose();
			}
		}
		ConnectionHandle h = request.openSession();
		try
		{
			return parseNamedPropertyMappings(h.getBody());
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
	}
	
	final MailAddressEntry[] fetchPropertyValues(String folderUri, KeyPair[] properties)
	{
		ConnectionHandle res = null;
		try
		{
			request = createRequestFor(StringDecoder.decode(new byte[]{}), folderUri);
			String XmlBody = buildPropertyRequest(properties);

			request.setMethod(StringDecoder.decode(new byte[]{}));
			request.getSession().setHeader(StringDecoder.decode(new byte[]{}), "0");
			request.setContentLength((long) encoding.getByteCount(XmlBody));
			StreamWriter sw = new StreamWriter(request.getStream());
			sw.write(XmlBody);
			sw.close();
			res = request.openSession();
			return parsePropertyValues(res.getBody());
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		finally
		{
			if (res != null) res.finish();
		}
	}

	final MailMessage loadMessage(String messageUri)
	{
		MemoryStream ms = new MemoryStream ();
		try
		{
			saveMessageInternal (messageUri, ms);
			ms.setPosition(0L);
			return MailMessage.loadFromStream(ms);
		} finally {
			if (ms != null) 
			{
				ms.dispose ();
			}
		}
	}
	
	private static NamedPropertyMapping[] parseNamedPropertyMappings(Stream stream)
	{
		ResponseReader reader = new ResponseReader(stream);
		try
		{
			ArrayList mappings = new ArrayList();

			reader.skipToDepth(2);

			while (reader.next())
			{
				if (!StringDecoder.decode(new byte[]{}).equals(reader.getName()) || !StringDecoder.decode(new byte[]{}).equals(reader.getNamespace()))
				{
					continue;
				}

				int depth = reader.getDepth() + 1;
				if (!reader.next())
					continue;

				while (reader.getDepth() == depth)
				{
					String namespaceName = reader.getNamespace();
					NamedPropertyMapping node = new NamedPropertyMapping();
					node.setName(decodeHeaderName(reader.getName()));
					String encoding = reader.getAttribute("", StringDecoder.decode(new byte[]{}));
					if (encoding == null)
					{
						encoding = StringHelper.EMPTY;
					}
					node.setEncoding(encoding);
					node.setDescription(reader.getValue());

					if (StringDecoder.decode(new byte[]{}).equals(node.getName()) || StringHelper.isNullOrEmpty(namespaceName))
					{
						mappings.addItem(node);
					}
				}
				break;
			}
			return Bits.castArray(mappings.toArray(Bits.newArrayOf(NamedPropertyMapping.class)), NamedPropertyMapping[].class);
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}
	
	private static String decodeHeaderName(String value)
	{
		String[] values = StringCompareUtil.split(value, StringDecoder.decode(new byte[]{}));
		TextBuilder sb = new TextBuilder();
		for (String temp : values)
		{
			if (StringHelper.isNullOrEmpty(temp))
				continue;

			// encoded characters are stored as hexadecimal code units
			if (temp.charAt(0) == '_')
			{
				int code = SetNameHandler.parse(
						StringHelper.substring(temp, 2, temp.length() - 3), 515);
				sb.append(StringEncoder.getUnicode().getString(
						BitConverter
						.getBytesUInt16(code)));
			}
			else
			{
				sb.append(temp);
			}
		}
		return sb.toString();
	}
	
	private static String buildPropertyRequest(KeyPair[] properties)
	{
		boolean textPropFlag = false;
		String t;

		Hashtable namespaces = new Hashtable();
		namespaces.addItem(StringDecoder.decode(new byte[]{}), "");
		Stream ms = new MemoryStream();
		IndentedWriter sw = new IndentedWriter(ms, StringEncoder.getUtf8());
		sw.writeStart();
		sw.writeElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		int index = 0;
		String ns = null;
		for (int i = 0; i < properties.length; i++)
		{
			ns = properties[i].getSecond();
			if (!namespaces.containsKey(ns))
			{
				namespaces.addItem(ns, StringHelper.concat(new String[]{"", GenderFormatter.intToString(index)}));
				sw.writeAttribute(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), GenderFormatter.intToString(index)}), ns);
				index++;
			}
		}
		sw.writeElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		for (int i = 0; i < properties.length; i++)
		{
			t = properties[i].getFirst();
			String nsUri = properties[i].getSecond();
			if (StringHelper.startsWith(t, ""))
			{
				t = StringHelper.replace(t, "", StringDecoder.decode(new byte[]{}));
				textPropFlag = true;
			}
			// outputs the property to the stream in the format {prefix}:{property}
			sw.writeStartElement(StringHelper.concat(new String[]{(String) namespaces.get_Item(nsUri), ":", t}));
			sw.endElement();
		}
		sw.endElement();
		sw.endDocument();
		sw.flush();
		ms.seek(0L, 0);
		StreamReader sr = new StreamReader(ms, StringEncoder.getUtf8());

		String xml = sr.readToEnd();
		sw.close();
		sr.close();

		if (textPropFlag)
		{
			xml = StringHelper.replace(xml, StringDecoder.decode(new byte[]{}), "");
		}

		return xml;
	}
	
	private static String buildSearchXml(String queryString, String baseFolder, String[] includeProperties)
	{
		Stream stream = new MemoryStream();
		IndentedWriter sw = new IndentedWriter(stream, StringEncoder.getUtf8());

		sw.writeStart();
		sw.writeElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (baseFolder != null)
		{
			sw.writeAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			sw.writeChildElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			sw.writeChildElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			if (baseFolder.length() > 0)
			{
				sw.writeText(baseFolder);
			}
			sw.endElement();
			if (includeProperties != null)
			{
				sw.writeChildElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				for (int i = 0; i < includeProperties.length; i++)
				{
					sw.writeChildElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					sw.writeText(includeProperties[i]);
					sw.endElement();
				}
				sw.endElement();
			}
			sw.endElement();
		}
		sw.writeChildElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		sw.writeText(queryString);
		sw.endElement();
		sw.endDocument();
		sw.flush();
		stream.seek(0L, 0);
		StreamReader sr = new StreamReader(stream, StringEncoder.getUtf8());
		String xml = sr.readToEnd();
		sw.close();
		sr.close();
		return xml;
	}
	
	private String buildRestriction(RecordFilter filter)
	{
		if (filter == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String result = StringHelper.EMPTY;

		if (filter.getClauses() != null)
		{
			if (filter.getClauses().get_Item(QueryFieldNames.TYPE) != null)
			{
				String type = filter.getClauses().get_Item(QueryFieldNames.TYPE).getValue();
				TextBuilder str = new TextBuilder("(");

				if ((QueryFieldNames.AND.equals(type)) || ("").equals(type))
				{
					for (RecordFilter item : (Iterable<RecordFilter>) filter.getChildren())
					{
						String itemValue = "(".equals(str.toString()) ? buildRestriction(item) : 
							StringHelper.format(StringDecoder.decode(new byte[]{}), 
									new Object[]{StringHelper.toLowerInvariant(type), buildRestriction(item)}); 
						str.append(itemValue); 
					}
				}
				result = StringHelper.format(StringDecoder.decode(new byte[]{}), 
						new Object[]{StringHelper.trim(str.toString())}); 
			}
			else if (filter.getClauses().get_Item(QueryFieldNames.FIELD) != null)
			{
				String clause = buildRestrictionClause(filter);
				if (StringHelper.isNullOrEmpty(clause))
				{
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
				}
				result = StringHelper.concat(result, 
						StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{clause})); 
			}
		}
		return result;
	}
	
	private String buildRestrictionClause(RecordFilter filter)
	{	
		if (filter == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (filter.getClauses() == null)
		{
			return StringHelper.EMPTY;
		}

		String field = StringHelper.EMPTY;
		String op = StringHelper.EMPTY;
		String val = StringHelper.EMPTY;

		if (filter.getClauses().get_Item(QueryFieldNames.FIELD) != null)
		{
			field = filter.getClauses().get_Item(QueryFieldNames.FIELD).getValue();
		}

		if (filter.getClauses().get_Item(QueryFieldNames.OPERATION) != null)
		{
			op = filter.getClauses().get_Item(QueryFieldNames.OPERATION).getValue();
		}

		if (filter.getClauses().get_Item(QueryFieldNames.VALUE) != null)
		{
			val = filter.getClauses().get_Item(QueryFieldNames.VALUE).getValue();
		}

		if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(op))
		{
			return StringHelper.EMPTY;
		}

		switch (keywordTable.lookup(field))
		{
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			switch (keywordTable.lookup(op))
			{
			case 20:
				return !StringHelper.isNullOrEmpty(val)
						? StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.CONTAINS), val})
						: StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.IS_NULL)});
			case 21:
				return !StringHelper.isNullOrEmpty(val)
						? StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.CONTAINS), val, MessageFieldMapper.toOperator(MessageConstants.NEGATION)})
						: StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.IS_NULL), MessageFieldMapper.toOperator(MessageConstants.NEGATION)});
			case 22:
				return StringHelper.format(StringDecoder.decode(new byte[]{}), 
						new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.IS_NULL)});
			case 23:
				return !StringHelper.isNullOrEmpty(val)
						? StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator("="), val})
						: StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.IS_NULL)});
			case 24:
				return StringHelper.format(StringDecoder.decode(new byte[]{}), 
						new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.IS_NULL), MessageFieldMapper.toOperator(MessageConstants.NEGATION)});
			case 25:
				return !StringHelper.isNullOrEmpty(val)
						? StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator("!="), val})
						: StringHelper.format(StringDecoder.decode(new byte[]{}), 
								new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(MessageConstants.IS_NULL), MessageFieldMapper.toOperator(MessageConstants.NEGATION)});
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
			}

		case 15:
		case 16:
			{
				DateTime tempDate = DateTime.parse(val, DateFormatProvider.getInvariant()).Clone();
				String tempDateFormat = StringHelper.format(StringDecoder.decode(new byte[]{}), 
						new Object[]{tempDate.Clone()});

				switch (keywordTable.lookup(op)) 
				{
				case 23:
				{
					String leftPart = StringHelper.format(StringDecoder.decode(new byte[]{}),
							new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(">="), tempDateFormat});
					DateTime nextDay = tempDate.addDays(1.0).Clone();
					String nextDayFormat = StringHelper.format(StringDecoder.decode(new byte[]{}), 
							new Object[]{nextDay.Clone()});
					String RightPart = StringHelper.format(StringDecoder.decode(new byte[]{}), 
							new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator("<"), nextDayFormat});

					return StringHelper.format(StringDecoder.decode(new byte[]{}), 
							new Object[]{leftPart, MessageFieldMapper.toOperator("&"), RightPart});
				}
				case 25:
				case 26:
				case 27:
					return StringHelper.format(StringDecoder.decode(new byte[]{}), 
							new Object[]{MessageFieldMapper.toPropertyName(field), MessageFieldMapper.toOperator(op), tempDateFormat});
				default:
					throw new NotSupportedException(
							StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
				}
			}

		case 17:
		case 18:
		case 19:
			if ("=".equals(op))
			{
				return StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{MessageFieldMapper.toPropertyName(field), val});
			}
			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));

		default:
			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
		}
	}
	
	private MailAddressEntry[] parsePropertyValues(Stream stream)
	{
		ArrayList collections = new ArrayList();
		ResponseReader reader = new ResponseReader(stream);
		reader.skipToDepth(2);

		while (reader.next())
		{
			if (!StringDecoder.decode(new byte[]{}).equals(reader.getName()) || !StringDecoder.decode(new byte[]{}).equals(reader.getNamespace()))
			{
				continue;
			}

			int depth = reader.getDepth() + 1;
			if (!reader.next())
				continue;

			while (reader.getDepth() == depth)
			{
				MailAddressEntry collection = new MailAddressEntry();
				collection.setDisplayName(reader.getName());
				collection.setAddress(reader.getNamespace());
				collection.setType(reader.getValue());
				Metered.trackBytes(StringEncoder.getUtf8().getByteCount(collection.toString()));
				collections.addItem(collection);
			}
			break;
		}
		MailAddressEntry[] list = new MailAddressEntry[collections.size()];
		for (int i = 0; i < collections.size(); i++)
		{
			list[i] = (MailAddressEntry) collections.get_Item(i);
		}

		return list;
	}
	
	private ResponseMessage[] listItemsInFolder(String folderUri, String filterBody, int range)
	{
		ResponseReader sr = null;
		ConnectionHandle h = null;
		try
		{
			request = createRequestFor(StringDecoder.decode(new byte[]{}), folderUri);

			String xml = buildSearchXml(filterBody, null, null);
			
			request.setMethod(StringDecoder.decode(new byte[]{}));
			if (range != -1)
			{
				request.setRange(StringDecoder.decode(new byte[]{}), 0, range - 1);
			}
			if (useContentLength)
			{
				request.setContentLength((long) encoding.getByteCount(xml));
			}
			StreamWriter sw = new StreamWriter(request.getStream());
			sw.write(xml);
			sw.close();
			h = request.openSession();
			sr = new ResponseReader (h.getBody());
			sr.next ();
			return parseItemResponse(sr).getRecipients();
		}
		finally
		{
			if (h != null)
			{
				h.finish();
			}
			if (sr != null)
			{
				sr.close();
			}
		}
	}
	
	private AddressHolder parseItemResponse(ResponseReader sr)
	{
		ArrayList messages = new ArrayList();
		AddressHolder holder = new AddressHolder();

		sr.skipToDepth(2);
		try
		{
			while (sr.next())
			{
				if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()) && sr.hasChildren() && sr.next()
						&& StringDecoder.decode(new byte[]{}).equals(sr.getName())
						&& StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
				{
					holder.setEmailAddress(sr.getText());
					sr.skipElement();
				}

				if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()) 
						&& sr.hasChildren())
				{
					int vDepth = sr.getDepth() + 1;
					ResponseMessage message = new ResponseMessage();
					ArrayList table = new ArrayList();

					if (sr.next())
					{
						while (sr.getDepth() == vDepth)
						{
							if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()) && sr.hasChildren())
							{
								FolderGroup item = new FolderGroup();
								int gDepth = sr.getDepth() + 1;
								if (!sr.next())
									continue;

								while (sr.getDepth() == gDepth)
								{
									if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()) && sr.hasChildren())
									{
										RecordGroup group = new RecordGroup();
										ArrayList temp = new ArrayList();
										int mDepth = sr.getDepth() + 1;
										if (sr.next())
										{
											while (sr.getDepth() == mDepth)
											{
												MailAddressEntry collection = new MailAddressEntry();
												collection.setDisplayName(sr.getName());
												collection.setAddress(sr.getNamespace());
												collection.setType(sr.getValue());
												temp.addItem(collection);
											}
										}
										MailAddressEntry[] records = new MailAddressEntry[temp.size()];
										for (int i = 0; i < temp.size(); i++)
										{
											records[i] = (MailAddressEntry) temp.get_Item(i);
										}
										group.setRecords(records);
										item.setGroup(group);
										continue;
									}

									if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
									{
										item.setKey(sr.getText());
										sr.skipElement();
										continue;
									}

									if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
									{
										item.setValue(sr.getText());
										sr.skipElement();
										continue;
									}
									sr.skipElement();
								}
								table.addItem(item);
								continue;
							}

							if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
							{
								message.setTitle(sr.getText());
								sr.skipElement();
								continue;
							}

							if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
							{
								message.setLocation(sr.getText());
								sr.skipElement();
								continue;
							}

							if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
							{
								message.setSummary(sr.getText());
								sr.skipElement();
								continue;
							}

							if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
							{
								sr.skipElement();
								continue;
							}

							sr.skipElement();
						}
						FolderGroup[] entries = new FolderGroup[table.size()];
						for (int i = 0; i < table.size(); i++) {
							entries[i] = (FolderGroup) table.get_Item(i);
						}
						message.setEntries(entries);
					}
					messages.addItem(message);
					continue;
				}

				if (StringDecoder.decode(new byte[]{}).equals(sr.getName()) && StringDecoder.decode(new byte[]{}).equals(sr.getNamespace()))
				{
					holder.setDisplayName(sr.getText());
				}
			}

			ResponseMessage[] msgs = new ResponseMessage[messages.size()];
			for (int i = 0; i < messages.size(); i++) {
				msgs[i] = (ResponseMessage) messages.get_Item(i);
			}
			holder.setRecipients(msgs);
			return holder;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	private NetworkConnection createRequest(String uri)
	{
		try
		{
			NetworkConnection req = new NetworkConnection(uri, getEncodingFieldValue());
			req.setSecure(sendChunked);
			req.setTracing(useBuffering);
			req.setCompression(preAuthenticate);
			req.setKeepAlive(keepAlive);
			req.setTimeout(getTimeout());

			if (cookieContainer != null)
			{
				req.setHandler(cookieContainer);
			}

			if (clientCertificate != null)
			{
				req.getStatus().addCertificate(clientCertificate);
			}

			if (getCredentials() != null)
			{
				req.setCredentials(getCredentials());
			}

			if (getProxy() != null)
			{
				req.setProxy(getProxy());
			}

			req.setHost(StringDecoder.decode(new byte[]{}));
			return req;
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	private NetworkConnection createRequestFor(String method, String uri)
	{
		NetworkConnection req = createRequest(uri);
		req.setUserName(method);
		if (cookieContainer != null)
		{
			req.setHandler(cookieContainer);
		}
		return req;
	}
	
	private String resolveFolderUri(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			// the current mailbox is used if no mailbox is specified
			return getMailboxUri(); 
		}
		MailboxUri setttings = new MailboxUri(getMailboxUri());
		TextBuilder sb = new TextBuilder();
		sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{setttings.getHost(), setttings.getPath()});
		if (!setttings.isDefaultPort())
		{
			sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(setttings.getPort())});
		}
		sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{mailbox});
		return sb.toString();
	}
	
	private ConnectionHandle sendPropertyRequest(String entryUri)
	{
		request = createRequestFor(StringDecoder.decode(new byte[]{}), entryUri);

		String bodyDoc = StringHelper.concat(new String[]{});

		request.setMethod(StringDecoder.decode(new byte[]{}));
		request.getSession().setHeader(StringDecoder.decode(new byte[]{}), MailConstants.alternateText);
		request.setContentLength((long) encoding.getByteCount(bodyDoc));
		StreamWriter sw = new StreamWriter(request.getStream());
		try
		{
			sw.write(bodyDoc);
		}
		finally
		{
			if (sw != null)
			{
				sw.dispose();
			}
		}
		return request.openSession();
	}

	private ExchangeFolderInfoCollection listFolders(String parentFolderUri, String FolderName)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		String queryDiscoverFolders = StringHelper.concat(new String[]{});
		String queryNamedFolders = StringHelper.concat(new String[]{});
		String encodedFolderUri = TextEscaper.escape(parentFolderUri);
		String queryString = StringHelper.isNullOrEmpty(FolderName) ? 
				StringHelper.format(queryDiscoverFolders, new Object[]{encodedFolderUri}) 
				: StringHelper.format(queryNamedFolders, new Object[]{encodedFolderUri, FolderName});
		ResponseMessage[] msg = listItemsInFolder(encodedFolderUri, queryString, -1);
		ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
		if (msg != null && msg.length > 0) 
		{
			for (ResponseMessage m : msg) 
			{
				if (m != null && m.getEntries() != null && m.getEntries().length > 0) 
				{
					ExchangeFolderInfo father = new ExchangeFolderInfo();
					fillFolderInfoFromGroups(father, (FolderGroup[]) m.getEntries());
					folders.addItem(father);
				}
			}
		}
		return folders;
	}
	
	private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int backupOption)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (folders.size() == 0)
		{
			return;
		}

		Iterator enumerator = folders.iterator();
		while (enumerator.hasNext())
		{
			backupFolder((ExchangeFolderInfo) enumerator.next(), storage, null, backupOption);
		}
	}
	
	private void backupFolder(ExchangeFolderInfo eFolder, PersonalStorage storage, FolderInfo backupFolder, int backupOption)
	{
		if (eFolder == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (storage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		StringCollection splits = new StringCollection();
		FolderInfo workingFolder;
		if (backupFolder == null)
		{
			splits.addItem(eFolder.getDisplayName());
			ExchangeFolderInfo retFolder = eFolder;
			while (!StringHelper.isNullOrEmpty(retFolder.getParentUri()))
			{
				retFolder = getFolderInfo(retFolder.getParentUri());
				if (!StringHelper.isNullOrEmpty(retFolder.getParentUri()))
				{
					splits.addItem(retFolder.getDisplayName());
				}
			}

			workingFolder = storage.getRootFolder();
			for (int i = splits.size() - 1; i >= 0; i--)
			{
				FolderInfo newFolder = workingFolder.getSubFolder(splits.get_Item(i));
				if (newFolder == null)
				{
					newFolder = workingFolder.addSubFolder(splits.get_Item(i));
				}
				workingFolder = newFolder;
			}
		}
		else
		{
			workingFolder = backupFolder.getSubFolder(eFolder.getDisplayName());
			if (workingFolder == null)
			{
				workingFolder = backupFolder.addSubFolder(eFolder.getDisplayName());
			}
		}

		Iterator messageEnu = listMessages(eFolder.getUri()).iterator();
		while (messageEnu.hasNext())
		{
			ExchangeMessageInfo messageInfo = (ExchangeMessageInfo) messageEnu.next(); 
			MailMessage msg = fetchMessage(messageInfo.getUniqueUri());
			MapiMessage mapi = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat());
			workingFolder.addMessage(mapi);
		}

		if ((backupOption & 0x01) == 0x01)
		{
			Iterator folderEnu = listSubFolders(eFolder.getUri()).iterator();
			while (folderEnu.hasNext())
			{
				backupFolder((ExchangeFolderInfo) folderEnu.next(), storage, workingFolder, backupOption);
			}
		}
	}

	private void backupSubFolder(PersonalStorage pst, FolderInfo eFolder, String parentUri, int backupOption)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (eFolder == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderInfo[] outFolder = new ExchangeFolderInfo[] {null};
		boolean missing = !folderExists(parentUri, eFolder.getDisplayName(), outFolder);
		ExchangeFolderInfo aFolder = outFolder[0];
		if (missing)
		{
			createFolder(parentUri, eFolder.getDisplayName());
			outFolder[0] = aFolder;
			folderExists(parentUri, eFolder.getDisplayName(), outFolder);
			aFolder = outFolder[0];
		}
		backupFolderContents(pst, eFolder, aFolder, backupOption, true);
	}
	
	private void backupFolderContents(PersonalStorage pst, FolderInfo eFolder, ExchangeFolderInfo aFolder, int backupOption, boolean backupstore)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (eFolder == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FolderInfoCollection eFolders = eFolder.getSubFolders();

		// remove mailbox folders that are not present in the storage
		if ((backupOption & 0x02) == 0x02)
		{
			deleteMissingFolders(eFolders, listSubFolders(aFolder.getUri()));
		}

		if (backupstore || (backupOption & 0x01) == 0x01)
		{
			Iterator folderEnumerator = eFolders.iterator();
			while (folderEnumerator.hasNext())
			{
				backupSubFolder(pst, (FolderInfo) folderEnumerator.next(), aFolder.getUri(), backupOption);
			}
		}

		Iterable messages = eFolder.getContents();
		Iterable roots = listMessages(aFolder.getUri());

		for (MessageInfo messageInfo : (Iterable<MessageInfo>) messages)
		{
			boolean exists = false;
			MapiMessage msg = pst.extractMessage(messageInfo);

			for (ExchangeMessageInfo eInfo : (Iterable<ExchangeMessageInfo>) roots)
			{
				if ((eInfo.getSubject() == null && msg.getSubject() == null
						|| eInfo.getSubject() != null && StringHelper.stringEquals(eInfo.getSubject(), msg.getSubject()))
						&& (DateTime.op_Equality(eInfo.getDateTime().toUniversalTime(), msg.getClientSubmitDateTime().toUniversalTime())
						|| DateTime.op_Equality(eInfo.getDateTime(), DateTime.MinValue)))
				{
					exists = true;
					break;
				}
			}
			// the message doesn't exist on the server, so it is added
			if (!exists)
			{
				appendMessage(aFolder.getUri(), HandlerRegistry.getInstance().getHandler(msg.getMessageClass()).convert(msg));
			}
		}
		if ((backupOption & 0x04) == 0x04)
		{
			for (ExchangeMessageInfo eInfo : (Iterable<ExchangeMessageInfo>) roots)
			{
				boolean exists = false;
				for (MessageInfo messageInfo : (Iterable<MessageInfo>) messages)
				{
					MapiMessage msg = pst.extractMessage(messageInfo);
					if ((eInfo.getSubject() == null && msg.getSubject() == null
							|| eInfo.getSubject() != null && StringHelper.stringEquals(eInfo.getSubject(), msg.getSubject()))
							&& (DateTime.op_Equality(eInfo.getDateTime().toUniversalTime(), msg.getClientSubmitDateTime().toUniversalTime())
							|| DateTime.op_Equality(eInfo.getDateTime(), DateTime.MinValue)))
					{
						exists = true;
						break;
					}
				}

				if (!exists)
				{
					deleteMessage(eInfo.getUniqueUri());
				}
			}
		}
	}
	
	private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo eFolder, int backupOption)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		StringCollection splits = new StringCollection();
		splits.addItem(eFolder.getDisplayName());
		ExchangeFolderInfo retFolder = eFolder;
		while (!StringHelper.isNullOrEmpty(retFolder.getParentUri()))
		{
			retFolder = getFolderInfo(retFolder.getParentUri());
			if (!StringHelper.isNullOrEmpty(retFolder.getParentUri()))
			{
				splits.addItem(retFolder.getDisplayName());
			}
		}
		FolderInfo workingFolder = pst.getRootFolder();

		for (int i = splits.size() - 1; i >= 0; i--)
		{
			workingFolder = workingFolder.getSubFolder(splits.get_Item(i));
			if (workingFolder == null)
			{
				return;
			}
		}
		backupFolderContents(pst, workingFolder, eFolder, backupOption, false);
	}
	
	private void deleteMissingFolders(FolderInfoCollection eFolders, ExchangeFolderInfoCollection subFolders)
	{
		for (ExchangeFolderInfo exceFolder : subFolders)
		{
			boolean exists = false;
			for (FolderInfo bFolder : eFolders)
			{
				if (StringHelper.stringEquals(exceFolder.getDisplayName(), bFolder.getDisplayName()))
				{
					exists = true;
					break;
				}
			}
			if (!exists)
			{
				deleteFolder(exceFolder.getUri());
			}
		}
	}
	
	/// <summary>
	/// Creates the specified contact on the server. 
	/// </summary>
	/// <param name="contact">The contact to create.</param>
	/// <return>The Uri of the created contact.</return>
	@Deprecated
	public final String createContact(MapiContact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		try
		{
			contact.setWebDavId(StringHelper.concat(new String[]{getMailboxInfo().getContactsUri(), "/", PropertyGuid.newGuid().toString()}));
            
			NetworkConnection req = createRequestFor(StringDecoder.decode(new byte[]{}), contact.getWebDavId());
			MemoryStream writer = new MemoryStream();
			contact.writeTo(writer, 1);
			byte[] bodyInBytes = writer.toArray();
			req.getSession().addHeader(StringDecoder.decode(new byte[]{}), "");
			req.setMethod(StringDecoder.decode(new byte[]{}));
			req.setContentLength((long) bodyInBytes.length);
			Stream streamToWriteBytes = req.getStream();
			try
			{
				streamToWriteBytes.write(bodyInBytes, 0, bodyInBytes.length);
			}
			finally
			{
				if (streamToWriteBytes != null)
				{
					streamToWriteBytes.dispose();
				}
			}
			ConnectionHandle h = req.openSession();
			try
			{
				if (h.getStatusCode() != 201 && h.getStatusCode() != 207)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{h.getReason()}));
				}
			}
			finally
			{
				if (h != null)
				{
					h.dispose();
				}
			}
			return contact.getWebDavId();
		}
		catch (ExchangeException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
		}
	}

	/// <summary>
	/// Creates the specified contact on the server. 
	/// </summary>
	/// <param name="contact">The new contact.</param>
	/// <return>The Uri of the created contact.</return>
	public final String createContact(Contact contact)
	{

		if (contact == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		try
		{
			contact.getId().setWebDavId(StringHelper.concat(new String[]{getMailboxInfo().getContactsUri(), "/", PropertyGuid.newGuid().toString()}));

			NetworkConnection req = createRequestFor(StringDecoder.decode(new byte[]{}), contact.getId().getWebDavId());
			MemoryStream writer = new MemoryStream();
			contact.writeTo(writer, 1);
			byte[] bodyInBytes = writer.toArray();
			req.getSession().addHeader(StringDecoder.decode(new byte[]{}), "");
			req.setMethod(StringDecoder.decode(new byte[]{}));
			req.setContentLength((long) bodyInBytes.length);
			Stream streamToWriteBytes = req.getStream();
			try
			{
				streamToWriteBytes.write(bodyInBytes, 0, bodyInBytes.length);
			}
			finally
			{
				if (streamToWriteBytes != null)
				{
					streamToWriteBytes.dispose();
				}
			}
			ConnectionHandle h = req.openSession();
			try
			{
				if (h.getStatusCode() != 201 && h.getStatusCode() != 207)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{h.getReason()}));
				}
			}
			finally
			{
				if (h != null)
				{
					h.dispose();
				}
			}
			return contact.getId().getWebDavId();
		}
		catch (ExchangeException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}), ex);
		}
	}
	
	/**
	* Deletes the specified contact from the mailbox.
	* 
	* @param contact The contact to delete.
	*/
	public final void deleteContact(Contact contact)
	{
		if (contact.getId() == null || StringHelper.isNullOrEmpty(contact.getId().getWebDavId()))
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));
		}
		deleteContact ( contact.getId().getWebDavId() );
	}

	/// <summary>
	/// Deletes the specified contact from the mailbox.
	/// </summary>
	/// <param name="contact">The contact to delete.</param>
	public final void deleteContact(MapiContact contact )
	{
		if (StringHelper.isNullOrEmpty(contact.getWebDavId()))
		{
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));
		}
		deleteContact(contact.getWebDavId());
	}	
	
	/**
	* Deletes the contact with the specified id from the mailbox.
	* 
	* @param id The Uri of the contact to delete.
	*/
	public final void deleteContact(String id)
	{
		if (id == null) {
			throw new AsposeArgumentNullException("");
		}

		if (id.length() == 0) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ConnectionHandle h = null;
		String uri = TextEscaper.escape(id);
		try {
			h = createRequestFor(StringDecoder.decode(new byte[]{}), uri).openSession();
			if (h.getStatusCode() != 204 && h.getStatusCode() != 200
					&& h.getStatusCode() != 202) 
			{ 
				throw new ExchangeException(StringHelper.concat(new String[]{}));
			}
		} catch (ExchangeException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new ExchangeException(ex.getMessage(), ex);
		} finally {
			if (h != null) {
				h.finish();
			}
		}		
	}

	/// <summary>
	/// Gets list of contacts from folder on a Microsoft Exchange server.
	/// </summary>
	/// <param name="folderUri">The folder to list the contacts of.</param>
	/// <return>The array of Contact objects.</return>
	public final Contact[] getContacts(String folderUri)
	{
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (folderUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ConnectionHandle h = sendPropertyRequest(folderUri);
		try
		{
			Iterable<Iterable<MailAddressEntry>> groups = readContactGroups(h.getBody());
			List<Contact> array = new List<Contact>();
			Iterator<Iterable<MailAddressEntry>> groupsIterator = groups.iterator();
			while(groupsIterator.hasNext())
			{
				Iterable<MailAddressEntry> group = groupsIterator.next();
				try
				{
					array.addItem(new ContactSource(group, 0).toContact());
				}
				catch (InvalidOperationException iex)
				{
					// entries that are not contacts are skipped
				}
			}
			return (Contact[]) array.toArray(new Contact[0]);
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
	}
	
	/// <summary>
	/// Gets the list of MapiContacts from folder on a Microsoft Exchange server.
	/// </summary>
	/// <param name="folderUri">The folder to list the contacts of.</param>
	/// <return>The array of MapiContact objects.</return>
	public final MapiContact[] listContacts(String folderUri)
	{
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (folderUri.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ConnectionHandle h = sendPropertyRequest(folderUri);
		try
		{
			Iterable<Iterable<MailAddressEntry>> groups = readContactGroups(h.getBody());
			List<MapiContact> array = new List<MapiContact>();
			Iterator<Iterable<MailAddressEntry>> groupsIterator = groups.iterator();
			while(groupsIterator.hasNext())
			{
				Iterable<MailAddressEntry> group = groupsIterator.next();
				try
				{
					array.addItem(new ContactSource(group, 0).toMapiContact());
				}
				catch (InvalidOperationException iex)
				{
					// entries that are not contacts are skipped
				}
			}
			return (MapiContact[]) array.toArray(new MapiContact[0]);
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
	}
	
	private static Iterable<Iterable<MailAddressEntry>> readContactGroups(Stream stream)
	{
		ResponseReader reader = new ResponseReader(stream);
		try
		{
			reader.skipToDepth(2);
			List<Iterable<MailAddressEntry>> array = new List<Iterable<MailAddressEntry>>();
			List<MailAddressEntry> group = new List<MailAddressEntry>();

			while(reader.next())
			{
				if (StringDecoder.decode(new byte[]{}).equals(reader.getName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespace()))
				{
					int depth = reader.getDepth() + 1;
					if (reader.next())
					{
						while (reader.getDepth() == depth)
						{
							MailAddressEntry node = new MailAddressEntry();
							node.setDisplayName(reader.getName());
							node.setAddress(reader.getNamespace());
							node.setType(reader.getValue());
							Metered.trackBytes(StringEncoder.getUtf8().getByteCount(node.toString()));

							group.addItem(node);
						}
					}
				}
				if (StringDecoder.decode(new byte[]{}).equals(reader.getName()) && StringDecoder.decode(new byte[]{}).equals(reader.getNamespace())
						&& group.size() > 0)
				{
					array.addItem(group);

					group = new List<MailAddressEntry>();
				}
			}
			if (group.size() > 0)
			{
				array.addItem(group);
			}
			return array;		
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}
	
	/**
	 * Returns a list of MapiContacts for the specified unresolved entry.
	 * 
	 * @param unresolvedEntry Unresolved entry of mailbox.
	 * @return The array of MapiContact objects.
	 */
	@Deprecated
	public final MapiContactCollection resolveContact(String unresolvedEntry)
	{
		List<SlotRecord> list = new List<SlotRecord>();
		fetchContacts(unresolvedEntry, list);

		MapiContactCollection collection = new MapiContactCollection();
		Iterator<SlotRecord> iterator = list.iterator();
		while(iterator.hasNext())
		{
			SlotRecord record = iterator.next();
			collection.addItem(new ContactSource(record).toMapiContact());
		}
		return collection;
	}
	
	/// <summary>
	/// Returns a list of Contacts for the specified unresolved entry.
	/// </summary>
	/// <param name="unresolvedEntry">Unresolved entry of mailbox.</param>
	/// <return>The array of Contact objects.</return>
	public final Contact[] resolveContacts(String unresolvedEntry)
	{
		List<SlotRecord> list = new List<SlotRecord>();
		fetchContacts(unresolvedEntry, list);

		List<Contact> contacts = new List<Contact>();
		Iterator<SlotRecord> iterator = list.iterator();
		while(iterator.hasNext())
		{
			SlotRecord record = iterator.next();
			contacts.addItem(new ContactSource(record).toContact());
		}
		return (Contact[]) contacts.toArray(new Contact[0]);
	}

	private void fetchContacts(String input, List<SlotRecord> searchResults)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}

		if (searchResults == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MailboxUri emailUri = new MailboxUri(getMailboxUri());
		TextBuilder requestBaseBuilder = new TextBuilder();
		requestBaseBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{emailUri.getHost(), emailUri.getPath()});
		if (!emailUri.isDefaultPort())
		{
			requestBaseBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Bits.toStringInt(emailUri.getPort())});
		}
		requestBaseBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[0]);
		String requestBase = requestBaseBuilder.toString();

		request = createRequestFor(
				StringDecoder.decode(new byte[]{}),
				StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{requestBase, input}));
		ConnectionHandle h = request.openSession();
		try
		{
			ResponseReader reader = new ResponseReader(h.getBody());
			try
			{
				while (reader.next()) {
					if (StringHelper.equalsIgnoreCase(reader.getName(), StringDecoder.decode(new byte[]{}), (short) 5)) {
						int depth = reader.getDepth();
						while (reader.next()
								&& reader.getDepth() > depth) {
							if (StringHelper.equalsIgnoreCase(reader.getName(), StringDecoder.decode(new byte[]{}), (short) 5)) {
								SlotRecord result = new SlotRecord();
								int indicesDepth = reader.getDepth();
								while (reader.next()
										&& reader.getDepth() > indicesDepth) {
									switch (keywordTable.lookup(StringHelper.toLowerCase(reader.getName())))
									{
									case 28:
										result.setSlot1(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot1()));
										continue;

									case 29:
										result.setSlot2(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot2()));
										continue;

									case 30:
										result.setSlot3(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot3()));
										continue;

									case 31:
										result.setSlot6(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot6()));
										continue;

									case 32:
										result.setSlot5(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot5()));
										continue;

									case 33:
										result.setSlot4(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot4()));
										continue;
										
									case 34:
										result.setSlot7(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot7()));
										continue;
										
									case 35:
										result.setSlot8(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot8()));
										continue;
										
									case 36:
										result.setSlot9(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot9()));
										continue;
										
									case 37:
										result.setSlot10(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot10()));
										continue;
										
									case 38:
										result.setSlot11(reader.getText());
										Metered.trackBytes(StringEncoder.getUtf8().getByteCount(result.getSlot11()));
										continue;

									default:
										continue;
									}
								}
								searchResults.addItem(result);
							}
						}
					}
				}
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
	}
	
	/**
	 * Gets all mailboxes compiled from all unresolved contacts.
	 * 
	 * @return The array of MapiContact objects.
	 */
	public final MapiContactCollection listMailboxes() {
		MapiContactCollection contacts = new MapiContactCollection();
		List<SlotRecord> searchResults = new List<SlotRecord>();
		for (char c = 'a'; c <= 'z'; c++) {
			fetchContacts(CharHelper.charToString(c), searchResults);
		}
		Iterator<SlotRecord> iterator = searchResults.iterator();
		while (iterator.hasNext()) {
			SlotRecord result = iterator.next();
			contacts.addItem(new ContactSource(result).toMapiContact());
		}

		return contacts;
	}	
	
	/// <summary>
	/// Gets all mailboxes compiled from all unresolved contacts.
	/// </summary>
	/// <returns>The array of Contact objects.</returns>
	public final Contact[] getMailboxes() {
		List<Contact> contacts = new List<Contact>();
		List<SlotRecord> searchResults = new List<SlotRecord>();
		for (char c = 'a'; c <= 'z'; c++) {
			fetchContacts(CharHelper.charToString(c), searchResults);
		}
		Iterator<SlotRecord> iterator = searchResults.iterator();
		while (iterator.hasNext()) {
			SlotRecord result = iterator.next();
			contacts.addItem(new ContactSource(result).toContact());
		}

		return (Contact[]) contacts.toArray(new Contact[0]);
	}	
	
	
	/**
	 * Lists the sub-folders of a folder on a Microsoft Exchange server.
	 * 
	 * @param parentFolder The folder reference to list the contents of.
	 * @return The array of folder references.
	 */
	public final ExchangeFolderInfoCollection listSubFolders( ExchangeFolderInfo parentFolder)
	{
		return listSubFolders(parentFolder.getUri());
	}

	/**
	 * Lists messages in the specified folder on a Microsoft Exchange server.
	 * 
	 * @param folder The folder to search for the messages.
	 * @return The array of message references.
	 */
	public final ExchangeMessageInfoCollection listMessages( String folder)
	{
		return listMessagesByOption(folder, 0);
	}
	
	/**
	 * Lists messages in specified folder on a Microsoft Exchange server. 
	 *
	 * @param folder The folder to search for the messages.
	 * @param maxNumberOfMessages The maximum number of messages to return in the result.
	 * @return The array of message references.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Lists messages in specified folder on a Microsoft Exchange server. 
	 *
	 * @param folder The folder to search for the messages.
	 * @param maxNumberOfMessages The maximum number of messages to return in the result.  Pass -1 to have no maximum.
	 * @return The array of messages found.
	 */
	public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Returns a value indicating whether the specified folder exists.  
	 * 
	 * @param parentFolderUri The reference of the parent folder where the folder to inspect is placed.
	 * @param folderName The name of the folder to inspect.
	 * @return True if the specified folder exists.
	 */
	public final boolean folderExists( String parentFolderUri,  String folderName)
	{
		return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] {null});
	}
	
	private static final KeywordSet keywordTable = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "",
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "=",
			StringDecoder.decode(new byte[]{}), "!=", "<", ">=", "", "", "",
			"", "", "", "", "", "", "", "");
}
