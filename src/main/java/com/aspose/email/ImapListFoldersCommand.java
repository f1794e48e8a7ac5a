/*
 * Builds the argument text of an IMAP list command, passing both the folder name and the reference
 * name through ImapFolderNameCodec, folder name first.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringUtil;

class ImapListFoldersCommand extends ImapListCommand {
	public ImapListFoldersCommand(ServiceRequest parent, String folderName, String referenceName) {
		super(parent, folderName, referenceName);
	}

	@Override
	public String buildArguments() {
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {
				ImapFolderNameCodec.encodeFolderName(getFolderName()),
				ImapFolderNameCodec.encodeFolderName(getReferenceName()) });
	}
}
