package com.aspose.email.internal.runtime;

/**
 * Factory of default instances (see ObjectFactory).
 */
public abstract class InstanceFactory extends ObjectFactory {
}
