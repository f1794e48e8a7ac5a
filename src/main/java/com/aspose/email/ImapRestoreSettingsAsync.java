/*
 * Adds an AsyncCallback and a caller state object to restore settings; the copy constructor takes
 * the base values from other settings and leaves callback and state null until they are set.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;

/** Restore settings plus the callback and state of an asynchronous restore. */
public class ImapRestoreSettingsAsync extends ImapRestoreSettings
{
    private AsyncCallback callback;
    private Object state;

    public ImapRestoreSettingsAsync()
    {
    }

    public ImapRestoreSettingsAsync(ImapRestoreSettings settings)
    {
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
