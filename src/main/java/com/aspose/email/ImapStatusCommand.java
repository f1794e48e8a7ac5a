/*
 * Builds the argument text for a request about one folder: the encoded folder name followed by a
 * space-separated item list, plus one optional item when the session enables an extension.
 * verifyOk walks the collected responses. A position-1 response is tokenised, and its group of
 * keyword/value pairs fills a new ImapFolderInfo. A position-2 response may clear that result and
 * stop, or may throw ImapException. getFolderInfo returns null until verifyOk has parsed a
 * position-1 response.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.NumberParser;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapStatusCommand extends Request
{
	private final String folderName;
	public ImapStatusCommand(ServiceRequest request, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), request);
		this.folderName = folderName;
	}

	@Override
	public String getArguments()
	{

		List<String> stats = new List<String>();
		// The fixed items are copied into a mutable list so the optional item can be appended
		// after them.
		stats.addRange(Array.toGenericList(new String[] {}));

		final String optionalItem = StringDecoder.decode(new byte[] {});
		// getExtensionEnabled yields a Boolean that may be null; null counts as disabled, and the
		// null check keeps unboxing from throwing.
		if (getSession().getOptions().getExtensionEnabled() != null && getSession().getOptions().getExtensionEnabled())
		{
			stats.addItem(optionalItem);
		}

		TextBuilder argsBuilder = new TextBuilder();
		argsBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { ImapFolderNameCodec.encodeFolderName(this.folderName) });
		int itemCount = 0;
		for (String item : stats)
		{
			// Items are separated by single spaces with no prefix on the first, so items A, B, C
			// give "A B C".
			argsBuilder.append(itemCount++ > 0 ? " " : "").append(item);

		}
		argsBuilder.append(")");

		return argsBuilder.toString();
	}

	private volatile ImapFolderInfo folderInfo;

	public final ImapFolderInfo getFolderInfo()
	{
		return folderInfo;
	}

	@Override
	public void verifyOk()
	{
		checkResponses(4);
		// Cleared first so that a result from an earlier run is not kept if no position-1 response
		// arrives.
		this.folderInfo = null;

		ImapResponse currentResponse;

		ImapResponse[] responseIterator = getResponses();
		for (ImapResponse tempUniqueCurrentResponse2 : responseIterator)
		{
			currentResponse = tempUniqueCurrentResponse2;
			switch (currentResponse.getPosition())
			{
				case 1:
				{
					if (currentResponse.getLiteralLength() == 4)
					{
						throw new ImapException(currentResponse.getLiteralLength(), currentResponse.getDisplayText());
					}
					ImapResponseTokenizer argTokenizer = currentResponse.toDisplayCommand();
					// Three advances step the tokenizer onto the fourth token, and their results
					// are ignored; isGroup below checks that this token is a group before it is
					// used.
					argTokenizer.hasNext();
					argTokenizer.hasNext();
					argTokenizer.hasNext();

					ImapResponseTokenizer statusTokenizer;

					// A new info object is created even when the group is missing or empty, so the
					// folder name is still reported, with no counts set.
					this.folderInfo = new ImapFolderInfo(this.folderName);

					if (argTokenizer.isGroup() && !argTokenizer.isEmptyGroup())
					{
						statusTokenizer = new ImapResponseTokenizer(argTokenizer.currentToken());
						while (statusTokenizer.hasNext())
						{
							// Each keyword is looked up by its position in the keyword set, and
							// the token after it is its value. An unknown keyword matches no case,
							// so the loop then reads the next token as a keyword.
							switch (keywords.indexOf(statusTokenizer.currentToken()))
							{
								case 0:
								{
									int[] outValue = { 0 };
									// hasNext steps onto the value token; if that token does not
									// parse as an int, the count stays unset and parsing goes on
									// with the next token.
									if ((statusTokenizer.hasNext() && NumberParser.matchesInts(statusTokenizer.currentToken(), outValue)))
									{
										this.folderInfo.setMessageCount(outValue[0]);
									}

									break;
								}
								case 1:
								{
									int[] outValue = { 0 };
									if ((statusTokenizer.hasNext() && NumberParser.matchesInts(statusTokenizer.currentToken(), outValue)))
									{
										this.folderInfo.setRecentCount(outValue[0]);
									}
									break;
								}
								case 2:
								{
									// Keywords 2 and 3 are parsed as longs, so values above
									// Integer.MAX_VALUE are accepted.
									long[] outValue = { 0L };
									if ((statusTokenizer.hasNext() && NumberParser.matchesLongs(statusTokenizer.currentToken(), outValue)))
									{
										this.folderInfo.setNextUid(outValue[0]);
									}
									break;
								}
								case 3:
								{
									long[] outValue = { 0L };
									if ((statusTokenizer.hasNext() && NumberParser.matchesLongs(statusTokenizer.currentToken(), outValue)))
									{
										this.folderInfo.setUidValidity(outValue[0]);
									}
									break;
								}
								case 4:
								{
									int[] outValue = { 0 };
									if ((statusTokenizer.hasNext() && NumberParser.matchesInts(statusTokenizer.currentToken(), outValue)))
									{
										this.folderInfo.setUnseenCount(outValue[0]);
									}
									break;
								}
								case 5:
								{
									int[] outValue = { 0 };
									if ((statusTokenizer.hasNext() && NumberParser.matchesInts(statusTokenizer.currentToken(), outValue)))
									{
										this.folderInfo.setModificationSequence((long)outValue[0]);
									}
									break;
								}
							}
						}
					}
					break;
				}
				case 2:
					// At position 2, a literal length of 1, or a length of 2 with a matching text,
					// ends parsing with no folder info. Any other length-2 response throws, and
					// other lengths are skipped.
					if (currentResponse.getLiteralLength() == 1 || (currentResponse.getLiteralLength() == 2 && StringHelper.equalsIgnoreCase(currentResponse.getText(), StringDecoder.decode(new byte[] {}))))
					{
						this.folderInfo = null;
					return;
					}
					if (currentResponse.getLiteralLength() == 2)
					{
						throw new ImapException(currentResponse.getLiteralLength(), currentResponse.getDisplayText());
					}
					break;
			}
		}


	}


	/**
	 * A keyword's index in this set selects the switch case in verifyOk, so reordering the six
	 * entries changes which setter each value reaches.
	 */
	private static final KeywordSet keywords = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
