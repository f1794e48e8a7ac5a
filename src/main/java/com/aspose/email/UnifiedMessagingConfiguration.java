/*
 * Read-only holder of a mailbox's unified messaging settings: whether unified messaging and
 * play-on-phone are enabled, and the dial string for play-on-phone. The constructor fixes all
 * three values, and there are no setters.
 */
package com.aspose.email;

/**
 * The unified messaging configuration of a mailbox.
 */
public class UnifiedMessagingConfiguration {
    private boolean umEnabled;
    private String playOnPhoneDialString;
    private boolean playOnPhoneEnabled;

    public UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled) {
        this.umEnabled = umEnabled;
        this.playOnPhoneDialString = playOnPhoneDialString;
        this.playOnPhoneEnabled = playOnPhoneEnabled;
    }

    public boolean isUmEnabled() {
        return umEnabled;
    }

    public String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    public boolean isPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

}
