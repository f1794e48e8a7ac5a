package com.aspose.email;

/**
 * The conferencing settings of a calendar: which kinds of conference solutions
 * (AllowedConferenceSolutionTypes flags) events of the calendar may use.
 */
public class ConferenceProperties {
    /**
     * The value is zero until set and is stored as given, with no check.
     */
    private int allowedConferenceSolutions;

    public ConferenceProperties() {
    }

    public int getAllowedConferenceSolutions() {
        return allowedConferenceSolutions;
    }

    public void setAllowedConferenceSolutions(int value) {
        allowedConferenceSolutions = value;
    }
}
