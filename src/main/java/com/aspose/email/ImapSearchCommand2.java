/*
 * Typed IMAP command (type 0) that writes its tag, name and type name, then an argument built from
 * a comma-joined mailbox list, a key, or a key/value pair, followed by the encoded folder name.
 * After a successful reply it stores group 1 of a regex match on the last response line in result,
 * which stays null when the pattern does not match.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.text.TextBuilder;

/**
 * imap搜索命令
 */
class ImapSearchCommand2 extends ImapCommandBase {

    /**
     * key
     */
    private volatile String key;
    /**
     * value
     */
    private volatile String value;
    /**
     * argument
     */
    private final String argument;
    /**
     * result
     */
    private String result;
    /**
     * Set only by the mailbox constructor; when non-null, mailboxes win over key and value as the
     * argument source.
     */
    private volatile  Iterable<String> mailboxes;

    /**
     * 初始化imap搜索命令
     *
     * @param request
     *        请求
     * @param key
     *        键
     * @param argument
     *        参数
     */
    public ImapSearchCommand2(ServiceRequest request, String key, String argument) {

        super(request, 0);

        this.key = key;
        // A null value selects the key-only branch in buildArguments.
        this.value = null;
        this.argument = argument;
    }

    /**
     * 初始化imap搜索命令
     *
     * @param request
     *        请求
     * @param mailboxes
     *        命名邮箱
     * @param argument
     *        参数
     */
    public ImapSearchCommand2(ServiceRequest request, Iterable<String> mailboxes, String argument) {

        super(request, 0);
        this.mailboxes = mailboxes;
        this.argument = argument;
    }

    /**
     * 初始化imap搜索命令
     *
     * @param request
     *        请求
     * @param key
     *        主键
     * @param value
     *        值
     * @param argument
     *        参数
     */
    public ImapSearchCommand2(ServiceRequest request, String key, String value, String argument) {

        super(request, 0);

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

                // "Inbox" then "Work" produce "Inbox,Work", with no separator before the first
                // entry.
                buffer.append(buffer.length() > 0 ? "," : "").append(mailbox);
            }
        } else if (key != null && value == null) {

            buffer.append(key);
        } else {

            // Used by the key/value constructor, and also whenever key is null, whatever the
            // value.
            buffer.append(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {key, value}));
        }

        // Every branch ends with the folder text from argument, passed through ImapFolderNameCodec
        // before it is formatted in.
        String encodedFolderName = ImapFolderNameCodec.encodeFolderName(argument);
        buffer.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] {encodedFolderName});

        return buffer.toString();
    }

    /**
     * 校验状态码
     */
    @Override
    public void verifyOk() {

        super.verifyOk();

        StringSplitResult spits = StringCompareUtil.match(getLastResponse().getLine(), EncodedStrings.decode(new byte[]{}));
        // result is reassigned on each verification, so a non-matching line clears any earlier
        // capture.
        result = spits.isSuccess() ? spits.getGroups().get(1).getValue() : null;
    }

    /**
     * 获取result
     *
     * @return result
     */
    public final String getResult() {

        return result;
    }
}
