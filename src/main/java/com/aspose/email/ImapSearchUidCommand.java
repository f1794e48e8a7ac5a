/*
 * Sends a search built from one or more terms, one term per sendCommand call, and gathers the
 * numeric ids from the untagged result lines. Literal terms go out as raw bytes. Other terms are
 * prefixed, the first time only, by the mailbox name, the command name, an optional term name and
 * a charset. awaitResponse keeps the request open between parts and checks the server's go-ahead
 * before a literal is sent.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.collections.generic.List;

class ImapSearchUidCommand extends Request {
	// / <summary>
	// / Критерий, по которому производится поиск.
	// / </summary>
	private final com.aspose.email.internal.collections.Stack<SearchTerm> pending;

	// / <summary>
	// / Найденные ID писем.
	// / </summary>
	private final List<Integer> matchIds;

	/**
	 * Set once the first non-literal term has written the header, so later terms send only their
	 * own text.
	 */
	private volatile boolean headerWritten;

	// / <summary>
	// / Инициализирует объект.
	// / </summary>
	// / <param name="session">
	// / Сессия IMAP.
	// / </param>
	// / <param name="terms">
	// / Критерий, по которому производится поиск.</param>
	public ImapSearchUidCommand(ServiceRequest session, SearchTerm[] terms) {
		super(StringDecoder.decode(new byte[] {}), session);

		this.pending = new com.aspose.email.internal.collections.Stack<SearchTerm>();
		this.matchIds = new List<Integer>();

		// Pushed in reverse so that pop returns the terms in array order: for terms A and B, the
		// stack top is A.
		for (int i = terms.length - 1; i >= 0; i--) {
			SearchTerm term = terms[i];
			this.pending.push(term);
		}
	}

	// / <summary>
	// / Ожидает ответ сервера.
	// / </summary>
	@Override
	public void awaitResponse() {
		completionHandler.waitOne();
		// Пока остаются неотправленные части, ожидание сбрасывается.
		if (pending.size() > 1) {
			completionHandler.reset();
		}

		// When the next term is a literal, the first response must be at position 0 before that
		// literal is sent; otherwise an ImapException carries the server text.
		if (Bits.isInstance(this.pending.peek(), LiteralSearchTerm.class)) {
			ImapResponse response = this.getResponses()[0];
			if (response.getPosition() != 0)
				throw new ImapException(response.getDisplayText());
		}
	}

	@Override
	public void sendCommand() {
		final SearchTerm term = this.pending.pop();
		CommandBuilder command = new CommandBuilder();

		final LiteralSearchTerm literalSearchTerm = Bits.asType(
				term, LiteralSearchTerm.class);
		if (literalSearchTerm != null) {
			command.append(literalSearchTerm.getBytes());
			command.append(lineTerminator);
		} else {
			if (!headerWritten) {
				command.append(getMailboxName());

				command.append(' ');
				command.append(getCommandName());
				command.append(' ');

				// A null setting counts as disabled, and the name is added only when it is
				// non-empty.
				if (getSession().getSettings().getSearchTermNameEnabled() != null
						&& getSession().getSettings().getSearchTermNameEnabled() &&
						!StringHelper.isNullOrEmpty(term.getName())) {
					command.appendFormatted(StringDecoder.decode(new byte[] {}), term.getName());
				}
				if (term.getEncoding() != null) {
					command.append(StringDecoder.decode(new byte[] {}));
					command.append(StringHelper.toUpperCase(Encodings
							.getCharsetName(term.getEncoding())));
					command.append(' ');
				}

				headerWritten = true;
			}

			command.append(term.getBuffer().toString());
			command.append(lineTerminator);
		}

		this.getSessionState().send(command.build());
		// The request is completed only after the last term, so earlier parts leave it open for
		// further sends.
		if (this.pending.size() == 0)
			this.setCompleted(true);
	}

	// / <summary>
	// / Возвращает ID писем, найденных по критерию.
	// / </summary>
	public final List<Integer> getMatchIds() {
		return this.matchIds;
	}
	@Override
	public void verifyOk() {
		super.verifyOk();

		for (ImapResponse response : this.getResponses()) {
			switch (response.getPosition()) {
			case 0:
				break;

			case 1: {
				final ImapResponseTokenizer tokenizer = response
						.toDisplayCommand();
				// пропускаем два первых токена
				tokenizer.hasNext();
				tokenizer.hasNext();

				for (; tokenizer.hasNext();) {
					int[] uid = { 0 };
					// Tokens that are not integers are skipped: the tokens 5, 9 and x add 5 and 9.
					boolean parsed = IntegerHelper.tryParse(tokenizer.currentToken(), uid);
					if (parsed)
						this.matchIds.addItem(uid[0]);
				}

				break;
			}
			}
		}
	}
}
