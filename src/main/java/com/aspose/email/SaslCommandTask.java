/*
 * Sends one authentication command line whose argument is the Base64 form of prefix followed by
 * suffix. The text is encoded, transformed to Base64, and each resulting byte is formatted through
 * ByteHelper and appended. The command is then sent together with a separate masked copy.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ByteHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.crypto.ToBase64Transform;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;

class SaslCommandTask extends NamedEntry {
    private final String tag;
    private final String suffix;
    private final String prefix;

    public SaslCommandTask(CancelableOperation operation, String tag, String suffix, String prefix) {
        super(StringDecoder.decode(new byte[] {}), operation, null);

        this.tag = tag;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void execute() {
        try {
            final String clientChallengeString = StringHelper.concat(new String[] { prefix, suffix });

            // The payload bytes depend on whatever encoding StringEncoder reports as its default.
            byte[] bytes = StringEncoder.getDefaultEncoding().getBytes(clientChallengeString);

            Object memoryStream = null;
            Object cryptoStream = null;
            byte[] encodedString;
            ToBase64Transform toBase64Transform = ToBase64Transform.create();

            try {
                // The transform is disposed even if encoding throws.
                encodedString = toBase64Transform.transform(bytes);
            } finally {
                if (toBase64Transform != null)
                    toBase64Transform.dispose();
            }

            TextBuilder string2 = new TextBuilder();

            for (int i = 0; i < encodedString.length; i++)
                string2.append(ByteHelper.format(encodedString[i], ""));

            final String partialLoginCommand = string2.toString();

            CommandBuilder commandBuilder = new CommandBuilder();
            // The sent line is the command name, the tag and the encoded payload, separated by
            // single spaces and ended by lineTerminator.
            commandBuilder.append(getCommandName()).append(' ').append(tag).append(' ').append(partialLoginCommand)
                    .append(lineTerminator);

            // the logged copy of the command hides the encoded credentials
            TextBuilder sb2 = new TextBuilder();
            sb2.append(getCommandName()).append(' ').append(tag).append(' ').append(Formatter.MASKED_VALUE)
                    .append(StringDecoder.decode(new byte[] {}));

            getConnection().send(commandBuilder.build(), sb2.toString());
        } finally {
            // The task is marked completed even when building or sending the command throws.
            setCompleted(true);
        }
    }
}
