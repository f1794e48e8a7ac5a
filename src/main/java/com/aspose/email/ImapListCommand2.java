/*
 * Request whose argument text is a comma-joined mailbox list, a key alone, or a key and value
 * formatted together, chosen by the constructor that ran. A successful check clears the session's
 * all-deleted flag. Both beginExecute overloads skip execution when the session is already
 * disposed: they finish the request at once and return it as the async result.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/**
 * imap列表命令
 */
class ImapListCommand2 extends Request {

    /**
     * key
     */
    private volatile String key;
    /**
     * value
     */
    private volatile String value;
    /**
     * Null only when a key constructor ran; the mailbox constructor replaces a null iterable with
     * an empty List, so buildArguments then returns an empty string instead of falling through to
     * the key branches.
     */
    private volatile Iterable<String> mailboxes;
    /**
     * 初始化imap列表命令
     *
     * @param serviceRequest
     *        服务请求
     * @param key
     *        键
     */
    public ImapListCommand2(ServiceRequest serviceRequest, String key) {

        super(EncodedStrings.decode(new byte[]{}), serviceRequest);
        this.key = key;
    }

    /**
     * 初始化imap列表命令
     *
     * @param serviceRequest
     *        服务请求
     * @param key
     *        键
     * @param value
     *        值
     */
    public ImapListCommand2(ServiceRequest serviceRequest, String key, String value) {

        super(EncodedStrings.decode(new byte[]{}), serviceRequest);
        this.key = key;
        this.value = value;
    }

    /**
     * 初始化imap列表命令
     *
     * @param serviceRequest
     *        服务请求
     * @param mailboxes
     *        命名邮箱
     */
    public ImapListCommand2(ServiceRequest serviceRequest, Iterable<String> mailboxes) {

        super(EncodedStrings.decode(new byte[]{}), serviceRequest);

        if (mailboxes == null)
            this.mailboxes = new List<String>();
        else
            this.mailboxes = mailboxes;
    }

    /**
     * 构建参数
     *
     * @return 参数
     */
    @Override
    public String buildArguments() {

        if (mailboxes != null) {

            String argument = "";
            for (String mailbox : mailboxes) {

                if (argument.length() > 0) {

                    // The separator is added before each entry after the first, giving "A,B,C" for
                    // three mailboxes.
                    argument += ',';
                }

                argument += mailbox;
            }

            return argument;
        }
        // The key-only constructor leaves value null and lands here; the key/value constructor
        // with a null value lands here too.
        if (key != null && value == null) {

            return key;
        } else

            return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {key, value});

    }

    /**
     * 校验状态码
     */
    @Override
    public void verifyOk() {

        super.verifyOk();
        // Runs only after the base check returns normally.
        getSession().setAllDeleted(false);
    }

    /**
     * 开始执行
     *
     * @param cb
     *        回调函数
     */
    @Override
    public IAsyncResult beginExecute(AsyncCallback cb) {

        if (!getSession().isDisposed()) {
            return super.beginExecute(cb);
        }

        // With a disposed session the request is finished here instead of being executed, and this
        // object itself is returned as the IAsyncResult.
        finish();

        return this;
    }

    /**
     * 开始执行
     *
     * @param cb
     *        回调函数
     * @param state
     *        状态
     */
    @Override
    public IAsyncResult beginExecute(AsyncCallback cb, Object state) {

        if (!getSession().isDisposed())
            return super.beginExecute(cb, state);

        // Same disposed-session path as the single-argument overload; state goes unused when the
        // command is skipped.
        finish();

        return this;
    }
}
