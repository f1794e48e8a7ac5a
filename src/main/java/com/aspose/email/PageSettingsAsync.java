/*
 * Extends the listing settings with a callback and a caller's state object for asynchronous page
 * listing. Both start null and are only stored and returned here.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;

/** Page settings plus the callback and state of an asynchronous listing. */
public class PageSettingsAsync extends PageSettings
{
    private AsyncCallback callback;
    private Object state;

    public PageSettingsAsync()
    {
    }

    public PageSettingsAsync(PageSettings settings)
    {
        // Copies the folder, connection and error handling of the given settings; a null argument
        // leaves them at their defaults.
        super(settings);
    }

    public final AsyncCallback getCallback()
    {
        return callback;
    }

    public final void setCallback(AsyncCallback value)
    {
        callback = value;
    }

    public final Object getState()
    {
        return state;
    }

    public final void setState(Object value)
    {
        state = value;
    }
}
