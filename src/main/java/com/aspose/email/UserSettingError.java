package com.aspose.email;

/**
 * An error the autodiscover service reported for one requested user setting.
 */
public class UserSettingError {
    /**
     * The fields start at 0 and null. Only package code fills them, because every setter is
     * package-private.
     */
    private int errorCode;
    private String errorMessage;
    private String settingName;

    /** The error code, one of the autodiscover error codes (0 = no error). */
    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int value) {
        this.errorCode = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    /** The name of the setting the error is about. */
    public String getSettingName() {
        return settingName;
    }

    void setSettingName(String value) {
        this.settingName = value;
    }
}
