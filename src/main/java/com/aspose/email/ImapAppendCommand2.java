/*
 * Runs an IMAP APPEND as a cancelable operation. Constructors store the target folder, flags and
 * message bytes in an in-memory stream, either by writing a MailMessage as EML or by copying a
 * file, together with an internal date. prepare() later fills in a blank folder from the session's
 * selected folder and runs an inner ImapAppendCommand with those values. A non-zero status raises
 * ImapException; otherwise the response's formatted literal becomes the result. Overloads without
 * flags use ImapMessageFlags.isRead().
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

class ImapAppendCommand2 extends CancelableOperation {
    public ImapAppendCommand2(IConnection connection, String folderName, MailMessage message) {
        this(connection, folderName, ImapMessageFlags.isRead(), message);
    }

    public ImapAppendCommand2(CredentialsByHostClient client, String folderName, MailMessage message) {
        this(client, folderName, ImapMessageFlags.isRead(), message);
    }

    public ImapAppendCommand2(CancelableOperation owner, String folderName, MailMessage message) {
        this(owner, folderName, ImapMessageFlags.isRead(), message);
    }

    public ImapAppendCommand2(IConnection connection, String folderName, ImapMessageFlags flags, MailMessage message) {
        // Passes a fixed operation name plus the connection, client or owner to the base class;
        // content is read from the message.
        super(StringDecoder.decode(new byte[] {}), connection);

        initFromMessage(folderName, flags, message);
    }

    public ImapAppendCommand2(CredentialsByHostClient client, String folderName, ImapMessageFlags flags, MailMessage message) {
        super(StringDecoder.decode(new byte[] {}), client);

        initFromMessage(folderName, flags, message);
    }

    public ImapAppendCommand2(CancelableOperation owner, String folderName, ImapMessageFlags flags, MailMessage message) {
        super(StringDecoder.decode(new byte[] {}), owner);

        initFromMessage(folderName, flags, message);
    }

    public ImapAppendCommand2(IConnection connection, String folderName, String content) {
        this(connection, folderName, ImapMessageFlags.isRead(), content);
    }

    public ImapAppendCommand2(CredentialsByHostClient client, String folderName, String content) {
        this(client, folderName, ImapMessageFlags.isRead(), content);
    }

    public ImapAppendCommand2(IConnection connection, String folderName, ImapMessageFlags flags, String content) {
        super(StringDecoder.decode(new byte[] {}), connection);

        initFromFile(folderName, flags, content);
    }

    public ImapAppendCommand2(CredentialsByHostClient client, String folderName, ImapMessageFlags flags, String content) {
        super(StringDecoder.decode(new byte[] {}), client);

        initFromFile(folderName, flags, content);
    }

    /**
     * Folder and flags are stored before the null check, so they are set even when the message is
     * rejected.
     */
    private void initFromMessage(String folderName, ImapMessageFlags flags, MailMessage message) {
        this.subject = folderName;
        this.flags = flags;

        if (message == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        }

        // Copies the message date into internalDate, then rewinds the stream after writing so the
        // inner command reads from the first byte.
        message.getDateTime().CloneTo(this.internalDate);
        message.writeEml(this.content);
        this.content.seek(0, 0);
    }

    private void initFromFile(String folderName, ImapMessageFlags flags, String content) {
        this.subject = folderName;
        this.flags = flags;

        // A null path is treated as blank and rejected along with whitespace-only paths.
        if (StringHelper.areEqual(StringHelper.trim((content == null) ? "" : content), StringHelper.EMPTY)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }

        if (!FileUtil.exists(content)) {
            throw new AsposeArgumentException("File '{0}' does not exist", content);
        }

        // Copies the file in 1024-byte chunks; the finally block disposes the file even when a
        // read fails.
        byte[] buffer = new byte[1024];

        {
            FileStream file = FileUtil.openRead(content);

            try {
                int nread = 0;

                while ((nread = file.read(buffer, 0, buffer.length)) > 0) {
                    this.content.write(buffer, 0, nread);
                }
            } finally {
                if (file != null) {
                    file.dispose();
                }
            }
        }

        this.content.seek(0, 0);

        // Parses the copied bytes only to take the message date; a parse failure is ignored and
        // internalDate stays DateTime.MinValue.
        try {
            MailMessage.loadFromStream(this.content).getDateTime().CloneTo(this.internalDate);
        } catch (RuntimeException ex) {
        }

        // Parsing moves the stream position, so it is rewound again before prepare() hands the
        // stream on.
        this.content.seek(0, 0);
    }

    @Override
    void prepare() {
        ImapSessionState state = (ImapSessionState) getSessionState();

        // A blank folder name falls back to the selected folder's name, or to a fixed name when no
        // folder is selected.
        if (StringHelper.isNullOrEmpty(StringHelper.trim((this.subject == null) ? "" : this.subject))) {
            this.subject = (state.getSelectedFolder() == null) ? StringDecoder.decode(new byte[] {}) : state.getSelectedFolder().getName();
        }

        // Passes a clone of internalDate so the inner command cannot alter this object's date.
        ImapAppendCommand command = new ImapAppendCommand(this, this.subject, this.flags, this.internalDate.Clone(), this.content);
        command.execute();

        ImapSelectResponse response = command.getResponse();

        // Any non-zero status code is raised as ImapException with the server's status message.
        if (response.getStatusCode() != 0) {
            throw new ImapException(response.getStatusCode(), response.getStatusMessage());
        }

        setResult(response.formatLiteral());
    }

    /**
     * Holds the target folder name, not a message subject.
     */
    private String subject;
    private final MemoryStream content = new MemoryStream();
    private ImapMessageFlags flags = ImapMessageFlags.isRead();
    private DateTime internalDate = DateTime.MinValue.Clone();
}
