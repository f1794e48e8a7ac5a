/*
 * Copies IMAP folders and their messages into a PersonalStorage, rebuilding each folder's path
 * under the storage root. prepare runs the walk over the given collection. Each selectable folder
 * is selected and searched, and each message is fetched, turned into a MapiMessage and added to
 * the matching storage folder. With recursive settings, subfolders found by listing are appended
 * to the working collection, and the same loop then visits them. Server commands run through
 * executeWithRetry, and the folder selected before the walk is selected again afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ImapFolderBackupTask extends ServiceRequest {

    private final ImapFolderInfoCollection folders;
    /**
     * Set to null once it has been disposed here, so a second dispose does not repeat it.
     */
    private PersonalStorage storage;
    /**
     * Whether dispose should also dispose storage; false leaves that to the caller.
     */
    private final boolean disposeStorage;
    private final BackupSettings settings;

    public ImapFolderBackupTask(IConnection connection, ImapFolderInfoCollection folders,
            PersonalStorage storage, boolean disposeStorage, BackupSettings settings) {
        super(StringDecoder.decode(new byte[] {}), connection);

        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }

    public ImapFolderBackupTask(CredentialsByHostClient client, ImapFolderInfoCollection folders,
            PersonalStorage storage, boolean disposeStorage, BackupSettings settings) {
        super(StringDecoder.decode(new byte[] {}), client);

        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }

    @Override
    void prepare() {
        backupFolders((ImapSessionState) getSession(), folders, storage, settings);
    }

    private void backupFolders(ImapSessionState session, ImapFolderInfoCollection folders, PersonalStorage storage,
            BackupSettings settings) {
        if (folders == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (storage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folders.size() == 0)
            return;

        // The selection at the start is kept in a one-element array so the anonymous retry action
        // in the finally block can read it.
        ImapFolderInfo[] currentFolder = new ImapFolderInfo[] { session.getSelectedFolder() };
        if (settings.getExecuteRecursively()) {
            // A copy is used so subfolders appended during the walk do not grow the caller's
            // collection.
            ImapFolderInfoCollection newFolders = new ImapFolderInfoCollection();
            for (ImapFolderInfo folder : folders) {
                newFolders.add(folder);
            }
            folders = newFolders;
        }

        try {
            // size() is read again on each pass because backupFolder may append subfolders, so
            // folders are visited breadth-first until no new ones are added.
            for (int i = 0; i < folders.size(); i++)
                backupFolder(folders, i, storage, settings);
        } finally {
            // The original folder is selected again even when a backup step throws; if none was
            // selected at the start, nothing is selected.
            if (currentFolder[0] != null)
                executeWithRetry(new RetryableAction() {
                    @Override
                    public void run() {
                        ImapSelectFolderCommand command = new ImapSelectFolderCommand(ImapFolderBackupTask.this,
                                currentFolder[0].getName());
                        command.invoke();
                    }
                });
        }
    }

    private void backupFolder(ImapFolderInfoCollection folders, int index, PersonalStorage storage,
            BackupSettings settings) {
        if (folders == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (index < 0 || index >= folders.size())
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        if (storage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        final ImapFolderInfo[] folder = new ImapFolderInfo[] { folders.get_Item(index) };
        // An entry whose name matches an earlier entry's name is skipped, so a folder listed more
        // than once is backed up once.
        for (int j = 0; j < index; j++) {
            if (StringHelper.equalsWithComparison(folders.get_Item(j).getName(), folder[0].getName(), (short) 5))
                return;
        }

        // The name is split on the folder's own delimiter, or on '/' when it has none:
        // "Inbox/Work" gives Inbox then Work, each found or created beneath the one before.
        String separator = StringHelper.isNullOrEmpty(folder[0].getDelimiter()) ? "/" : folder[0].getDelimiter();
        String[] strings = StringCompareUtil.split(folder[0].getName(), separator);

        FolderInfo tempFolder = storage.getRootFolder();
        for (String part : strings) {
            FolderInfo subFolder = tempFolder.getSubFolder(part);
            if (subFolder == null)
                tempFolder = tempFolder.addSubFolder(part);
            else
                tempFolder = subFolder;
        }

        // A folder that cannot be selected still gets its storage folder, but no messages.
        if (folder[0].getSelectable()) {
            executeWithRetry(new RetryableAction() {
                @Override
                public void run() {
                    ImapSelectFolderCommand command = new ImapSelectFolderCommand(ImapFolderBackupTask.this,
                            folder[0].getName());
                    command.invoke();
                }
            });

            final ImapSearchCommand[] searchCommand = new ImapSearchCommand[] { new ImapSearchCommand(this, null,
                    1, -1, 0L, false, null) };
            executeWithRetry(new RetryableAction() {
                @Override
                public void run() {
                    searchCommand[0].invoke();
                }
            });

            // Each message found is fetched by its sequence number within the folder just
            // selected, converted with Unicode options and added to the storage folder reached
            // above.
            ImapMessageInfoCollection messages = (ImapMessageInfoCollection) searchCommand[0].getResult();
            for (ImapMessageInfo message : messages) {
                final ImapFetchOperation[] fetchCommand = new ImapFetchOperation[] { new ImapFetchOperation(this, message.getSequenceNumber(), false) };
                executeWithRetry(new RetryableAction() {
                    @Override
                    public void run() {
                        fetchCommand[0].invoke();
                    }
                });

                MailMessage mailMessage = (MailMessage) fetchCommand[0].getResult();
                MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions
                        .getUnicodeFormat());

                tempFolder.addMessage(mapiMessage);
            }

        }

        // Listing this folder's children and appending them queues them for the loop in
        // backupFolders.
        if (settings.getExecuteRecursively()) {
            final ImapListFoldersRequest[] listCommand = new ImapListFoldersRequest[] { new ImapListFoldersRequest(this, folder[0].getName(), false) };
            executeWithRetry(new RetryableAction() {
                @Override
                public void run() {
                    listCommand[0].invoke();
                }
            });

            ImapFolderInfoCollection subfolders = (ImapFolderInfoCollection) listCommand[0].getResult();
            for (ImapFolderInfo subfolder : subfolders)
                folders.add(subfolder);
        }
    }

    private void executeWithRetry(RetryableAction operation) {
        ImapSessionState imapSession = (ImapSessionState) getSession();
        // A session in state 3 is restored before the first attempt and again after each failure.
        if (imapSession.getState() == 3)
            new ImapSessionRestoreCommand(this).invoke();

        RuntimeException lastError = new AsposeException("Operation failed.");
        // The action gets one more attempt than the configured repeat count: 2 repeats allow up to
        // 3 runs, with a pause after each failure.
        for (int i = 0; i < settings.getNumberOfAttemptsToRrepeat() + 1; i++) {
            try {
                operation.run();
                return;
            } catch (RuntimeException e) {
                lastError = e;

                if (imapSession.getState() == 3)
                    new ImapSessionRestoreCommand(this).invoke();

                // Make little delay between attempts
                ThreadHelper.sleep(settings.getTimeoutBetweenAttempts());
            }

        }

        // After the last failure the latest exception is rethrown; the preset AsposeException is
        // thrown only when the count makes the loop run zero times.
        throw lastError;
    }

    // Reimplement disposal.
    @Override
    public void dispose() {
        // An exception from disposing the storage is swallowed, so super.dispose still runs.
        if (storage != null && disposeStorage)
            try {
                storage.dispose();
                storage = null;
            } catch (RuntimeException e) {
            }

        super.dispose();
    }

}
