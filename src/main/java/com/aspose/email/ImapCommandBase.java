/*
 * Base for IMAP requests that carry a numeric command type. sendCommand writes one line made of
 * the tag, the request name, the upper-cased ImapCommandType name for the type and the subclass's
 * buildArguments text, then marks the request sent.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * imap命令基类
 */
abstract class ImapCommandBase extends Request {

    /**
     * Looked up in the ImapCommandType registry when the line is written; the shown subclasses
     * pass 0 or 1.
     */
    private final int type;

    /**
     * 初始化imap基类
     *
     * @param dr
     *        服务请求
     * @param type
     *        命令类型
     */
    protected ImapCommandBase(ServiceRequest dr, int type) {

        super(EncodedStrings.decode(new byte[]{}), dr);
        this.type = type;
    }

    /**
     * 获取命令类型
     *
     * @return 命令类型
     */
    public int getType() {

        return type;
    }

    /**
     * 发送命令
     */
    @Override
    public void sendCommand() {

        CommandBuilder commandBuilder = new CommandBuilder();

        commandBuilder.append(getTag());
        commandBuilder.appendChar(' ');
        commandBuilder.append(getName());
        commandBuilder.appendChar(' ');
        commandBuilder.append(StringHelper.toUpperCase(EnumExtensions.toString(ImapCommandType.class, getType())));
        commandBuilder.appendChar(' ');
        commandBuilder.append(buildArguments());
        commandBuilder.append(lineTerminator);

        getWriter().write(commandBuilder.build());
        // Set only after the write returns, so a throwing writer leaves the request unsent.
        setSent(true);
    }

}
