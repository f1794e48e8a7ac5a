package com.aspose.email;

/**
 * The background task that polls the server notifications of an EWS client; stop waits until
 * the polling (cancelled through its NotificationState) has ended.
 */
class NotificationPoller extends SubscriptionHandle
{
    NotificationPoller(UnaryHandler<Object> callback, Object state, Object cancelHandle, int options)
    {
        super(callback, state, cancelHandle, options);
    }

    void stop()
    {
        // Only waits and does not cancel: cancel the NotificationState first, or this waits for
        // the polling to end on its own.
        join();
    }
}
