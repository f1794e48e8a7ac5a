package com.aspose.email;

/** The folder listing started by ImapClient.listFolders / beginListFolders. */
class FolderFetchTask extends ImapListFoldersRequest
{
    /** reference: the LIST reference name (null: none); pattern: the mailbox pattern ("%" when empty, "*" for all levels). */
    FolderFetchTask(IConnection connection, String reference, String pattern, boolean loadFullInfo, int options, int returnOptions)
    {
        super(connection, reference, pattern, loadFullInfo, options, returnOptions);
    }

    /**
     * Builds the same listing from a client instead of a connection; every argument passes
     * unchanged to ImapListFoldersRequest.
     */
    FolderFetchTask(CredentialsByHostClient client, String reference, String pattern, boolean loadFullInfo, int options, int returnOptions)
    {
        super(client, reference, pattern, loadFullInfo, options, returnOptions);
    }
}
