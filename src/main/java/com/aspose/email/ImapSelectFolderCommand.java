/*
 * Selects a mailbox and makes its folder info the result. prepare may first run ImapFolderSetup,
 * then runs either RecursiveFolderCommand or FolderSelectCommand. It then runs a one-term
 * ImapSearchUidCommand whose match count replaces the selected folder's message count. Every
 * constructor rejects a null or empty mailbox name with AsposeArgumentException.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapSelectFolderCommand extends ServiceRequest {
	// / <summary>
	// / Имя целевой папки.
	// / </summary>
	private final String mailboxName;

	// / <summary>
	// / Рекурсивно.
	// / </summary>
	private final boolean recursive;
	/**
	 * Read from the owning ImapClient when the command is built, so later changes to that client
	 * setting do not affect this command.
	 */
	private final boolean autoCommit;

	public ImapSelectFolderCommand(IConnection connection, String mailboxName,
			boolean recursive) {
		super(StringDecoder.decode(new byte[] {}), connection);

		if (StringHelper.isNullOrEmpty(mailboxName))
			throw new AsposeArgumentException(
					StringDecoder.decode(new byte[] {}));

		this.mailboxName = mailboxName;
		this.recursive = recursive;
		// The owner must be an ImapClient; any other type makes this cast throw
		// ClassCastException.
		this.autoCommit = ((ImapClient) this.getSessionState()
				.getClient().getOwner()).getAutoCommit();
	}

	public ImapSelectFolderCommand(LoggedConnection connection,
			String mailboxName, boolean recursive) {
		super(StringDecoder.decode(new byte[] {}), connection.getClient().getOwner());

		if (StringHelper.isNullOrEmpty(mailboxName))
			throw new AsposeArgumentException(
					StringDecoder.decode(new byte[] {}));

		// Attached before the autoCommit lookup below, which reaches the client through the
		// session state.
		this.attachConnection(connection);

		this.mailboxName = mailboxName;
		this.recursive = recursive;
		this.autoCommit = ((ImapClient) this.getSessionState()
				.getClient().getOwner()).getAutoCommit();
	}

	public ImapSelectFolderCommand(CredentialsByHostClient client,
			String mailboxName, boolean recursive) {
		super(StringDecoder.decode(new byte[] {}), client);

		if (StringHelper.isNullOrEmpty(mailboxName))
			throw new AsposeArgumentException(
					StringDecoder.decode(new byte[] {}));

		this.mailboxName = mailboxName;
		this.recursive = recursive;
		this.autoCommit = ((ImapClient) this.getSessionState()
				.getClient().getOwner()).getAutoCommit();
	}

	public ImapSelectFolderCommand(ServiceRequest session, String mailboxName,
			boolean recursive) {
		super(StringDecoder.decode(new byte[] {}), session);

		if (StringHelper.isNullOrEmpty(mailboxName))
			throw new AsposeArgumentException(
					StringDecoder.decode(new byte[] {}));

		this.mailboxName = mailboxName;
		this.recursive = recursive;
		this.autoCommit = ((ImapClient) this.getSessionState()
				.getClient().getOwner()).getAutoCommit();
	}

	public ImapSelectFolderCommand(LoggedConnection connection,
			String mailboxName) {
		this(connection, mailboxName, false);
	}

	/**
	 * Defaults to a non-recursive select.
	 */
	public ImapSelectFolderCommand(ServiceRequest session, String mailboxName) {
		this(session, mailboxName, false);
	}

	@Override
	void prepare() {
		final ImapSessionState session = (ImapSessionState) this.getSessionState();

		// Setup runs only when autoCommit is on and capabilities have already been fetched.
		if (autoCommit && session.isCapabilitiesFetched()) {
			final ImapFolderSetup setupCommand = new ImapFolderSetup(this);
			try {
				// Only ImapException is ignored here; any other exception stops the select.
				setupCommand.execute();
			} catch (ImapException e) {
				// ошибка подготовки игнорируется
			}
		}

		if (this.recursive)
			new RecursiveFolderCommand(this, this.mailboxName)
					.execute();
		else
			new FolderSelectCommand(this, this.mailboxName).execute();

		final ImapSearchUidCommand cmdSearch = new ImapSearchUidCommand(this,
				new SearchTerm[] { new SearchTerm(
						StringDecoder.decode(new byte[] {})) });
		cmdSearch.execute();
		// Overwrites any message count that the select reply set with the number of ids the search
		// returned.
		session.getSelectedFolder().setMessageCount(
				cmdSearch.getMatchIds().size());
		this.setResult(session.getSelectedFolder());
	}
}
