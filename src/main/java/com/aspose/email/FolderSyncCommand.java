/*
 * Copies a folder tree into a new parent, with all the work done in prepare as child commands that
 * run against this one. It computes the target path and selects it, running a FolderDeleteRequest
 * on that path if selection throws. It then recurses into each subfolder and hands the UIDs found
 * in the source to a MessageQueryTask for the target. Finally it runs an ImapRenameFolderTask on
 * the source folder.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;

class FolderSyncCommand extends ServiceRequest {

    /**
     * The three constructors differ only in what the base request is bound to.
     */
    public FolderSyncCommand(final IConnection client, String targetFolderName, String sourceFolderName) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.targetFolderName = targetFolderName;
        this.folderName = sourceFolderName;
    }

    public FolderSyncCommand(final CredentialsByHostClient client, String targetFolderName, String sourceFolderName) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.targetFolderName = targetFolderName;
        this.folderName = sourceFolderName;
    }

    public FolderSyncCommand(final ServiceRequest parent, String targetFolderName, String sourceFolderName) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.targetFolderName = targetFolderName;
        this.folderName = sourceFolderName;
    }

    @Override
    void prepare() {
        // Collects the source's subfolders first; a null result skips the recursion below.
        FolderListCommand getFolderListCmd = new FolderListCommand(this, null, this.folderName, false,0 ,0);
        getFolderListCmd.execute();
        ImapFolderInfoCollection subFolders = (ImapFolderInfoCollection) getFolderListCmd.getResult();
        String delimiter = ((ImapConnectionState) this.getConnection()).getHierarchyDelimiter();
        // The new name is the source's last path component: source "Inbox/Work" with delimiter "/"
        // and target "Archive" gives "Archive/Work", or just "Work" when the target is empty.
        String[] parts = StringHelper.splitWithOptions(this.folderName, new String[] { delimiter }, 1);
        String newName = parts[parts.length - 1];
        String targetFolder = StringHelper.isNullOrEmpty(this.targetFolderName) ? newName : StringHelper.concat(new String[] { this.targetFolderName, delimiter, newName });
        try {
            ImapSelectFolderCommand selectFolderCmd = new ImapSelectFolderCommand(this, targetFolder);
            selectFolderCmd.execute();
        }
        catch (RuntimeException ex) {
            FolderDeleteRequest deleteFolderCmd = new FolderDeleteRequest(this, targetFolder);
            deleteFolderCmd.execute();
        }
        if (subFolders != null) {
            for (ImapFolderInfo subFolder : subFolders) {
                // Each child command treats the path built here as its target parent, so deeper
                // levels nest under it.
                FolderSyncCommand createSubFolderCmd = new FolderSyncCommand(this, targetFolder, subFolder.getName());
                createSubFolderCmd.execute();
            }
        }
        // Selects the source again, because selecting the target above changed which folder is
        // selected.
        ImapSelectFolderCommand sourceFolderCmd = new ImapSelectFolderCommand(this, this.folderName);
        sourceFolderCmd.execute();
        ImapSearchCommand folderSearchCommand = new ImapSearchCommand(this, this.folderName, 1, -1, 0L, false, null);
        folderSearchCommand.execute();
        ImapMessageInfoCollection messageList = (ImapMessageInfoCollection)folderSearchCommand.getResult();
        if (messageList.size() > 0) {
            List<String> messageUids = new List<String>();
            for (ImapMessageInfo message : messageList) {
                messageUids.addItem(message.getUniqueId());
            }
            MessageQueryTask copyFolderCmd = new MessageQueryTask(this, targetFolder, messageUids, true, true);
            copyFolderCmd.execute();
        }
        ImapRenameFolderTask deleteFolderCmd2 = new ImapRenameFolderTask(this, this.folderName);
        deleteFolderCmd2.execute();
    }


    private final String targetFolderName;


    private final String folderName;

}
