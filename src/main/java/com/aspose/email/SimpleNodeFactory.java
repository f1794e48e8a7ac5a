/*
 * Singleton factory that makes a new handler on each call. The text handler is a
 * ByteArrayPropertyWriter, and the array and binary handlers are DefaultMapiNode instances.
 */
package com.aspose.email;

class SimpleNodeFactory extends MapiPropertyFactory {
	/**
	 * The private constructor leaves getInstance as the only way to obtain the factory.
	 */
	private SimpleNodeFactory() { }

	private final static SimpleNodeFactory instance = new SimpleNodeFactory();

	public static SimpleNodeFactory getInstance() {
		return instance;
	}

	@Override
	public MapiNode createTextHandler() {
		return new ByteArrayPropertyWriter();
	}

	@Override
	public MapiNode createArrayHandler() {
		return new DefaultMapiNode();
	}

	@Override
	public MapiNode createBinaryHandler() {
		return new DefaultMapiNode();
	}
}
