/*
 * Adds nothing to FolderDeleteRequest and passes either a held connection or the client, with the
 * folder name.
 */
package com.aspose.email;

/** Deletes a folder of the mailbox. */
class ImapDeleteFolderTask extends FolderDeleteRequest
{
    ImapDeleteFolderTask(IConnection connection, String folderName)
    {
        super(connection, folderName);
    }

    ImapDeleteFolderTask(CredentialsByHostClient client, String folderName)
    {
        super(client, folderName);
    }
}
