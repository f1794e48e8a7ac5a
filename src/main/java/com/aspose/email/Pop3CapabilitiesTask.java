/*
 * Runs the CAPA command and turns each response line after the status line into one capability
 * string.
 */
package com.aspose.email;

class Pop3CapabilitiesTask extends ResultCommand {
    public Pop3CapabilitiesTask(ServiceRequest request) {
        super(StringDecoder.decode(new byte[]{}), request);
    }

    private volatile String[] capabilities;

    String[] getCapabilities() {
        return capabilities;
    }

    @Override
    public void handleResponse() {
        // Reset first, so a non-success status or a lone status line leaves an empty array rather
        // than an earlier result.
        capabilities = new String[0];

        if (getResponses() == null || getResponses().length < 1) {
            // No response at all is treated as a protocol error rather than an empty capability
            // list.
            throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
        }

        if (getResponses()[0].getStatus() != 1) {
            return;
        }

        // Example: four response lines give three capabilities, copied from index 1 onward into
        // slots starting at 0.
        if (getResponses().length > 1) {
            String tmp[] = new String[getResponses().length - 1];
            for (int i = 1; i < getResponses().length; i++) {
                tmp[i - 1] = getResponses()[i].getLine();
            }
            capabilities = tmp;
        }

    }
}
