/*
 * Holds one ProtocolState that callers set and read back; it stays null until setState runs.
 */
package com.aspose.email;

import com.aspose.email.internal.protocol.ProtocolState;

class StateHolder
{
	private ProtocolState state;

	public void setState(ProtocolState value)
	{
		state = value;
	}

	public ProtocolState getState()
	{
		return state;
	}
}
