package com.aspose.email;

class MessageConstants
{
    static final String firstConstant = StringDecoder.decode(new byte[] {});
    static final String secondConstant = StringDecoder.decode(new byte[] {});
    static final String thirdConstant = StringDecoder.decode(new byte[] {});
    static final String fourthConstant = StringDecoder.decode(new byte[] {});
    static final String fifthConstant = StringDecoder.decode(new byte[] {});
    static final String sixthConstant = StringDecoder.decode(new byte[] {});

    // the operator names of a mail query text
    static final String mimeVersionHeader = firstConstant;
    static final String messageClassHeader = secondConstant;
    static final String contentDispositionHeader = thirdConstant;
    static final String charsetHeader = fourthConstant;

    // the operator names of a query condition, as the Exchange query builders name them (hidden like the texts above)
    static final String CONTAINS = StringDecoder.decode(new byte[] {});
    static final String IS_NULL = StringDecoder.decode(new byte[] {});
    static final String NEGATION = StringDecoder.decode(new byte[] {});
    static final String boundaryHeader = StringDecoder.decode(new byte[] {});
}
