/*
 * Exception type with no members beyond those it inherits from Exception.
 */
package com.aspose.email.internal.errors2;

public final class FormatException2 extends Exception
{
}
