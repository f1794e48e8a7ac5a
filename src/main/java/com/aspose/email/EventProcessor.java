/*
 * Delegate type that turns a StringKey and TokenBuilder into a LengthValue.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class EventProcessor extends MulticastDelegate {

    public abstract LengthValue process(StringKey key, TokenBuilder result);
}
