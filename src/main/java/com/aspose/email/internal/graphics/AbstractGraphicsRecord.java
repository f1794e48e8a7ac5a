/*
 * Abstract base that extends BaseRecord and declares no members of its own.
 */
package com.aspose.email.internal.graphics;

public abstract class AbstractGraphicsRecord extends BaseRecord
{
}
