/*
 * Abstract subclass of AbstractObject that adds no fields or methods.
 */
package com.aspose.email.internal.graphics;

public abstract class AbstractHeader extends AbstractObject
{
}
