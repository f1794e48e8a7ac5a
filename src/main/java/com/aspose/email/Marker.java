/*
 * Read-only header part whose value is unquoted once, when it is constructed.
 */
package com.aspose.email;

class Marker extends PropertyBase {

	private final String value;

	public Marker(String value) {
		super(MARKER_KIND);
		this.value = HeaderUtil.unquote(value);
	}

	@Override
	protected String getValue() {
		return this.value;
	}

}
