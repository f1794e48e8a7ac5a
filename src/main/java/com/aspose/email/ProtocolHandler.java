package com.aspose.email;

/** A named handler a connection can use (authentication mechanisms are the ones in use). */
interface ProtocolHandler
{
    /**
     * The name a connection picks a handler by.
     */
    String getName();
}
