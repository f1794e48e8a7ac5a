/*
 * Multicast callback type whose handlers receive a sender object and an event argument.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class BinaryHandler extends MulticastDelegate 
{
	public abstract void handle(Object sender, Object e);
}
