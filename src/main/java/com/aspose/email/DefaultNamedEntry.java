/*
 * A NamedEntry with a fixed built-in name, so callers supply only the service request.
 */
package com.aspose.email;

class DefaultNamedEntry extends NamedEntry {
    public DefaultNamedEntry(ServiceRequest serviceRequest) {
        super(StringDecoder.decode(new byte[]{}), serviceRequest);
    }
}
