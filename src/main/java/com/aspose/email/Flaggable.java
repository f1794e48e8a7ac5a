/*
 * Declares a boolean enabled state that implementers expose for reading and setting.
 */
package com.aspose.email;

interface Flaggable {
	boolean isEnabled();

	void setEnabled(boolean value);
}
