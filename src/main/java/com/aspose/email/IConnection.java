package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * A connection of a mail client that a caller holds on to, so that several operations run on the
 * same server session. Disposing it closes that session.
 */
public interface IConnection extends IDisposable
{
}
