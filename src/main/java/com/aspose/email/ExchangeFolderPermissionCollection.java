package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of permissions of an Exchange folder.
 */
public class ExchangeFolderPermissionCollection extends List<ExchangeFolderPermission> {
}
