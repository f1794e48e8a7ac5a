/*
 * Request whose argument text comes from one of three sources: a comma-joined mailbox list, a lone
 * key, or a key and value formatted together. The encoded folder name from argument follows in
 * every case. The constructor used decides the source, because buildArguments checks mailboxes
 * first and then a key with no value. After a successful reply, verifyOk captures the first regex
 * group of the last response line into result.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.text.TextBuilder;

/**
 * imap验证命令
 */
class ImapExamineCommand extends Request {

    /**
     * key
     */
    private volatile String key;
    /**
     * value
     */
    private volatile String value;
    /**
     * Set only by the mailbox constructor; when non-null it takes precedence over key and value in
     * buildArguments.
     */
    private volatile Iterable<String> mailboxes;
    /**
     * argument
     */
    private final String argument;
    /**
     * result
     */
    private String result;

    /**
     * 初始化imap命令
     *
     * @param dr
     *        请求
     * @param key
     *        键
     * @param argument
     *        参数
     */
    public ImapExamineCommand(ServiceRequest dr, String key, String argument) {

        super(EncodedStrings.decode(new byte[]{}), dr);
        this.key = key;
        this.argument = argument;
    }

    /**
     * 初始化imap验证命令
     *
     * @param dr
     *        请求
     * @param mailboxes
     *        命名邮箱
     * @param argument
     *        参数
     */
    public ImapExamineCommand(ServiceRequest dr, Iterable<String> mailboxes, String argument) {

        super(EncodedStrings.decode(new byte[]{}), dr);
        this.mailboxes = mailboxes;
        this.argument = argument;
    }

    /**
     * 初始化imap验证命令
     *
     * @param dr
     *        请求
     * @param key
     *        键
     * @param value
     *        值
     * @param argument
     *        参数
     */
    public ImapExamineCommand(ServiceRequest dr, String key, String value, String argument) {

        super(EncodedStrings.decode(new byte[]{}), dr);
        this.key = key;
        this.value = value;
        this.argument = argument;
    }

    /**
     * 构建参数
     *
     * @return 参数
     */
    @Override
    public String buildArguments() {

        TextBuilder buffer = new TextBuilder();

        if (mailboxes != null) {
            for (String mailbox : mailboxes) {

                // The comma goes before every entry but the first, so ["INBOX", "Sent"] becomes
                // "INBOX,Sent"; an empty iterable adds nothing.
                buffer.append(buffer.length() > 0 ? "," : "").append(mailbox);
            }
        } else if (key != null && value == null) {

            buffer.append(key);
        } else {
            // Reached by the key/value constructor and also whenever key is null, in which case
            // both format arguments may be null.
            buffer.append(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {key, value}));
        }

        // In every branch the folder part comes after the mailbox or key part, and the raw
        // argument is first passed through ImapFolderNameCodec.
        String encodedFolderName = ImapFolderNameCodec.encodeFolderName(argument);
        buffer.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] {encodedFolderName});

        return buffer.toString();
    }

    /**
     * 校验状态码
     */
    @Override
    public void verifyOk() {

        // The base check runs first, so result is only updated when super.verifyOk returns
        // normally.
        super.verifyOk();

        StringSplitResult spits = StringCompareUtil.match(getLastResponse().getLine(), EncodedStrings.decode(new byte[]{}));
        // Group 1 is the captured text; a failed match sets result to null rather than keeping an
        // earlier value.
        result = spits.isSuccess() ? spits.getGroups().get(1).getValue() : null;
    }

    /**
     * 获取结果
     *
     * @return 结果
     */
    public final String getResult() {

        return result;
    }
}
