package com.aspose.email;

/**
 * The permissions read from an Exchange folder (folder and calendar permissions).
 */
public class ExchangePermissionCollection extends ExchangeFolderPermissionCollection {
}
