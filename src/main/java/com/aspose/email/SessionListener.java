package com.aspose.email;

import com.aspose.email.internal.net.SetByteOperandHandler;
import com.aspose.email.internal.sockets.ShowTextPositionedHandler;
import com.aspose.email.system.exceptions.Exception;

/** Told when an attempt to open a transport connection ends: the socket connected, or the error. */
interface SessionListener
{
    /**
     * Implementations receive both outcome parameters, so check error before using connected.
     */
    void onCompleted(Object state, Exception error, ShowTextPositionedHandler connected, SetByteOperandHandler activeEndpoint);
}
