package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

abstract class ExchangeWebServiceClient extends TaskServiceBase implements IEWSClient {
    static {
        staticInitialize();
    }

    public ExchangeWebServiceClient(String url, ICredentials credentials, WebProxy proxy, boolean primaryMailboxOnly, String userAgent, ServerVersionInfo version, RequestContext cookieContainer) {
        super(url, credentials, proxy);
        if (url == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (url.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            this.cookieContainer = cookieContainer;
            this.primaryMailboxOnly = primaryMailboxOnly;
            this.userAgent = userAgent;
            this.version = version;
            this.setNotificationsCheckInterval(1000 * 30);
            this.setRootFolderEventFilter(55);
            this.setOutboxFolderEventFilter(55);
            this.setSentItemsFolderEventFilter(55);
            this.setDeletedItemsFolderEventFilter(55);
            this.setCalendarFolderEventFilter(55);
            this.setContactsFolderEventFilter(55);
            this.setDraftsFolderEventFilter(55);
            this.setJournalFolderEventFilter(55);
            this.setNotesFolderEventFilter(55);
            this.setTasksFolderEventFilter(55);
            this.setInboxFolderEventFilter(119);
        }
    }
}
