/*
 * Abstract root type with no members; AbstractHeader and ObjectRecord extend it.
 */
package com.aspose.email.internal.graphics;

public abstract class AbstractObject
{
}
