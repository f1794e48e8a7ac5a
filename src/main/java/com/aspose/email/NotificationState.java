package com.aspose.email;

/**
 * The cancellation of the notification polling of an EWS client: cancelled when the client
 * unsubscribes or is disposed.
 */
class NotificationState
{
    /**
     * All cancellation goes through this one source, so every token from getToken sees the same
     * cancel.
     */
    private final CancellationTokenSource source = new CancellationTokenSource();

    CancellationToken getToken()
    {
        return source.getToken();
    }

    void cancel()
    {
        source.cancel();
    }

    boolean isCanceled()
    {
        return source.isCanceled();
    }
}
