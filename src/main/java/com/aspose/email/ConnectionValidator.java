/*
 * Delegate type whose implementations accept or reject a connection, given a certificate string
 * and a chain value.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ConnectionValidator extends MulticastDelegate
{
	public abstract boolean validate(String certificate, int chain);
}
