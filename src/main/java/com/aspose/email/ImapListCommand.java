/*
 * Builds and sends an IMAP folder-listing request, then parses the untagged replies into
 * ImapFolderInfo entries. sendCommand joins the mailbox name, the command name, an optional
 * return-attribute group, the text from buildArguments and an optional selection-option group,
 * writes the result to the connection, and marks the command completed even when the send fails.
 * verifyOk lets the base class check the response first, then refills folderInfos from each
 * untagged line whose command word matches. When the whole hierarchy is listed (null folder name,
 * '*' reference) and an inbox is found, the special folders are stored on the session as namespace
 * info.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.af.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;

/** 
 Represents a folder listing command in IMAP protocol.
*/
class ImapListCommand extends ImapCommand2
{
	private final String folderName;
	private final String referenceName;
	/**
	 * Bit flags 4, 2 and 1 each add one keyword inside the parenthesized group in sendCommand;
	 * zero leaves the group out.
	 */
	private int attributes;
	/**
	 * Bit flags 2 and 1 each add one keyword to the trailing option group; zero leaves the group
	 * out.
	 */
	private int selectOptions;
	/**
	 * Filled only by verifyOk, which clears it first, so verifying twice does not duplicate
	 * entries.
	 */
	private final ImapFolderInfoCollection folderInfos = new ImapFolderInfoCollection();
	
	public ImapListCommand(CancelableOperation session, String folderName, String referenceName)
	{
		// Zero attributes and zero options give the plain form of the request, without either
		// group.
		this(session, folderName, referenceName, 0, 0);
	}

	public ImapListCommand(CancelableOperation session, String folderName, String referenceName, int attributes, int selectOptions)
	{
		super(StringDecoder.decode(new byte[]{}), session);
		this.folderName = folderName;
		this.referenceName = referenceName;
		this.attributes = attributes;
		this.selectOptions = selectOptions;
	}

	/** 
	 Gets the flags enumerating what to list in result.
	*/
	public final int getAttributes()
	{
		return attributes;
	}

	/** 
	 Gets the selection options to specify additional data and conditions for the listing operation.
	*/
	public final int getSelectOptions()
	{
		return selectOptions;
	}

	/** 
	 Gets collection of the information acquired during the processing of this command.
	*/
	public final ImapFolderInfoCollection getFolderInfos()
	{
		return folderInfos;
	}

	/** 
	 Gets the folder name to process.
	*/
	public final String getFolderName()
	{
		return folderName;
	}

	/** 
	 Gets the reference name.
	*/
	public final String getReferenceName()
	{
		return referenceName;
	}

	@Override
	public void sendCommand()
	{
		try
		{
			CommandBuilder b = new CommandBuilder();
			b.append(getMailboxName());
			b.append(' ');
			b.append(getCommandName());

			if (getAttributes() != 0)
			{
				b.append(' ');
				b.append('(');

				// Counts the keywords written so far, so a space goes between keywords and never
				// before the first one. For attributes 5, the keyword for 4 is written and count
				// becomes 1, so a space comes before the keyword for 1.
				int count = 0;

				if ((getAttributes() & 4) == 4)
				{
					count++;
					b.append(StringDecoder.decode(new byte[]{}));
				}

				if ((getAttributes() & 2) == 2)
				{
					if (count > 0)
						b.append(' ');

					count++;

					b.append(StringDecoder.decode(new byte[]{}));
				}

				if ((getAttributes() & 1) == 1)
				{
					if (count > 0)
						b.append(' ');

					b.append(StringDecoder.decode(new byte[]{}));
				}

				b.append(')');
			}

			b.append(' ');
			b.append(buildArguments());

			if (getSelectOptions() != 0)
			{
				b.append(StringDecoder.decode(new byte[]{}));

				// Same spacing rule as the attribute group: with options 3, both keywords are
				// written with one space between them.
				int count = 0;

				if ((getSelectOptions() & 2) == 2)
				{
					count++;
					b.append(StringDecoder.decode(new byte[]{}));
				}

				if ((getSelectOptions() & 1) == 1)
				{
					if (count > 0)
						b.append(' ');

					b.append(StringDecoder.decode(new byte[]{}));
				}

				b.append(')');
			}

			// IMAP requests are line based, so the terminator is what completes the command.
			b.append(lineTerminator);

			getConnection().write(b.build());
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure while building or writing is rethrown as an ImapException that
			// keeps the original cause.
			String message = "An error has arisen while command is sent.";
			throw new ImapException(message, ex);
		}
		finally
		{
			// Runs on success and on failure alike, so the command never stays pending after a
			// send attempt.
			setCompleted(true);
		}
	}

