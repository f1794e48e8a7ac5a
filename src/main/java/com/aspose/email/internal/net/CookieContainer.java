/*
 * Stores cookies from responses and adds them to later requests through the two ConnectionHandler
 * hooks. afterResponse collects the Set-Cookie and Set-Cookie2 fields and passes them to one
 * CookieManager. beforeRequest asks that same manager for the headers that fit the URI. I/O errors
 * from the manager are swallowed in both hooks, so cookie handling never fails a request.
 */
package com.aspose.email.internal.net;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cookies servers set and sends them back with later requests.
 */
public class CookieContainer implements ConnectionHandler {
    /**
     * A null store makes CookieManager use its default in-memory store. The policy keeps only
     * cookies whose domain matches the server that set them.
     */
    private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    public int getCount() {
        return manager.getCookieStore().getCookies().size();
    }

    @Override
    public void beforeRequest(URI uri, WebHeaderCollection requestHeaders) {
        try {
            Map<String, List<String>> headers = manager.get(uri, Collections.<String, List<String>>emptyMap());
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (!e.getValue().isEmpty()) {
                    // Values for one name are joined with "; ". set replaces any header of that
                    // name already on the request.
                    requestHeaders.set(e.getKey(), String.join("; ", e.getValue()));
                }
            }
        } catch (IOException e) {
            // the request is sent without the stored cookies
        }
    }

    @Override
    public void afterResponse(URI uri, WebHeaderCollection responseHeaders) {
        Map<String, List<String>> fields = new HashMap<String, List<String>>();
        for (String name : responseHeaders.getAllKeys()) {
            if ("Set-Cookie".equalsIgnoreCase(name) || "Set-Cookie2".equalsIgnoreCase(name)) {
                // HttpHeaderLines returns each received line separately, so a cookie date that
                // contains a comma stays in one piece. Any other collection yields its single
                // combined value.
                List<String> values = responseHeaders instanceof HttpHeaderLines
                        ? ((HttpHeaderLines) responseHeaders).getLines(name)
                        : new ArrayList<String>(Collections.singletonList(responseHeaders.get(name)));
                fields.put(name, values);
            }
        }
        try {
            manager.put(uri, fields);
        } catch (IOException e) {
            // cookies that cannot be stored are dropped
        }
    }
}
