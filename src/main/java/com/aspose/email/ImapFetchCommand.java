/*
 * IMAP command of simple type (type 1) whose argument is the mailbox value inserted into a fixed
 * format. Its verifyOk gathers the data of the kind 1 responses into one stream. A caller may
 * preset that stream with setStream; otherwise the first data-carrying response creates a
 * MemoryStream and later ones are copied onto it. ownsStream decides whether the stream is
 * disposed when an error status stops the check.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * imap拉取命令
 */
class ImapFetchCommand extends ImapSimpleCommand {

    /**
     * FORMAT
     */
    private static final String FORMAT = EncodedStrings.decode(new byte[]{});
    /**
     * mailbox
     */
    private final String mailbox;
    /**
     * ownsStream
     */
    private volatile boolean ownsStream;
    /**
     * data
     */
    private volatile Stream data;

    /**
     * 初始化imap命令
     *
     * @param dr
     *        请求
     * @param mailbox
     *        命名邮箱
     */
    public ImapFetchCommand(ServiceRequest dr, String mailbox) {

        super(dr);
        this.mailbox = mailbox;
    }

    /**
     * 是否拥有流
     *
     * @return 是/否
     */
    public final boolean isOwnsStream() {

        return ownsStream;
    }

    /**
     * 设置是否拥有流
     *
     * @param value
     *        是/否
     */
    public final void setOwnsStream(boolean value) {

        ownsStream = value;
    }

    /**
     * 获取流
     *
     * @return 流
     */
    public final Stream getStream() {

        return data;
    }

    /**
     * 设置流
     *
     * @param value
     *        流
     */
    public final void setStream(Stream value) {

        data = value;
    }

    /**
     * 构建参数
     *
     * @return 参数
     */
    @Override
    public String buildArguments() {

        return StringHelper.format(FORMAT, new Object[] {mailbox});
    }

    /**
     * 校验状态码
     *
     * @throws ImapException
     *         异常信息
     */
    @Override
    public void verifyOk() {

        // Responses are handled in order, so data chunks reach the stream in the order received;
        // super.verifyOk is not called, so all status handling happens in the switch below.
        for (int i = 0; i < getResponses().length; i++) {

            ImapResponse response = getResponses()[i];

            byte[] buffer = response.getData();
            if (buffer == null) {// 无数据时按空数组处理
                buffer = new byte[0];
            }

            switch (response.getKind()) {

                case 1:

                    // Leading '*', spaces, tabs and line breaks are stripped before the prefix
                    // test, so an untagged line is tested on its text after the star; a match
                    // turns this data response into an ImapException.
                    if (StringHelper.startsWith(
                            StringHelper.trimStart(response.getText(), '*', ' ', '\t', '\r', '\n'), EncodedStrings.decode(new byte[]{}), (short) 3)) {
                        throw new ImapException(response.getStatus(), response.getText());
                    }

                    // When no stream was set, the first chunk is wrapped in a new MemoryStream;
                    // later chunks, or any chunk arriving after setStream, are copied onto the
                    // existing stream through a temporary MemoryStream that is disposed
                    // afterwards.
                    if (data == null) {
                        data = new MemoryStream(buffer);
                    } else {
                        MemoryStream memoryStream = new MemoryStream(buffer);
                        try {

                            CharsetCloner.copyStream(memoryStream, data);
                        } finally {

                            if (memoryStream != null) {

                                memoryStream.dispose();
                            }
                        }
                    }
                    break;
                case 2:

                    // On a kind 2 response, statuses 1 and 2 abort and any other status lets the
                    // loop go on. The stream is disposed only when this command owns it, so a
                    // caller-supplied stream stays open unless setOwnsStream(true) was called.
                    if (response.getStatus() == 2 || response.getStatus() == 1) {
                        if (isOwnsStream() && data != null) {
                            data.dispose();
                        }
                        throw new ImapException(response.getStatus(), response.getText());
                    }
                    break;
            }
        }
    }
}