	/** 
	 Builds the arguments string based on given folder name and ref name.
	 
	*/
	@Override
	public String buildArguments()
	{
		// the reference name is one of the wildcards "%" or "*"
		switch (folderTypeMatcher.lookup(Bits.fromString(referenceName, "")))
		{
			// Cases 0 and 1 are the '%' and '*' wildcards. With no folder name, only the wildcard
			// is formatted. Otherwise the encoded folder name, the session's hierarchy delimiter
			// and the wildcard are passed, in that order.
			case 0:
			case 1:
			{
				if (StringHelper.isNullOrEmpty(folderName))
				{
					return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{referenceName});
				}
				else
				{
					return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapFolderNameCodec.encodeFolderName(folderName), getSession().getHierarchyDelimiter(), referenceName});
				}
			}
			// Any other reference name is passed through the same folder-name codec as the folder
			// name before both are formatted together with the delimiter.
			default:
			{
				return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapFolderNameCodec.encodeFolderName(folderName), ImapFolderNameCodec.encodeFolderName(referenceName), getSession().getHierarchyDelimiter()});
			}
		}
	}

	/** 
	 Verifies that response is OK and fills information about folders.
	 
	 @exception ImapException The response verification error occuring while processing server response.
	*/
	@Override
	public void verifyOk()
	{
		// Base verification runs first, so folder parsing happens only if it returns normally.
		super.verifyOk();

		// Clearing keeps the collection equal to this response's listing when verifyOk runs more
		// than once.
		folderInfos.clear();
		for (int i = 0; i < getResponses().length; i++)
		{
			ImapResponse response = getResponses()[i];
			switch (response.getType())
			{
				// Type 1 lines are parsed only when the token after '*' equals this command's
				// name, compared with the ignore-case flag set. All other untagged lines are
				// passed over.
				case 1:
				{
					ImapResponseTokenizer tokenizer = response.getTokenizer();
					tokenizer.hasNext(); //skip *
					if (tokenizer.hasNext() && StringHelper.compare(tokenizer.currentToken(), this.getCommandName(), true) == 0)
					{
						//(flags) delimiter name
						ImapFolderInfo folderInfo = new ImapFolderInfo("");

						// The flag group is optional; when it is NIL or missing, the new
						// ImapFolderInfo keeps its default settings.
						if (tokenizer.readParenthesizedGroup() && !tokenizer.isNil())
						{
							ImapResponseTokenizer flags = new ImapResponseTokenizer(tokenizer.currentToken());

							while (flags.hasNext())
							{
								// NIL entries inside the flag group are skipped, and the loop
								// moves straight on to the next flag.
								if (flags.isNil())
									continue;

								// Flags are looked up in the same keyword set as the wildcards, so
								// indices 2 to 18 name flags here. Cases 6 to 13 set folder types
								// 1 to 8, which the namespace pass below groups, and a flag with
								// no matching case is ignored.
								switch (folderTypeMatcher.lookup(flags.currentToken()))
								{
									case 2:
									{
										folderInfo.setNoSelect(true);
										break;
									}
									case 3:
									{
										folderInfo.setSelectable(false);
										break;
									}
									case 4:
									{
										folderInfo.setNoInferiors(true);
										break;
									}
									case 5:
									{
										folderInfo.setNoInferiors(false);
										break;
									}
									case 6:
									{
										folderInfo.setFolderType(1);
										break;
									}
									case 7:
									{
										folderInfo.setFolderType(2);
										break;
									}
									case 8:
									{
										folderInfo.setFolderType(3);
										break;
									}
									case 9:
									{
										folderInfo.setFolderType(4);
										break;
									}
									case 10:
									{
										folderInfo.setFolderType(5);
										break;
									}
									case 11:
									{
										folderInfo.setFolderType(6);
										break;
									}
									case 12:
									{
										folderInfo.setFolderType(7);
										break;
									}
									case 13:
									{
										folderInfo.setFolderType(8);
										break;
									}
									case 14:
									{
										folderInfo.setHasChildren(false);
										break;
									}
									case 15:
									{
										folderInfo.setHasChildren(true);
										break;
									}
									case 16:
									{
										folderInfo.setMarked(true);
										break;
									}
									case 17:
									{
										folderInfo.setUnmarked(true);
										break;
									}
									case 18:
									{
										folderInfo.setNonExistent(true);
										break;
									}
								}
							}
						}
						// After the flag group, the next token is the hierarchy delimiter and the
						// token after it is the folder name.
						tokenizer.hasNext(); //skip delimiter
						folderInfo.setDelimiter(tokenizer.currentToken()); //delimiter 

						tokenizer.hasNext();
						// When the name token matches this pattern, the name is taken from the
						// response's data bytes, decoded with the tertiary encoder; otherwise the
						// token itself is used. In both cases the result then goes through
						// decodeFolderName.
						StringSplitResult split = new StringCompareUtil(StringDecoder.decode(new byte[]{}), 0).match(tokenizer.currentToken());

						byte[] data = new byte[0];
						data = response.getData();

						// Missing data becomes an empty array, so the decoder is never handed
						// null.
						if (data == null)
							data = new byte[0];

						folderInfo.setName(ImapFolderNameCodec.decodeFolderName(split.isSuccess() ? StringEncoder.getTertiaryEncoder().decode(data) : tokenizer.currentToken())); //folder name

						folderInfos.add(folderInfo);
					}
					break;
				}
				// A type 2 line with completion result 2 aborts parsing with an ImapException that
				// carries the server's text.
				case 2:
				{
					if (response.getCompletionResult() == 2)
					{
						throw new ImapException(getResponses()[i].getCompletionResult(), getResponses()[i].getText());
					}
					break;
				}
			}
		}

		// Only a full listing, with a null folder name and a '*' reference, rebuilds the namespace
		// info.
		if (folderName == null && "*".equals(referenceName))
		{
			ImapFolderInfo inboxFolderInfo = null;
			ImapFolderInfo draftFolderInfo = null;
			ImapFolderInfo sentFolderInfo = null;
			ImapFolderInfo spamFolderInfo = null;
			ImapFolderInfo trashFolderInfo = null;
			ImapFolderInfo sychronizationFolderInfo = null;
			ImapFolderInfo tasksFolderInfo = null;
			ImapFolderInfo contactsFolderInfo = null;
			ImapFolderInfo notesFolderInfo = null;
			// For each folder type from 1 to 8, the last folder seen with that type is kept.
			// Folders of any other type are compared by name with ImapFolderInfo.IN_BOX.
			for (ImapFolderInfo folderInfo : folderInfos)
			{
				switch (folderInfo.getFolderType())
				{
					case 1:
					{
						draftFolderInfo = folderInfo;
						break;
					}
					case 2:
					{
						sentFolderInfo = folderInfo;
						break;
					}
					case 3:
					{
						spamFolderInfo = folderInfo;
						break;
					}
					case 4:
					{
						trashFolderInfo = folderInfo;
						break;
					}
					case 5:
					{
						sychronizationFolderInfo = folderInfo;
						break;
					}
					case 6:
					{
						tasksFolderInfo = folderInfo;
						break;
					}
					case 7:
					{
						contactsFolderInfo = folderInfo;
						break;
					}
					case 8:
					{
						notesFolderInfo = folderInfo;
						break;
					}
					default:
					{
						if (StringHelper.equalsWith(ImapFolderInfo.IN_BOX, folderInfo.getName(), (short) 3))
						{
							inboxFolderInfo = folderInfo;
						}
						break;
					}
				}
			}

			// Without an inbox, the session's namespace info is left unchanged, even when special
			// folders were found.
			if (inboxFolderInfo != null)
			{
				getSession().setNamespaceInfo(new ImapMailboxInfo(draftFolderInfo, sentFolderInfo, spamFolderInfo, trashFolderInfo, sychronizationFolderInfo, tasksFolderInfo, contactsFolderInfo, notesFolderInfo, inboxFolderInfo));
			}
		}
	}

	/**
	 * Indices 0 and 1 are the wildcards used by buildArguments; indices 2 to 18 are the flag
	 * keywords read in verifyOk.
	 */
	private static final KeywordSet folderTypeMatcher = new KeywordSet("%", "*", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
