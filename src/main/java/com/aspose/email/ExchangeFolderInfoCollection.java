package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of folder infos returned by an Exchange server.
 */
public class ExchangeFolderInfoCollection extends List<ExchangeFolderInfo> {
}
