/*
 * Per-connection IMAP session state: selected folder, capabilities-fetched flag, hierarchy
 * delimiter, connection state and namespace information, each behind its own lock, plus a volatile
 * all-deleted flag. Several accessors are aliases: getOptions and getImapOptions return the client
 * cast to ImapConnectionSettings, and getState and setState go through the connection state.
 * processCommand runs an ImapConnectTask, either bound to this session or wrapping the given
 * operation.
 */
package com.aspose.email;

class ImapSessionState extends LoggedConnection implements ImapConnectionState {
    private ImapFolderInfo selectedFolder;
    private final Object selectedFolderLock = new Object();
    private boolean capabilitiesFetched;
    private final Object capabilitiesLock = new Object();
    private String hierarchyDelimiter;
    private final Object hierarchyDelimiterLock = new Object();
    private int connectionState = 0;
    private final Object connectionStateLock = new Object();
    private ImapMailboxInfo namespaceInfo;
    private final Object namespaceLock = new Object();

    ImapSessionState(MailClientBase client, AuthMethod[] handlers, Logger logger, int instanceNumber) {
        super(client, handlers, logger, instanceNumber);
        // The dispatcher is replaced after the base constructor runs, so getResponseHandler's cast
        // always finds an ImapResponseDispatcher.
        dispatcher = new ImapResponseDispatcher(this);
    }

    @Override
    protected String getProtocolName() {
        return StringDecoder.decode(new byte[]{
          });
    }

    public final ImapResponseDispatcher getResponseHandler() {
        return (ImapResponseDispatcher) getDispatcher();
    }

    public ImapConnectionSettings getSettings() {
        // The client must be an ImapConnectionSettings, which createConnection in that class
        // guarantees.
        return (ImapConnectionSettings) getClient();
    }

    /** The options the session's commands follow: the connection settings. */
    public ImapConnectionSettings getOptions() {
        return getSettings();
    }

    public ImapConnectionSettings getImapOptions() {
        return getSettings();
    }

    /**
     * 0 is set at the start of each connect attempt, and 1 makes authentication reselect the
     * previously selected folder.
     */
    public final int getConnectionState() {
        synchronized (connectionStateLock) {
            return connectionState;
        }
    }

    /** The connection state (3: the session was lost and must be restored). */
    public final int getState() {
        return getConnectionState();
    }

    /**
     * Volatile because it is a single flag read without a lock.
     */
    private volatile boolean allDeleted;

    /** Whether every message of the selected folder has been flagged \Deleted. */
    public final boolean isAllDeleted() {
        return allDeleted;
    }

    final void setAllDeleted(boolean value) {
        allDeleted = value;
    }

    final void setState(int value) {
        setConnectionState(value);
    }

    final void setConnectionState(int value) {
        synchronized (connectionStateLock) {
            connectionState = value;
        }
    }

    /**
     * Written by ImapConnectTask after its LIST, and read and cached by
     * ImapConnectionSettings.getHierarchyDelimiter.
     */
    public String getHierarchyDelimiter() {
        synchronized (hierarchyDelimiterLock) {
            return hierarchyDelimiter;
        }
    }

    final void setHierarchyDelimiter(String value) {
        synchronized (hierarchyDelimiterLock) {
            hierarchyDelimiter = value;
        }
    }

    public ImapMailboxInfo getNamespaceInfo() {
        synchronized (namespaceLock) {
            return namespaceInfo;
        }
    }

    final void setNamespaceInfo(ImapMailboxInfo value) {
        synchronized (namespaceLock) {
            namespaceInfo = value;
        }
    }

    public final ImapFolderInfo getSelectedFolder() {
        synchronized (selectedFolderLock) {
            return selectedFolder;
        }
    }

    public final void setSelectedFolder(ImapFolderInfo value) {
        synchronized (selectedFolderLock) {
            selectedFolder = value;
        }
    }

    public final boolean isCapabilitiesFetched() {
        synchronized (capabilitiesLock) {
            return capabilitiesFetched;
        }
    }

    final void setCapabilitiesFetched(boolean value) {
        synchronized (capabilitiesLock) {
            capabilitiesFetched = value;
        }
    }

    @Override
    public void processCommand(CancelableOperation cancelableOperation) {
        // With no operation, the task attaches this session itself. Otherwise the task takes its
        // connection from the operation.
        if (cancelableOperation == null) {
            new ImapConnectTask(this).run();
        } else {
            new ImapConnectTask(cancelableOperation).run();
        }
    }
}
