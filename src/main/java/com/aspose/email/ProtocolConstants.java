/*
 * Holds two shared command strings, decoded once when the class initializes.
 */
package com.aspose.email;

class ProtocolConstants extends ConstantsBase {
    public static final String commandPrefix = StringDecoder.decode(new byte[]{});
    public static final String commandSuffix = StringDecoder.decode(new byte[]{});
}
