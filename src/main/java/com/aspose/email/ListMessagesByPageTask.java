/*
 * Fetches one page of IMAP message infos. With a query and a PageInfo, it selects the folder,
 * searches for matching UIDs, fetches a window of them, and widens the window when fetched
 * messages fail matchesQuery. With items per page and a page number, it reads a sequence range of
 * the already selected folder. prepare chooses the path by whether pageInfo is set and stores the
 * ImapPageInfo with setResult.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ListMessagesByPageTask extends ImapSearchCommand {
	/**
	 * Set only by the query constructors; prepare uses it to choose the path.
	 */
	private PageInfo pageInfo;
	/**
	 * Used only on the page-number path, where page numbers start at 0.
	 */
	private int itemsPerPage;
	private int pageNumber;

	public ListMessagesByPageTask(IConnection connection, String folderName, int itemsPerPage, int pageNumber, long uidFrom,
			Iterable<String> fieldNames) {
		super(connection, folderName, 1, -1, uidFrom, false, fieldNames);
		this.itemsPerPage = itemsPerPage;
		this.pageNumber = pageNumber;
	}

	public ListMessagesByPageTask(CredentialsByHostClient client, String folderName, int itemsPerPage, int pageNumber,
			long uidFrom, Iterable<String> fieldNames) {
		super(client, folderName, 1, -1, uidFrom, false, fieldNames);
		this.itemsPerPage = itemsPerPage;
		this.pageNumber = pageNumber;
	}

	public ListMessagesByPageTask(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo,
			long uidFrom, Iterable<String> fieldNames) {
		super(connection, folderName, query, 0, uidFrom, fieldNames);
		this.pageInfo = pageInfo;
	}

	public ListMessagesByPageTask(CredentialsByHostClient client, String folderName, MailQuery query, PageInfo pageInfo,
			long uidFrom, Iterable<String> fieldNames) {
		super(client, folderName, query, 0, uidFrom, fieldNames);
		this.pageInfo = pageInfo;
	}

	@Override
	void prepare() {
		// A non-null pageInfo means the query path; otherwise the page-number path.
		if (pageInfo != null) {
			setResult(fetchPage(folderName, query, pageInfo, uidFrom, fieldNames));

		} else {
			setResult(fetchPageByNumber(itemsPerPage, pageNumber, uidFrom, fieldNames));
		}
	}

	private ImapPageInfo fetchPage(final String folderName, MailQuery query, PageInfo pageInfo, long uidFrom,
			Iterable<String> fieldNames) {
		ImapSessionState state = (ImapSessionState) getSession();
		// Select folder
		final String folderNameToFetch = (folderName == null)
				? (state.getSelectedFolder() == null) ? StringDecoder.decode(new byte[] { })
						: state.getSelectedFolder().getName()
				: folderName;
		// A null folder name falls back to the currently selected folder. The folder is selected
		// before the search so the UID search runs in it.
		new ImapSelectFolderCommand(this, folderNameToFetch).run();
		SearchTerm[] searchTerms = compileQuery(query);
		final ImapSearchUidCommand uidCommand = new ImapSearchUidCommand(this, searchTerms);
		uidCommand.run();
		// Fetch messages for this folder
		List<Integer> uids = uidCommand.getMatchIds();
		// For example, an absolute offset of 0, 10 items per page and a page offset of 2 give
		// match indices 20 to 29.
		int startIndex = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
		int endIndex = startIndex + pageInfo.getItemsPerPage();
		// The total is the match count. The last-page flag comes from the first window, before any
		// widening.
		ImapPageInfo resultPageInfo = new ImapPageInfo(uids.size(), pageInfo.getPageOffset(),
				endIndex >= uids.size(), pageInfo.getItemsPerPage());
		List<Integer> pageUids = new List<Integer>();
		int c;
		do {
			c = 0;
			pageUids.clear();
			for (int i = startIndex; i < endIndex; ++i) {
				// Indices outside the match list are skipped, including negative ones from an
				// offset.
				if (i >= 0 && i < uids.size()) {
					pageUids.addItem(uids.get_Item(i));
				}
			}

			// An empty window means no UIDs are left to fetch, so the loop stops.
			if (pageUids.size() == 0) {
				break;
			}

			ImapFetchCommand3 fetchCommand = new ImapFetchCommand3(this, pageUids, uidFrom, fieldNames, 1);
			// Fetch errors are ignored when getBypassCache is true.
			fetchCommand.setIgnoreErrors(getBypassCache());
			fetchCommand.run();
			for (ImapMessageInfo item : fetchCommand.getMessageInfos()) {
				// Fetched messages are checked against the query again; each rejected one is
				// counted in c.
				if (matchesQuery(item, query)) {
					resultPageInfo.getItems().add(item);
				} else {
					c += 1;
				}
			}

			// For example, if 3 of indices 20 to 29 are rejected, the next pass fetches 30 to 32.
			// Passes repeat until none are rejected or the window is empty, so the page can still
			// be short.
			if (c > 0) {
				startIndex = endIndex;
				endIndex += c;
			}
		} while (c != 0);

		return resultPageInfo;
	}

	private ImapPageInfo fetchPageByNumber(int itemsPerPage, int pageNumber, long uidFrom,
			Iterable<String> fieldNames) {
		ImapSessionState state = (ImapSessionState) getSession();
		// A folder must already be selected; this path does not select one.
		ImapFolderInfo folderInfo = state.getSelectedFolder();
		// Sequence numbers start at 1. For example, 10 items per page gives 1 to 10 for page 0 and
		// 21 to 30 for page 2.
		int startIndex = itemsPerPage * pageNumber + 1;
		// A start past the last message returns an empty page marked as the last.
		if (startIndex > folderInfo.getTotalMessageCount()) {
			// If start index is out of number of messages. Return empty message collection and true .
			return new ImapPageInfo(new ImapMessageInfoCollection(), folderInfo.getTotalMessageCount(),
					pageNumber, true, itemsPerPage);
		}

		int itemCount = startIndex + itemsPerPage - 1;
		// The end is clamped to the message count. For example, 25 messages on page 2 of size 10
		// gives 21 to 25, and the page is marked last because 25 is at most 25.
		int endCount = (itemCount > folderInfo.getTotalMessageCount()) ? folderInfo.getTotalMessageCount()
				: itemCount;
		ImapMessageInfoCollection messages = collectFolderMessages(state, null, startIndex, endCount, uidFrom, false,
				fieldNames);
		// Message info collection is constructed. Take the total message count of
		// folder and return the message descriptors.
		ImapPageInfo resultPageInfo = new ImapPageInfo(messages, state.getSelectedFolder().getTotalMessageCount(), pageNumber,
				state.getSelectedFolder().getTotalMessageCount() <= endCount, itemsPerPage);
		return resultPageInfo;
	}
}
