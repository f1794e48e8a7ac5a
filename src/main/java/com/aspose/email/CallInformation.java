/*
 * Carries the state of a phone call: its call state, a connection-failure cause, and a SIP
 * response code with its text. All four are fixed when the object is built, since there are no
 * setters.
 */
package com.aspose.email;

/**
 * The state of a phone call of the unified messaging service (see PlayOnPhone).
 */
public class CallInformation {
    private int phoneCallState;
    private int connectionFailureCause;
    /**
     * The SIP code and text are stored as given, without range checks, and the text may be null.
     */
    private int sipResponseCode;
    private String sipResponseText;

    public CallInformation(int phoneCallState, int connectionFailureCause, int sipResponseCode, String sipResponseText) {
        this.phoneCallState = phoneCallState;
        this.connectionFailureCause = connectionFailureCause;
        this.sipResponseCode = sipResponseCode;
        this.sipResponseText = sipResponseText;
    }

    public int getPhoneCallState() {
        return phoneCallState;
    }

    public int getConnectionFailureCause() {
        return connectionFailureCause;
    }

    public int getSipResponseCode() {
        return sipResponseCode;
    }

    public String getSipResponseText() {
        return sipResponseText;
    }

}
