/*
 * Selects a folder on the server and turns the reply into an ImapFolderInfo that it stores on the
 * session. sendCommand writes one line and then marks the request completed after that single
 * send. The line holds the mailbox name, the command name, the encoded folder name, an optional
 * parenthesized parameter list and the terminator. verifyOk then walks the responses and reads
 * only those at position 1, where a token's index in keywords picks which folderInfo property the
 * neighbouring token sets. Replies without a literal put each value after its keyword; replies
 * with a literal put it before.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.NumberParser;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.KeywordSet;

class FolderSelectCommand extends Request {
	// / <summary>
	// / Получает информацию о папке.
	// / </summary>
	private volatile ImapFolderInfo folderInfo;

	// / <summary>
	// / Наименование папки.
	// / </summary>
	private final String folderName;

	public FolderSelectCommand(ServiceRequest session, String folderName) {
		this(StringDecoder.decode(new byte[] {}), session, folderName);
	}

	protected FolderSelectCommand(String prefix, ServiceRequest session,
			String folderName) {
		super(prefix, session);

		this.folderName = folderName;
	}

	@Override
	public void sendCommand() {
		final TextBuilder parameters = new TextBuilder();
		final CommandBuilder command = new CommandBuilder();
		command.append(getMailboxName());
		command.append(' ');
		command.append(getCommandName());
		command.append(' ');
		command.appendFormatted(StringDecoder.decode(new byte[] {}),
				ImapFolderNameCodec.encodeFolderName(this.folderName));

		// The setting is a Boolean that may be null, so it is checked before unboxing, and null
		// counts as disabled.
		if (getSession().getSettings().getSelectOptionEnabled() != null &&
				getSession().getSettings().getSelectOptionEnabled()) {
			parameters
					.append(StringDecoder.decode(new byte[] {}));
		}

		// When no parameters were added, no empty parentheses are sent.
		if (parameters.length() > 0) {
			command.append(" (").append(parameters.toString())
					.append(")");
		}
		command.append(lineTerminator);

		this.getSessionState().send(command.build());
		this.setCompleted(true);
	}

	// / <summary>
	// / Разбирает данные, полученные от сервера после отправки команды.
	// / </summary>
	@Override
	public void verifyOk() {
		super.verifyOk();
		// A fresh object is built on each call, so values from an earlier select never carry over.
		this.folderInfo = new ImapFolderInfo(this.folderName);

		for (int i = 0; i < this.getResponses().length; i++) {
			final ImapResponse response = this.getResponses()[i];
			switch (response.getPosition()) {
			case 0:
				break;
			case 1: {
				String currentToken;
				final ImapResponseTokenizer tokenizer = response
						.toDisplayCommand();
				// пропускаем первый токен
				tokenizer.hasNext();

				// Если в ответе есть литерал, то достаётся из него, иначе, как
				// обычно
				if (response.getLiteralLength() == 0) {
					// Advances once more in this branch, so keyword matching starts at the third
					// token.
					tokenizer.hasNext();
					// парсим как обычно
					for (; tokenizer.hasNext();) {
						currentToken = tokenizer.currentToken();
						switch (keywords.indexOf(currentToken)) {
						case 0: {
							// The value is the token after the keyword; if that token is missing
							// or is not a number, the property keeps its current value.
							if (tokenizer.hasNext()) {
								int[] value = { 0 };
								if (NumberParser.matchesInts(
										tokenizer.currentToken(), value))
									this.folderInfo.setMessageCount(value[0]);
							}
							break;
						}

						case 1: {
							// A NIL group adds nothing; otherwise each non-NIL token inside the
							// group is added to the untagged items.
							if (tokenizer.readParenthesizedGroup() &&
									!tokenizer.isNil()) {
								final ImapResponseTokenizer branchTokenizer = new ImapResponseTokenizer(
										tokenizer.currentToken());
								for (; branchTokenizer.hasNext();) {
									if (branchTokenizer.isNil())
										continue;

									this.folderInfo.getUntaggedItems()
											.addItem(branchTokenizer.currentToken());
								}
							}
							break;
						}

						case 2: {
							if (tokenizer.hasNext()) {
								long[] value = { 0L };
								if (NumberParser.matchesLongs(tokenizer.currentToken(),
										value))
									this.folderInfo.setPrimaryNumber(value[0]);
							}
							break;
						}

						case 3: {
							if (tokenizer.hasNext()) {
								long[] value = { 0L };
								if (NumberParser.matchesLongs(tokenizer.currentToken(),
										value))
									this.folderInfo.setSecondaryNumber(value[0]);
							}
							break;
						}

						case 4: {
							if (tokenizer.hasNext()) {
								long[] value = { 0L };
								if (NumberParser.matchesLongs(
										tokenizer.currentToken(), value))
									this.folderInfo.setTertiaryNumber(value[0]);
							}
							break;
						}

						// These two keywords are flags and take no value token.
						case 6:
							this.folderInfo.setSecondaryState(true);
							break;

						case 5:
							this.folderInfo.setPrimaryState(true);
							break;
						}
					}
				} else {
					// Holds the token read just before the current one, so keywords 7 and 8 take
					// the number that came before them: for the tokens 12 and then keyword 7, the
					// primary count becomes 12.
					String currentKey = StringHelper.empty;
					// парсим из литерала
					for (; tokenizer.hasNext();) {
						currentToken = tokenizer.currentToken();
						switch (keywords.indexOf(currentToken)) {
						case 7: {
							int[] value = { 0 };
							if (NumberParser.matchesInts(currentKey, value))
								this.folderInfo.setPrimaryCount(value[0]);
							break;
						}

						case 8: {
							int[] value = { 0 };
							if (NumberParser.matchesInts(currentKey, value))
								this.folderInfo.setSecondaryCount(value[0]);
							break;
						}

						case 9: {
							if (tokenizer.readParenthesizedGroup() &&
									!tokenizer.isNil()) {
								final ImapResponseTokenizer branchTokenizer = new ImapResponseTokenizer(
										tokenizer.currentToken());
								for (; branchTokenizer.hasNext();) {
									if (branchTokenizer.isNil())
										continue;

									this.folderInfo.getLiteralItems()
											.addItem(branchTokenizer.currentToken());
								}
							}
							break;
						}
						}

						// Updated after the switch, so once a group has been read for keyword 9,
						// the group itself becomes the previous token.
						currentKey = tokenizer.currentToken();
					}
				}

				break;
			}
			}
		}

		this.getSession().setSelectedFolder(this.folderInfo);
	}

	/**
	 * Positions in this set are what the case labels in verifyOk compare against, so reordering
	 * the entries changes which property each token sets.
	 */
	private static final KeywordSet keywords = new KeywordSet(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
