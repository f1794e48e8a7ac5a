/*
 * A named command with one integer argument: the constructor stores a decoded name and the
 * argument's decimal text, and execute sends name, a space, the argument and lineTerminator over
 * the connection.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntegerHelper;

class Pop3MessageCommand extends NamedEntry {
    public Pop3MessageCommand(CancelableOperation op, int arg) {
        super(StringDecoder.decode(new byte[] {}), op, IntegerHelper.intToString(arg));
    }

    @Override
    public void execute() {
        try {
            CommandBuilder builder = new CommandBuilder();
            builder.append(getName());
            builder.append(' ');
            builder.append(getArguments());
            builder.append(lineTerminator);

            getConnection().send(builder.build());
        }
        finally {
            // Runs even when building or sending throws, so the operation is marked completed on
            // both success and failure.
            setCompleted(true);
        }
    }
}
