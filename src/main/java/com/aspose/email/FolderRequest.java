/*
 * Folder command that encodes the name with ImapFolderNameCodec before handing it to
 * ImapRenameFolderCommand.
 */
package com.aspose.email;

class FolderRequest extends ImapRenameFolderCommand {

    public FolderRequest(CancelableOperation p, String name) {
        super(StringDecoder.decode(new byte[]{}), p,
            ImapFolderNameCodec.encodeFolderName(name));
    }
}
