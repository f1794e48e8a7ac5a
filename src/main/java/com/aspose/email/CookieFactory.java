/*
 * Creates a HeaderParameter from a name and a value.
 */
package com.aspose.email;

interface CookieFactory
{
	public HeaderParameter create(String name, String value);
}
