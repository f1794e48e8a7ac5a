package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** What a property serializer needs to know when it writes a property: the 8-bit string encoding. */
interface PropertyWriteOptions
{
    /**
     * Read at write time by each property serializer.
     */
    StringEncoder getEncoding();
}
