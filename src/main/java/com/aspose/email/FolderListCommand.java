package com.aspose.email;

/** Lists the folders that match a pattern, within a running request. */
class FolderListCommand extends ImapListFoldersRequest
{
    /** reference: the LIST reference name (null: none); pattern: the mailbox pattern ("%" when empty). */
    FolderListCommand(ServiceRequest parent, String reference, String pattern, boolean loadFullInfo, int startIndex, int endIndex)
    {
        // startIndex and endIndex pass unchanged to ImapListFoldersRequest, which gives them their
        // meaning.
        super(parent, reference, pattern, loadFullInfo, startIndex, endIndex);
    }
}
