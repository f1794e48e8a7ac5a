/*
 * Abstract delegate type whose implementations decide whether a PropertyDescriptor is accepted.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PropertyDescriptorFilter extends MulticastDelegate {
   public abstract boolean accepts(PropertyDescriptor descriptor);
}
