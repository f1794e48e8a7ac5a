package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.io.Stream;

class SaveMessageTask extends CancelableOperation {
    private int messageNumber;
    private final Stream outputStream;
    private final boolean closeStream;
    private String messageId;

    /**
     * Instantiates a new task using the message number.
     *
     * @param client        The mail client.
     * @param messageNumber The number of the message to download.
     * @param outputStream  The output stream.
     * @param closeStream   if set to {@code true} close stream after completion.
     */
    public SaveMessageTask(IConnection client, int messageNumber, Stream outputStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    public SaveMessageTask(CredentialsByHostClient client, int messageNumber, Stream outputStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    /**
     * Instantiates a new task using the message UIDL.
     *
     * @param client       The mail client.
     * @param messageId    The UIDL of the message to download.
     * @param outputStream The output stream.
     * @param closeStream  if set to {@code true} close stream after completion.
     */
    public SaveMessageTask(IConnection client, String messageId, Stream outputStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.messageId = messageId;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    public SaveMessageTask(CredentialsByHostClient client, String messageId, Stream outputStream, boolean closeStream) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.messageId = messageId;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    @Override
    void prepare() {
        try {
            {
                String temp = this.messageId;
                if (temp == null) {
                    temp = "";
                }
                if (!"".equals(StringHelper.trim(temp))) {
                    PopSequenceNumberFind finder = new PopSequenceNumberFind(this, this.messageId);
                    finder.execute();
                    messageNumber = Bits.unboxTo(finder.getResult(), int.class).intValue();
                }
            }

            StreamWriteTask loader = new StreamWriteTask(this, messageNumber, outputStream);
            loader.execute();

            setResult(outputStream);
        } finally {
            if (closeStream && outputStream != null) {
                outputStream.dispose();
            }
        }
    }
}
