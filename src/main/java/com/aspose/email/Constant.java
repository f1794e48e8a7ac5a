package com.aspose.email;

/** Element names of the autodiscover settings responses. */
final class Constant {
    private Constant() {
    }

    /**
     * Decoded once, when the class is initialized.
     */
    static final String textConstant11 = StringDecoder.decode(new byte[] {});
    static final String textConstant13 = StringDecoder.decode(new byte[] {});
    static final String textConstant41 = StringDecoder.decode(new byte[] {});
}
