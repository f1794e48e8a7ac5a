/*
 * Abstract delegate whose invoke maps a StringKey and a TokenBuilder to a LengthValue.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ResolveDelegate extends MulticastDelegate {
	public abstract LengthValue invoke(StringKey key, TokenBuilder textWriter); 
}
