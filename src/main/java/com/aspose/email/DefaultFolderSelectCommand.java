/*
 * Folder-select command that passes fixed command text, the request and the folder name to
 * FolderSelectCommand.
 */
package com.aspose.email;

class DefaultFolderSelectCommand extends FolderSelectCommand
{
	public DefaultFolderSelectCommand(ServiceRequest request, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), request, folderName);
	}
}
