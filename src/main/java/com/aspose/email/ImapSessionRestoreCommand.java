package com.aspose.email;

/** Restores a lost IMAP session: connects and signs in again, then selects the folder that was selected. */
class ImapSessionRestoreCommand extends ServiceRequest
{
    ImapSessionRestoreCommand(CancelableOperation parent)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
    }

    @Override
    void prepare()
    {
        ImapSessionState session = (ImapSessionState) getConnection();
        // The selected folder is read before reconnecting, so the folder to reselect is known
        // whatever the connect step leaves in the session.
        ImapFolderInfo selected = session.getSelectedFolder();
        // Connect and sign in first, because IMAP accepts SELECT only in the authenticated state.
        new ImapConnectTask(this).run();
        if (selected != null && selected.getName() != null)
        {
            new ImapSelectFolderCommand(this, selected.getName()).run();
        }
    }
}
