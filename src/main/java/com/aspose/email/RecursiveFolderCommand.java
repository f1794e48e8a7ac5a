package com.aspose.email;

/** The IMAP EXAMINE command: selects a folder read-only (flags are not changed by reading). */
class RecursiveFolderCommand extends FolderSelectCommand
{
    RecursiveFolderCommand(ServiceRequest session, String folderName)
    {
        super("EXAMINE", session, folderName);
    }

    @Override
    public void verifyOk()
    {
        // The response is checked first, so the folder is marked only after a successful EXAMINE;
        // with no selected folder, nothing is marked.
        super.verifyOk();
        ImapFolderInfo selected = getSession().getSelectedFolder();
        if (selected != null)
        {
            selected.setSecondaryState(true);
        }
    }
}
