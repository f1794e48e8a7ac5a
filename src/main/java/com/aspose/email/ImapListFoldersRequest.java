/*
 * Lists IMAP folders and can replace each listed entry with fuller folder information. prepare
 * defaults the reference name and runs one ImapListCommand with the folder name, reference name
 * and index range. It sets that command's folders as the result. When recursive is set, it then
 * runs an ImapFolderInfoCommand for each listed folder and sets the new collection as the result
 * instead.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringUtil;

class ImapListFoldersRequest extends ServiceRequest {
	private final String folderName;
	private String referenceName;
	private final boolean recursive;
	/**
	 * Index range passed to the list command. The three-argument constructor leaves it at 0 and
	 * also leaves referenceName null.
	 */
	private int startIndex = 0;
	private int endIndex = 0;

	public ImapListFoldersRequest(ServiceRequest parent, String folderName, boolean recursive) {
		super(StringDecoder.decode(new byte[] { }), parent);
		this.folderName = folderName;
		this.recursive = recursive;
	}

	public ImapListFoldersRequest(IConnection connection, String folderName, String referenceName, boolean recursive, int startIndex,
			int endIndex) {
		super(StringDecoder.decode(new byte[] { }), connection);
		this.folderName = folderName;
		this.referenceName = referenceName;
		this.recursive = recursive;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	public ImapListFoldersRequest(CredentialsByHostClient client, String folderName, String referenceName, boolean recursive,
			int startIndex, int endIndex) {
		super(StringDecoder.decode(new byte[] { }), client);
		this.folderName = folderName;
		this.referenceName = referenceName;
		this.recursive = recursive;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	public ImapListFoldersRequest(ServiceRequest parent, String folderName, String referenceName, boolean recursive, int startIndex,
			int endIndex) {
		super(StringDecoder.decode(new byte[] { }), parent);
		this.folderName = folderName;
		this.referenceName = referenceName;
		this.recursive = recursive;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	void prepare() {
		// A null or blank reference name becomes "%" before the list command is built.
		if ("".equals(StringUtil.trim(referenceName != null ? referenceName : ""))) {
			referenceName = "%";
		}

		ImapListCommand command = new ImapListCommand(this, folderName, referenceName, startIndex, endIndex);
		command.run();
		setResult(command.getFolderInfos());
		if (recursive) {
			ImapFolderInfoCollection infos = new ImapFolderInfoCollection();
			for (ImapFolderInfo info : command.getFolderInfos()) {
				try {
					ImapFolderInfoCommand infoCommand = new ImapFolderInfoCommand(this, info.getName());
					infoCommand.run();
					ImapFolderInfo rs = (ImapFolderInfo) infoCommand.getResult();
					// A folder whose info command returns null or fails with ImapException keeps
					// its listed entry. The collection therefore has one entry per listed folder,
					// in the listed order.
					if (rs == null) {
						rs = info;
					}
					infos.add(rs);
				} catch (ImapException e) {
					infos.add(info);
				}
			}

			setResult(infos);
		}
	}
}
