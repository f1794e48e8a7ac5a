package com.aspose.email.internal.net;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
 * The response to a web request.
 */
public interface IWebResponse extends IDisposable {
    Stream getResponseStream();

    /**
     * HttpWebResponse makes dispose call this.
     */
    void close();
}
