/*
 * Stores a fixed 3000 ms timeout and sets a raw socket option to a given value, but only when a
 * socket exists.
 */
package com.aspose.email;

import com.aspose.email.internal.net.SocketClient;

class SocketTimeoutHandler extends SocketClient
{
	private final int timeout;

	SocketTimeoutHandler()
	{
		// 3 sec
		this.timeout = (int) ((double) 3 * (double) 1000);
	}

	final void applyTimeout(int value)
	{
		if (getSocket() != null)
		{
			super.getSocket().setSocketOption(65535, 4102, value);
		}
	}
}
