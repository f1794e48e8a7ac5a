package com.aspose.email;

/** Called when a monitored IMAP folder changed. */
public interface ImapMonitoringEventHandler
{
    /**
     * sender is the notifier that saw the change. Neither array of e is ever null.
     */
    void invoke(ImapChangeNotifier sender, ImapMonitoringEventArgs e);
}
