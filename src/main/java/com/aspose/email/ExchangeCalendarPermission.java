package com.aspose.email;

/**
 * The permissions a user has on an Exchange calendar folder.
 */
public class ExchangeCalendarPermission extends ExchangeFolderPermission {

    /**
     * Adds nothing to the base class; only the type marks the permission as a calendar one.
     */
    public ExchangeCalendarPermission(ExchangeFolderUserInfo userInfo) {
        super(userInfo);
    }
}
