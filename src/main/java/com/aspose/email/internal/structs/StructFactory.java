package com.aspose.email.internal.structs;

import com.aspose.email.internal.runtime.ObjectFactory;

/**
 * Factory of default struct instances (see ObjectFactory).
 */
public abstract class StructFactory extends ObjectFactory {
}
