package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 *
 * Registry of content handlers keyed by content type.
 */
final class HandlerRegistry {
    /**
     * Return default handler
     */
    public final ContentHandler getDefaultHandler() {
        if (defaultHandler == null) {
            defaultHandler = new DefaultContentHandler();
        }
        return defaultHandler.copy();
    }

    private ContentHandler defaultHandler;

    private HandlerRegistry() {
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new MapiMessageConverter2());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new MapiMessageConverter3());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new CalendarContentHandler());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new CalendarContentHandler());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new ContentHandlerS());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new ContactVCardConverter());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new TaskPropertySchema());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new MapiMessageConverter());
        handlers.addItem(StringDecoder.decode(new byte[]{}),
                new MapiMessageConverter4());
    }

    private static final HandlerRegistry instance = new HandlerRegistry();

    /**
     * Instance of a class.
     * @return The instance
     */
    public static HandlerRegistry getInstance() {
        return instance;
    }

    /**
     * Collection of registered handlers.
     */
    private final Dictionary<String, ContentHandler> handlers
            = new Dictionary<String, ContentHandler>();

    /**
     * Find handler by content type, falling back to the default handler.
     * @param contentType The content type
     * @return The handler
     */
    final ContentHandler getHandler(String contentType) {
        if (contentType == null) {
            return getDefaultHandler();
        }
        ContentHandler handler = findHandler(contentType);
        if (handler == null) {
            handler = getDefaultHandler();
        }
        return handler.copy();
    }

    /**
     * Find handler for content type
     * @param contentType Content type
     * @return The registered handler, or null when none matches.
     */
    private ContentHandler findHandler(String contentType) {
        if (handlers.containsKey(contentType)) {
            return handlers.get_Item(contentType);
        }
        for (String key : handlers.getKeys()) {
            if (StringHelper.matches(contentType, key, (short) 5)) {
                return handlers.get_Item(key);
            }
        }
        return null;
    }
}
