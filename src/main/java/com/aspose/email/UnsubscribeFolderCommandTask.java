package com.aspose.email;

/** The IMAP UNSUBSCRIBE command: removes a folder from the subscribed folders. */
class UnsubscribeFolderCommandTask extends SubscribeFolderCommandTask
{
    UnsubscribeFolderCommandTask(IConnection connection, String folderName)
    {
        // This reuses the subscribe task; only the command keyword passed to it differs.
        super(connection, folderName, "UNSUBSCRIBE");
    }

    UnsubscribeFolderCommandTask(CredentialsByHostClient client, String folderName)
    {
        super(client, folderName, "UNSUBSCRIBE");
    }
}
