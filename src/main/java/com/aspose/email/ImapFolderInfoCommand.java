package com.aspose.email;

/** Reads the information of one folder (STATUS) for a folder listing. */
class ImapFolderInfoCommand extends ImapNamedCommand
{
    ImapFolderInfoCommand(ServiceRequest parent, String folderName)
    {
        super(parent, folderName);
    }
}
