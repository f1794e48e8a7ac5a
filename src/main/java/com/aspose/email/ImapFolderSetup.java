package com.aspose.email;

/**
 * The IMAP CLOSE command: leaves the selected folder and removes the messages flagged \Deleted
 * in it (this commits the pending deletions); the session is then authenticated, with no folder.
 */
class ImapFolderSetup extends Request
{
    ImapFolderSetup(ServiceRequest session)
    {
        super("CLOSE", session);
    }

    @Override
    public void verifyOk()
    {
        super.verifyOk();
        // These run after super.verifyOk(), so they apply only once the OK has been checked.
        getSession().setState(1);
        getSession().setSelectedFolder((ImapFolderInfo) null);
    }
}
