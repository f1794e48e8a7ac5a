package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * The user settings the autodiscover service returned for one SMTP address, with the errors of
 * the settings it could not return.
 */
public class GetUserSettingsResponse {
    /**
     * Keys are UserSettingName values. Only settings with no xsi:type or a StringSetting type are
     * stored here, and a setting with no Value element is stored as null.
     */
    private final Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
    /**
     * One entry per UserSettingError element, in document order.
     */
    private final List<UserSettingError> userSettingErrors = new List<UserSettingError>();
    private int errorCode;
    private String errorMessage;
    private String redirectTarget;
    private String smtpAddress;

    /** The returned settings, keyed by UserSettingName value. */
    public Dictionary<Integer, Object> getSettings() {
        return settings;
    }

    public List<UserSettingError> getUserSettingErrors() {
        return userSettingErrors;
    }

    /** The error code of the response (0 = no error, 1/2 = redirect). */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Setters are package-private, so only code in this package fills in a response.
     */
    void setErrorCode(int value) {
        this.errorCode = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    /** The address or URL to retry with when the service redirects. */
    public String getRedirectTarget() {
        return redirectTarget;
    }

    void setRedirectTarget(String value) {
        this.redirectTarget = value;
    }

    public String getSmtpAddress() {
        return smtpAddress;
    }

    void setSmtpAddress(String value) {
        this.smtpAddress = value;
    }
}
