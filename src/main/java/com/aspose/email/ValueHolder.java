/*
 * Wraps a single ValueBox in a package-visible field that starts as null and has only a getter.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ValueBox;

class ValueHolder
{
	ValueBox value;

	public ValueBox getValue()
	{
		return value;
	}
}
