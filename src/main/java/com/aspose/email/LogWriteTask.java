/*
 * Sends a command made of its name, a space and the correlation id, while the log records the
 * command name followed by the mask rather than the id.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class LogWriteTask extends NamedEntry {
    public LogWriteTask(ServiceRequest request, String logFileName) {
        super(StringDecoder.decode(new byte[]{}), request, logFileName);
    }

    @Override
    public void execute() {
        try {
            CommandBuilder command = new CommandBuilder();
            command.append(getCommandName()).append(' ').append(getCorrelationId()).append(lineTerminator);

            // the log line shows the mask instead of the argument
            TextBuilder tb = new TextBuilder();
            tb.append(getCommandName()).append(' ').append(Formatter.mask).append(StringDecoder.decode(new byte[]{}));


            // The built command goes on the wire; only the masked text reaches the log.
            getConnection().sendLogged(command.build(), tb.toString());
        } finally {
            // Runs even when sending throws, so waiting callers see the task as completed either
            // way.
            setCompleted(true);
        }
    }
}
