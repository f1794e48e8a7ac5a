package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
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

    /** The property descriptor of an extended field path. */
    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field) {
        return ExchangeMessageFetcher.parsePropertyDescriptor(field);
    }

    /** The value of an extended property as the type its descriptor gives. */
    static Object toPropertyValue(PropertyDescriptor descriptor, Object value, String folderTimeZone) {
        return ExchangeMessageFetcher.convertPropertyValue(descriptor, value, folderTimeZone);
    }

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
        return ExchangeMessageFetcher.createExtendedProperty(descriptor, value);
    }

    /** The URI of an item: its id and change key in the stored item id format. */
    static String getObjectUri(ItemIdType itemId) {
        return ExchangeMessageFetcher.formatItemId(itemId);
    }

    /** A UTC (or local) time in the given time zone. */
    static DateTime convertTime(DateTime time, String timeZone) {
        return ExchangeMessageFetcher.convertToTimeZone(time, timeZone);
    }
}
