package com.aspose.email;

/**
 * The operation a notification poller runs: it receives the poller's state.
 */
abstract class NotificationCallback<T> extends UnaryHandler<T>
{
}
