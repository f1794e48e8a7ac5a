/*
 * Identifies a user by display name, primary SMTP address, SID and an int account type, each with
 * an unchecked getter and setter.
 */
package com.aspose.email;

/**
 * A user a folder permission or a delegation is granted to.
 */
public class ExchangeFolderUserInfo {
    private String displayName;
    /**
     * The address-and-level constructor of ExchangeDelegateUser fills only this field, leaving the
     * name and SID null and the account type 0.
     */
    private String primarySmtpAddress;
    private String sid;
    private int userAccountType;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String value) {
        this.sid = value;
    }

    public int getUserAccountType() {
        return userAccountType;
    }

    public void setUserAccountType(int value) {
        this.userAccountType = value;
    }

}
