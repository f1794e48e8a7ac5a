/*
 * Multicast callback type whose handlers take a single event argument of type T.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class UnaryHandler<T> extends MulticastDelegate 
{
	public abstract void handle(T ev);
}
