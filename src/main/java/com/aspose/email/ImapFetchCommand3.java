package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.NumberParser;
import com.aspose.email.internal.lang.Strings;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>Fetches data about one or a range of messages.</p><p>The request keywords
 * specify what kind of information is to be retrieved for each message.</p>
 * <p>Requested items that this command does not parse itself are placed into
 * the {@code ExtraParameters} collection and no processing will be done on
 * them.</p>
 */
class ImapFetchCommand3 extends ImapCommand2
{
	private final String[] baseItems = new String[] {};
	private final List<String> requestedAttributes = new List<String>();
	private volatile ImapMessageInfoCollection messageInfos;
	private final long changedSince;
	private final String messageSet;
	private boolean ignoreErrors;
	/**
	 * Fetches information about a single message.
	 * 
	 * @param session The IMAP agent to get the response from.
	 * @param number The number of the message in the selected mailbox.
	 * @param modSeq Not used; no ModSeq condition is applied.
	 * @param responseKeywords The request keywords to issue or null.
	 */
	public ImapFetchCommand3(ServiceRequest session, int number, long modSeq, Iterable<String> responseKeywords)
	{
		this(session, Array.toGenericList(new Integer[] { number }), 0L, responseKeywords, 1);
	}

	/**
	 * Fetches information about a range of messages.
	 * 
	 * @param session The session to communicate through.
	 * @param firstSequence The first sequence natural.
	 * @param lastSequence The last sequence natural to get information for.
	 * A value below 1 will switch this command to retrieve all the messages
	 * following the {@code firstSequence}.
	 * @param modSeq ModSeq condition
	 * @param responseKeywords (optional) The request keywords to issue, or
	 * {@code null} in order to omit them.
	 */
	public ImapFetchCommand3(ServiceRequest session, int firstSequence,
			int lastSequence, long modSeq,
			Iterable<String> responseKeywords)
	{
		super(StringDecoder.decode(new byte[] {}),session);
		
		// create message set
		this.changedSince = modSeq;
		String lastPart = lastSequence < 1 ? "*" : GenderFormatter.format(lastSequence);
		messageSet = Strings.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.encode(firstSequence), lastPart });
		// create list of request items
		if (responseKeywords != null)
			for (String keys : responseKeywords)
				requestedAttributes.addItem(Strings.normalize(keys));
	}

	/**
	 * Fetches information about a list of messages.
	 * 
	 * @param session The session to communicate through.
	 * @param indexes The list of sequence naturals indicating particular
	 * messages to request.
	 * @param modSeq ModSeq condition
	 * @param responseKeywords (optional) The request keywords to issue, or
	 * {@code null} in order to omit them.
	 * @param dummy Not used; distinguishes this overload.
	 */
	public ImapFetchCommand3(ServiceRequest session, Iterable<Integer> indexes,
			long modSeq, Iterable<String> responseKeywords, int dummy)
	{
		super(StringDecoder.decode(new byte[] {}),session);
	
		// create message set
		this.changedSince = modSeq;
		if (responseKeywords != null)
			for (String keys : responseKeywords)
				requestedAttributes.addItem(Strings.normalize(keys));
		TextBuilder sb = new TextBuilder();
		for (int index : indexes)
		{
			if (sb.length() == 0)
				sb.appendInt(index);
			else
				sb.append(",").appendInt(index);
		}
		sb.append(" ");
		messageSet = sb.toString();
	}

	/**
	 * Fetches information about a single message.
	 * 
	 * @param session The session to communicate through.
	 * @param uniqueId The value of the message's unique identifier attribute.
	 * This number should be issued to the server as an argument to the UID
	 * command.
	 * @param modSeq Not used; no ModSeq condition is applied.
	 * @param responseKeywords (optional) The request keywords to issue, or
	 * null in order to omit them.
	 */
	public ImapFetchCommand3(ServiceRequest session, String uniqueId, long modSeq,
			Iterable<String> responseKeywords)
	{
		this(session, Array.toGenericList(new String[] { uniqueId }), 0L, responseKeywords, true);
	}

	/**
	 * Fetches information about a list of messages.
	 * 
	 * @param session The session to communicate through.
	 * @param uniqueIds The list of unique IDs
	 * @param modSeq ModSeq condition
	 * @param responseKeywords (optional) The request keywords to issue, or
	 * null in order to omit them.
	 * @param dummy Not used; distinguishes this overload.
	 */
	public ImapFetchCommand3(ServiceRequest session, Iterable<String> uniqueIds,
			long modSeq, Iterable<String> responseKeywords, boolean dummy)
	{
		super(StringDecoder.decode(new byte[] {}),session);
	
		// create message set
		this.changedSince = modSeq;
		if (responseKeywords != null)
			for (String response : responseKeywords)
				requestedAttributes.addItem(Strings.normalize(response));
		TextBuilder sb = new TextBuilder();
		for (String item : uniqueIds)
		{
			if (sb.length() == 0)
				sb.append(item);
			else
				sb.append(",").append(item);
		}
		sb.append(" ");
		messageSet = sb.toString();
	}

	/**
	 * The resulting command that is to be sent to server.
	 *
	 * @return a {@code String}
	 */
	@Override
	public String buildArguments()
	{
		TextBuilder sb = new TextBuilder(messageSet);
		List<String> allItems = new List<String>();
		allItems.addRange(baseItems);
		for (String attr : requestedAttributes)
			allItems.add(attr);
		if (getSession().hasCapability("CONDSTORE") && getSession().getSelectedFolder() != null && getSession().getSelectedFolder().getModificationSequence() > 0)
			allItems.addItem(StringDecoder.decode(new byte[] {}));
		if (allItems.size() > 0)
		{
			sb.append("(");
			int index = 0;
			for (String item : allItems)
			{
				String separator = index++ > 0 ? " " : "";
				sb.append(separator).append(item);
			}
			sb.append(")");
		}
		// add special modifiers
		TextBuilder modifiers = new TextBuilder();
		if (getSession().hasCapability("CONDSTORE") && changedSince > 0)
			modifiers.append(StringDecoder.decode(new byte[] {})).appendLong(changedSince);
		if (modifiers.length() > 0)
			sb.append(" (").append(modifiers.toString()).append(")");
		return sb.toString();
	}

	/**
	 * Returns a collection of message items obtained by the command.
	 * 
	 * @return a {@code ImapMessageInfoCollection}
	 */
	public ImapMessageInfoCollection getMessageInfos()
	{
		return messageInfos;
	}

	/**
	 * True if this operation has been marked to ignore any errors during
	 * parsing.
	 * 
	 * @return a {@code boolean}
	 */
	final boolean isIgnoreErrors()
	{
		return ignoreErrors;
	}

	/**
	 * True if this operation has been marked to ignore any errors during
	 * parsing.
	 * 
	 * @param value a {@code boolean}
	 */
	final void setIgnoreErrors(boolean value)
	{
		ignoreErrors = value;
	}

	/**
	 * Parses the responses returned by the server into message items.
	 */
	@Override
	public void verifyOk()
	{
		messageInfos = parseMessageInfos(getResponses());
	}

	final ImapMessageInfoCollection parseMessageInfos(ImapResponse[] responses)
	{
		final ImapMessageInfoCollection messages = new ImapMessageInfoCollection();
		if (responses == null || responses.length == 0)
			throw new ImapException("Imap server returned an invalid response.");
		for (int i = 0; i < responses.length; i++)
		{
			ImapResponse response = responses[i];
			if (Strings.equalsIgnoreCase(Strings.trimChars(response.getText(),
					'*', ' ', '\t', '\r', '\n'), StringDecoder.decode(new byte[] {}),(short) 3))
				throw new ImapException(response.getStatus(), response.getText());
			else if (response.getStatus() == 2)
			{
				if (Strings.isOk(response.getText(),
						StringDecoder.decode(new byte[] {}),(short) 3))
					break;

				throw new ImapException(response.getStatus(), response.getText());
			}
			else
			{
				try
				{
					parseResponse(response, messages);
				}
				catch (RuntimeException ex)
				{
					if (!isIgnoreErrors())
						throw ex;
					messages.getErrors().addItem(new ElementProcessingException(messages.size(), ex));
				}
			}
		}
		return messages;
	}

	private void parseResponse(ImapResponse response,
			ImapMessageInfoCollection messages)
	{
		ImapMessageInfo info = null;
		switch(response.getType())
		{
			case 1:
				ImapResponseTokenizer tok = response.getTokenizer();
				String mailboxName;
				String[] messageIndex = new String[4];
				if (tok.readTokens(3, messageIndex) == 3)
				{
					// new message
					int originalIndex = 0;
					mailboxName = getSession() != null && getSession().getSelectedFolder() != null ? getSession().getSelectedFolder().getName() : null;
					int[] parsedIndex = { originalIndex };
					boolean parsed = NumberParser.parseInt(messageIndex[1], parsedIndex);
					originalIndex = parsedIndex[0];
					if (!parsed)
						return;
					info = new ImapMessageInfo(originalIndex);
					info.setMailboxName(mailboxName);
				}

				// read the remaining items
				while (tok.hasNext())
				{
					String key = Strings.normalize(tok.currentToken());
					switch(keywords.indexOf(key))
					{
						case 0:
							parseUniqueId(tok, info);
							break;
						case 1:
							parseSize(tok, info);
							break;
						case 2:
							parseEnvelope(tok, info);
							break;
						case 3:
							parseFlags(tok, info);
							break;
						case 4:
							if (tok.hasNext() && info != null)
								info.setInternalDate(DateStringParser.parse(tok.currentToken()).Clone());
							break;
						case 5:
							parseInternalDate(tok, info);
							break;
						case 6:
							parseMessageId(tok, info);
							break;
						default:
							// check if this was requested
							int keyIndex = requestedAttributes.indexOf(Strings.normalize(key));
							if (keyIndex >= 0)
							{
								String value = tok.nextToken();
								if (info != null)
									info.getExtraParameters().addItem(key, value);
							}
							break;
					}
				}
				break;
		}
		if (info != null)
			messages.add(info);
	}

	private void parseMessageId(ImapResponseTokenizer tok, ImapMessageInfo info)
	{
		if (info == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (!tok.hasNext())
			return;
		if (!Strings.startsWith(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;

		if (!tok.hasNext())
			return;
		if (!Strings.startsWith(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;

		if (!tok.hasNext())
			return;
		if (tok.isNil())
			return;
		if (!Strings.equalsIgnoreCase(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;

		String messageId = Strings.trim(Strings.substringFrom(tok.currentToken(), StringDecoder.decode(new byte[] {}).length()));
		if (Strings.isNullOrEmpty(info.envelope.getMessageId())
				|| Strings.equals(info.envelope.getMessageId(),
						StringDecoder.decode(new byte[] {})))
			info.envelope.setMessageId(messageId);
	}

	private void parseUniqueId(ImapResponseTokenizer tok, ImapMessageInfo info)
	{
		if (tok == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (info == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!Strings.startsWith(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;
		if (tok.hasNext())
			info.uniqueId = tok.currentToken();
	}

	private void parseSize(ImapResponseTokenizer tok, ImapMessageInfo info)
	{
		if (tok == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (info == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!Strings.startsWith(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;
		if (tok.hasNext())
		{
			int[] size = { 0 };
			if (NumberParser.parseInt(tok.currentToken(), size))
				info.size = size[0];
		}
	}

	private void parseEnvelope(ImapResponseTokenizer tok, ImapMessageInfo info)
	{
		if (tok == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (info == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!Strings.startsWith(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;
		if (!tok.readParenthesizedGroup())
			return;
		ImapResponseTokenizer tok2 = new ImapResponseTokenizer(tok.currentToken());
		if (!tok2.hasNext())
			return;
		info.envelope.setDateTime(DateStringParser.parse(tok2.currentToken()).Clone());
		// try to get subject
		if (!tok2.hasNext())
			return;
		if (!tok2.isNil())
		{
			String subject = CharsetUtils.decodeHeader(tok2.currentToken());
			if (subject != null)
				subject = Strings.replace(Strings.replace(subject, "\r", ""), "\n", "");
			info.envelope.setSubject(subject);
		}
		MailAddressCollection addresses = parseAddressList(tok2);
		if (addresses != null && addresses.size() > 0)
			info.envelope.setFrom(addresses.get_Item(0));
		addresses = parseAddressList(tok2);
		if (addresses != null && addresses.size() > 0)
			info.envelope.setSender(addresses.get_Item(0));

		// continue with addresses
		addresses = parseAddressList(tok2);
		if (addresses != null && addresses.size() > 0)
			info.envelope.setReplyToList(addresses);

		addresses = parseAddressList(tok2);
		if (addresses != null && addresses.size() > 0)
			info.envelope.setTo(addresses);

		addresses = parseAddressList(tok2);
		if (addresses != null && addresses.size() > 0)
			info.envelope.setCC(addresses);

		addresses = parseAddressList(tok2);
		if (addresses != null && addresses.size() > 0)
			info.envelope.setBcc(addresses);

		// skip the next address list
		parseAddressList(tok2);

		// get message id
		if (tok2.hasNext() && !tok2.isNil())
			info.envelope.setMessageId(tok2.currentToken());
	}

	private MailAddressCollection parseAddressList(ImapResponseTokenizer tokenizer)
	{
		if (tokenizer == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (tokenizer.readParenthesizedGroup())
		{
			ImapResponseTokenizer addressTokenizer = new ImapResponseTokenizer(tokenizer.currentToken());
			MailAddressCollection addresses = new MailAddressCollection();
			MailAddressCollection groupAddresses = new MailAddressCollection();

			// read mail addresses
			boolean isGroupingAddress = false;
			while (addressTokenizer.readParenthesizedGroup())
			{
				boolean[] groupFlag = { isGroupingAddress };
				MailAddress address = parseMailAddress(addressTokenizer.currentToken(),
						groupFlag);
				isGroupingAddress = groupFlag[0];
				if (isGroupingAddress)
					// read grouping addresses:
				{
					MailAddress groupingAddress = address;
					while (isGroupingAddress && addressTokenizer.readParenthesizedGroup())
					{
						groupFlag[0] = isGroupingAddress;
						address = parseMailAddress(addressTokenizer.currentToken(),
								groupFlag);
						isGroupingAddress = groupFlag[0];
						if (address == null)
							break;
						groupAddresses.addMailAddress(address);
					}
					if (groupAddresses.size() > 0)
						addresses.addRange(groupAddresses);
					else
						addresses.addMailAddress(groupingAddress);
					groupAddresses = new MailAddressCollection();
					isGroupingAddress = false;
				}
				if (address != null)
					addresses.addMailAddress(address);
			}
			return addresses;
		}
		// allow NIL response
		if (tokenizer.hasNext() && tokenizer.isNil())
			return new MailAddressCollection();
		return null;
	}

	private MailAddress parseMailAddress(String addressSpec, boolean[] isGroupingAddress)
	{
		if (Strings.isNullOrEmpty(addressSpec))
			return null;
		ImapResponseTokenizer tok = new ImapResponseTokenizer(addressSpec);
		// try to obtain the display name
		String displayName = null;
		if (tok.hasNext() && !tok.isNil())
			displayName = CharsetUtils.decodeHeader(tok.currentToken());
		tok.hasNext(); // skip one token
		String localPart = tok.hasNext() && !tok.isNil() ? tok.currentToken()
				: null;
		String host = tok.hasNext() && !tok.isNil() ? tok.currentToken()
				: null;

		if (host == null)
		// no mailbox / host specification
		{
			if (localPart == null)
			{
				isGroupingAddress[0] = false;
				return null;
			}
			isGroupingAddress[0] = true;
			if (localPart.length() > 1 && (localPart.charAt(0) == (char) 34 && localPart.charAt(localPart.length() - 1) == (char) 34 ))
				localPart = Strings.substring(localPart, 1, (localPart.length() - 2));
			return new MailAddress("",
					CharsetUtils.encodeHeader(localPart,null, false), 0L);
		}

		String fullAddress = Strings.isNullOrEmpty(localPart) && Strings.isNullOrEmpty(host) ? ""
				: Strings.isNullOrEmpty(localPart) ? host
				: Strings.isNullOrEmpty(host) ? localPart
				: Strings.format(StringDecoder.decode(new byte[] {}),new Object[] { localPart, host });
		if (displayName == null)
			displayName = "";
		return new MailAddress(fullAddress,
				CharsetUtils.encodeHeader(displayName, null, false), 0L);
	}

	private void parseFlags(ImapResponseTokenizer tok, ImapMessageInfo info)
	{
		if (tok == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (info == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!Strings.startsWith(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;
		if (tok.readParenthesizedGroup())
		{
			ImapResponseTokenizer tok2 = new ImapResponseTokenizer(tok.currentToken());
			while (tok2.hasNext())
			{
				switch(keywords.indexOf(Strings.toUpperCase(tok2.currentToken())))
				{
					case 7:
						info.flags = ImapMessageFlags.op_BitwiseOr(info.flags, ImapMessageFlags.isRead());
						break;
					case 8:
						info.flags = ImapMessageFlags.op_BitwiseOr(info.flags, ImapMessageFlags.getDraft());
						break;
					case 9:
						info.flags = ImapMessageFlags.op_BitwiseOr(info.flags, ImapMessageFlags.getDeleted());
						break;
					case 10:
						info.flags = ImapMessageFlags.op_BitwiseOr(info.flags, ImapMessageFlags.getAnswered());
						break;
					case 11:
						info.flags = ImapMessageFlags.op_BitwiseOr(info.flags, ImapMessageFlags.getFlagged());
						break;
					case 12:
						info.flags = ImapMessageFlags.op_BitwiseOr(info.flags, ImapMessageFlags.getRecent());
						break;
					default:
						// any other token is taken as a keyword flag
						String tokValue;
						if ((tokValue = tok2.currentToken()) == null)
							tokValue = "";
						if (!Strings.contains(tokValue,Strings.separator))
							info.flags = ImapMessageFlags.op_BitwiseOr(info.flags, ImapMessageFlags.keyword(tok2.currentToken()));
						break;
				}
			}
		}
	}

	private void parseInternalDate(ImapResponseTokenizer tok, ImapMessageInfo info)
	{
		if (tok == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (info == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!Strings.startsWith(tok.currentToken(), StringDecoder.decode(new byte[] {}),(short) 5))
			return;
		if (tok.readParenthesizedGroup())
		{
			ImapResponseTokenizer tok2 = new ImapResponseTokenizer(tok.currentToken());
			tok2.hasNext();
			info.setInternalDate(DateStringParser.parse(tok2.currentToken()));
		}
	}

	private static final KeywordSet keywords = new KeywordSet(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
