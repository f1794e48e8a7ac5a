/*
 * Groups the objects and settings of one transport session in package-visible fields. The
 * constructor sets the connector, listener, state and both text handlers. handlers, attempts,
 * timeout, bufferSize and connected keep their defaults (null, 0 and false) until assigned.
 */
package com.aspose.email;

import com.aspose.email.internal.net.SetByteOperandHandler;
import com.aspose.email.internal.sockets.ShowTextPositionedHandler;

class SessionContext {
    TransportConnector endpoint;
    SessionListener listener;
    Object state;
    ShowTextPositionedHandler input;
    ShowTextPositionedHandler output;
    SetByteOperandHandler[] handlers;
    int attempts;
    int timeout;
    int bufferSize;
    boolean connected;

    SessionContext(TransportConnector endpoint, SessionListener listener, Object state, ShowTextPositionedHandler input, ShowTextPositionedHandler output) {
        this.endpoint = endpoint;
        this.listener = listener;
        this.state = state;
        this.input = input;
        this.output = output;
    }
}
