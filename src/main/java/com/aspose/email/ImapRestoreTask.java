/*
 * Copies folders and messages from a PersonalStorage into the mailbox of an IMAP session. prepare
 * either walks the top-level storage folders or, when a folder collection is given, maps each
 * listed IMAP folder back to its storage folder. Both paths reselect the previously selected
 * folder at the end, even after a failure. restoreFolderContents does the per-folder work:
 * optional ImapRenameFolderTask runs on server subfolders missing from storage, recursion,
 * appending messages the server lacks, optional deletion of messages the storage lacks, and an
 * expunge when the session reports isAllDeleted. Each server command runs through
 * executeWithRetry.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class ImapRestoreTask extends ServiceRequest {
    private final ImapFolderInfoCollection folders;

    /**
     * When true, dispose also disposes the storage passed in.
     */
    private final boolean disposeStorage;

    private final ImapRestoreSettings settings;

    /**
     * Not final because dispose clears it after disposing, so a second dispose skips the storage.
     */
    private PersonalStorage storage;

    /**
     * Optional; invoked with each storage folder before it is processed and with each converted
     * message before it is appended.
     */
    private BeforeItemCallback beforeItemCallback;

    /**
     * storage must not be null. folders may be null, which makes prepare restore the top-level
     * storage folders instead of a chosen set.
     */
    public ImapRestoreTask(IConnection connection, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings, BeforeItemCallback beforeItemCallback) {
        super(StringDecoder.decode(new byte[]{}), connection);
        if (storage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
        this.beforeItemCallback = beforeItemCallback;
    }

    public ImapRestoreTask(CredentialsByHostClient client, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings, BeforeItemCallback beforeItemCallback) {
        super(StringDecoder.decode(new byte[]{}), client);
        if (storage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
        this.beforeItemCallback = beforeItemCallback;
    }

    /**
     * Same as the full constructor with no item callback.
     */
    public ImapRestoreTask(IConnection connection, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings) {
        this(connection, folders, storage, disposeStorage, settings, null);
    }

    public ImapRestoreTask(CredentialsByHostClient client, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage, ImapRestoreSettings settings) {
        this(client, folders, storage, disposeStorage, settings, null);
    }

    @Override
    void prepare() {
        // The session is cast to ImapSessionState, so the task must run on an IMAP session.
        ImapSessionState session = (ImapSessionState) getSession();
        if (folders == null) {
            restoreAll(session, storage, settings);
        } else {
            restoreFolders(session, storage, folders, settings);
        }
    }

    /**
     * Restores each top-level storage folder except those the compare call (mode 5) reports equal
     * to a fixed name. No parent is passed, so each name is built from the server root.
     */
    private void restoreAll(ImapSessionState session, PersonalStorage personalStorage, ImapRestoreSettings restoreSettings) {
        // Captured before restoring because restoreFolderContents selects other folders along the
        // way.
        final ImapFolderInfo selectedFolder = session.getSelectedFolder();
        try {
            for (FolderInfo folder : personalStorage.getRootFolder().getSubFolders()) {
                if (StringHelper.compare(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5) != 0) {
                    restoreSubFolder(session, personalStorage, folder, null, restoreSettings);
                }

            }

        } finally {
            // reselect the folder that was selected before the restore
            if (selectedFolder != null) {
                // Runs in finally so the original selection comes back even when a folder fails;
                // an exception thrown here replaces the earlier one.
                executeWithRetry(new Action() {
                    @Override
                    public void invoke() {
                        new ImapSelectFolderCommand(ImapRestoreTask.this, selectedFolder.getName()).execute();
                    }
                });
            }
        }
    }

    /**
     * Restores only the given IMAP folders; restoreFolder maps each back to a storage folder, and
     * subfolders are included only when option bit 1 is set.
     */
    private void restoreFolders(ImapSessionState session, PersonalStorage personalStorage, ImapFolderInfoCollection folderCollection, ImapRestoreSettings restoreSettings) {
        final ImapFolderInfo selectedFolder = session.getSelectedFolder();
        try {
            Iterator iterator = folderCollection.iterator();
            while (iterator.hasNext()) {
                restoreFolder(session, personalStorage, (ImapFolderInfo) iterator.next(), restoreSettings);
            }

        } finally {
            // reselect the folder that was selected before the restore
            if (selectedFolder != null) {
                executeWithRetry(new Action() {
                    @Override
                    public void invoke() {
                        new ImapSelectFolderCommand(ImapRestoreTask.this, selectedFolder.getName()).execute();
                    }
                });
            }
        }
    }

    /**
     * Builds the server name for a storage folder under parentFolder and restores it with its
     * subfolders. For a top-level folder the separator and prefix are both "/". Under a parent,
     * the parent's path value serves as the separator and the prefix is formatted from the
     * parent's name and path.
     */
    private void restoreSubFolder(ImapSessionState session, PersonalStorage personalStorage, FolderInfo folder, ImapFolderInfo parentFolder, ImapRestoreSettings restoreSettings) {
        if (personalStorage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folder == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String path = parentFolder == null ? (String) null : parentFolder.getPath();
        if (path == null) {
            path = "/";
        }

        String separator = parentFolder == null ? "/" : path;
        String prefix = parentFolder == null ? separator : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{parentFolder.getName(), parentFolder.getPath()});
        final String folderName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix, separator, folder.getDisplayName()});

        // A one-element array lets the Action below, which can only capture effectively final
        // locals, run the replacement command assigned further down.
        final ImapNamedCommand[] folderCommand = {new ImapNamedCommand(this, folderName)};
        executeWithRetry(new Action() {
            @Override
            public void invoke() {
                folderCommand[0].execute();
            }
        });

        ImapFolderInfo imapFolder = (ImapFolderInfo) folderCommand[0].getResult();
        // When ImapNamedCommand yields no folder, FolderDeleteRequest runs for the name and a
        // fresh ImapNamedCommand is tried once more; its result is then used as is.
        if (imapFolder == null) {
            executeWithRetry(new Action() {
                @Override
                public void invoke() {
                    new FolderDeleteRequest(ImapRestoreTask.this, folderName).execute();
                }
            });

            // Replaced so the retried Action executes a new command instead of the one that
            // returned null.
            folderCommand[0] = new ImapNamedCommand(this, folderName);
            executeWithRetry(new Action() {
                @Override
                public void invoke() {
                    folderCommand[0].execute();
                }
            });

            imapFolder = (ImapFolderInfo) folderCommand[0].getResult();
        }

        // Passing true means this path always recurses into subfolders, whatever option bit 1
        // says.
        restoreFolderContents(session, personalStorage, folder, imapFolder, restoreSettings, true);
    }


    /**
     * Brings one server folder in line with one storage folder. Subfolders are handled before this
     * folder is selected. The server message list is taken once, before any append, so messages
     * appended here are never candidates for the deletion pass.
     */
    private void restoreFolderContents(ImapSessionState session, PersonalStorage personalStorage, FolderInfo folder, final ImapFolderInfo imapFolder, ImapRestoreSettings restoreSettings, boolean includeSubFolders) {
        if (personalStorage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folder == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (beforeItemCallback != null) {
            beforeItemCallback.invoke(new ItemCallbackArgs(folder));
        }

        FolderInfoCollection subFolders = folder.getSubFolders();
        // Option bit 2: list the server subfolders and run ImapRenameFolderTask on those with no
        // matching storage subfolder.
        if ((restoreSettings.getOptions() & 2) == (int) 2) {
            final ImapListFoldersRequest listFoldersCommand = new ImapListFoldersRequest(this, imapFolder.getName(), false);
            executeWithRetry(new Action() {
                @Override
                public void invoke() {
                    listFoldersCommand.execute();
                }
            });

            removeMissingFolders(subFolders, (ImapFolderInfoCollection) listFoldersCommand.getResult(), imapFolder.getName());
        }

        // Recurses when called from restoreSubFolder or when option bit 1 is set; e.g.
        // restoreFolder with options 2 skips subfolders.
        if (includeSubFolders || (restoreSettings.getOptions() & 1) == (int) 1) {
            Iterator iterator = subFolders.iterator();
            while (iterator.hasNext()) {
                restoreSubFolder(session, personalStorage, (FolderInfo) iterator.next(), imapFolder, restoreSettings);
            }

        }

        MessageInfoCollection contents = folder.getContents();

        // Selecting after the recursion matters, because each nested call selects its own folder.
        executeWithRetry(new Action() {
            @Override
            public void invoke() {
                new ImapSelectFolderCommand(ImapRestoreTask.this, imapFolder.getName()).execute();
            }
        });
        final ImapListMessagesCommand listMessagesCommand = new ImapListMessagesCommand(this, null, 1, -1, 0L, false, null);
        executeWithRetry(new Action() {
            @Override
            public void invoke() {
                listMessagesCommand.execute();
            }
        });

        // Snapshot of the server's messages, taken before any append.
        ImapMessageInfoCollection imapMessages = (ImapMessageInfoCollection) listMessagesCommand.getResult();
        for (MessageInfo messageInfo : contents) {
            boolean found = false;
            MapiMessage message = personalStorage.extractMessage(messageInfo);

            for (ImapMessageInfo imapMessage : imapMessages) {
                // A server message counts as the same when the subjects are equal and either the
                // UTC times match or its internal date is DateTime.MinValue. For example, a server
                // message dated MinValue matches any storage message with the same subject.
                if (StringHelper.areEqual(imapMessage.getSubject(), message.getSubject()) && (DateTime.op_Equality(imapMessage.getInternalDate().toUniversalTime(), message.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(imapMessage.getInternalDate(), DateTime.MinValue))) {
                    found = true;
                    break;
                }
            }

            if (found) {
                continue;
            }

            // The handler chosen by message class converts the MAPI message into the MailMessage
            // that gets appended.
            ContentHandler handler = HandlerRegistry.getInstance().getHandler(message.getMessageClass());

            final MailMessage mailMessage = handler.convertMessage(message);
            if (beforeItemCallback != null) {
                beforeItemCallback.invoke(new ItemCallbackArgs(mailMessage));
            }

            executeWithRetry(new Action() {
                @Override
                public void invoke() {
                    new ImapAppendCommand2(ImapRestoreTask.this, imapFolder.getName(), mailMessage).execute();
                }
            });
        }

        // Option bit 4: delete server messages that match no storage message, using the same
        // subject and date rule as above.
        if ((restoreSettings.getOptions() & 4) == (int) 4) {
            for (final ImapMessageInfo imapMessage : imapMessages) {
                boolean found = false;

                for (MessageInfo messageInfo : contents) {
                    MapiMessage message = personalStorage.extractMessage(messageInfo);
                    if (StringHelper.areEqual(imapMessage.getSubject(), message.getSubject()) && (DateTime.op_Equality(imapMessage.getInternalDate().toUniversalTime(), message.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(imapMessage.getInternalDate(), DateTime.MinValue))) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    executeWithRetry(new Action() {
                        @Override
                        public void invoke() {
                            // Deletes by the server message's unique id.
                            new ImapDeleteMessagesTask(ImapRestoreTask.this, imapMessage.getUniqueId(),
                                     (long) 0, false).execute();
                        }
                    });
                }
            }

        }

        // Expunge runs only when the session's isAllDeleted reports true.
        if (session.isAllDeleted()) {
            executeWithRetry(new Action() {
                @Override
                public void invoke() {
                    new ImapExpungeCommand(ImapRestoreTask.this).execute();
                }
            });
        }

    }

    /**
     * Finds the storage folder for an IMAP folder by splitting its name on its path value, or on
     * "/" when that is empty, and walking from the root; e.g. "Inbox/Work" goes root, Inbox, Work.
     * If any part is missing, the folder is skipped without error. Subfolders are recursed into
     * only when option bit 1 is set.
     */
    private void restoreFolder(ImapSessionState session, PersonalStorage personalStorage, ImapFolderInfo imapFolder, ImapRestoreSettings restoreSettings) {
        if (personalStorage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String separator = StringHelper.isNullOrEmpty(imapFolder.getPath()) ? "/" : imapFolder.getPath();
        String[] parts = StringCompareUtil.split(imapFolder.getName(), separator);
        FolderInfo folder = personalStorage.getRootFolder();

        for (String part : parts) {
            folder = folder.getSubFolder(part);
            if (folder == null) {
                return;
            }
        }

        restoreFolderContents(session, personalStorage, folder, imapFolder, restoreSettings, false);
    }

    /**
     * For each server subfolder, looks for a storage subfolder whose name formatted from
     * parentName, the server path value and its display name equals the server folder's name.
     * Server folders left unmatched go to ImapRenameFolderTask.
     */
    private void removeMissingFolders(FolderInfoCollection storageFolders, ImapFolderInfoCollection imapFolders, String parentName) {
        for (int index = 0; index < imapFolders.size(); ++index) {
            boolean found = false;
            final ImapFolderInfo imapFolder = imapFolders.get_Item(index);

            for (FolderInfo folder : storageFolders) {
                String expectedName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{parentName, imapFolder.getPath(), folder.getDisplayName()});
                if (StringHelper.areEqual(imapFolder.getName(), expectedName)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                executeWithRetry(new Action() {
                    @Override
                    public void invoke() {
                        new ImapRenameFolderTask(ImapRestoreTask.this, imapFolder.getName()).execute();
                    }
                });
            }
        }

    }

    /**
     * Gives action up to getNumberOfAttemptsToRrepeat() + 1 tries; e.g. 2 repeats give 3 tries.
     * Before the first try and after each failed one, an ImapConnectTask runs when the session
     * reports connection state 3. Only RuntimeException is caught. The wait of
     * getTimeoutBetweenAttempts() follows every failure, the last included, and then the last
     * error is rethrown.
     */
    private void executeWithRetry(Action action) {
        ImapSessionState session = (ImapSessionState) getSession();
        if (session.getConnectionState() == 3) {
            new ImapConnectTask(this).execute();
        }

        // Thrown as is only when the loop makes no attempt, that is, when the repeat count is
        // below zero.
        RuntimeException lastError = new AsposeException("Operation failed.");

        for (int attempt = 0; attempt < settings.getNumberOfAttemptsToRrepeat() + 1; ++attempt) {
            try {
                action.invoke();
                return;
            } catch (RuntimeException error) {
                lastError = error;
                if (session.getConnectionState() == 3) {
                    new ImapConnectTask(this).execute();
                }

                ThreadHelper.sleep(settings.getTimeoutBetweenAttempts());
            }
        }

        throw lastError;
    }

    /**
     * The storage is disposed only when disposeStorage is set; super.dispose runs in every case,
     * even if disposing the storage throws.
     */
    @Override
    public void dispose() {
        if (storage != null && disposeStorage) {
            try {
                storage.dispose();
                // Cleared only after a successful dispose; after a failure the reference is kept.
                storage = null;
            } catch (RuntimeException error) {
                // failures while releasing the storage are ignored
            }

        }

        super.dispose();
    }
}
