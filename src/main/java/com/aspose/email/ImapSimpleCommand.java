package com.aspose.email;

/**
 * imap简单命令
 */
abstract class ImapSimpleCommand extends ImapCommandBase {

    /**
     * 初始化imap简单命令
     *
     * @param dr
     *        服务请求
     */
    protected ImapSimpleCommand(ServiceRequest dr) {

        super(dr, 1);
    }
}
