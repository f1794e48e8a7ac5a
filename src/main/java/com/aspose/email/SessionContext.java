package com.aspose.email;

import com.aspose.email.internal.io.DataStream;
import com.aspose.email.internal.net.NetworkHandler;

class SessionContext {
    TransportConnector endpoint;
    SessionListener listener;
    Object state;
    DataStream input;
    DataStream output;
    NetworkHandler[] handlers;
    int attempts;
    int timeout;
    int bufferSize;
    boolean connected;

    SessionContext(TransportConnector endpoint, SessionListener listener, Object state, DataStream input, DataStream output) {
        this.endpoint = endpoint;
        this.listener = listener;
        this.state = state;
        this.input = input;
        this.output = output;
    }
}
