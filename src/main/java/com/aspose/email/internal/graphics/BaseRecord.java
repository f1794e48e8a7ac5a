package com.aspose.email.internal.graphics;

/**
 * Common base of the record types in this package.
 */
public abstract class BaseRecord extends AbstractObject
{	
	/**
	 * Visitor hook; does nothing.
	 * @param accessor Object that performs the callback operations.
	 */
	void visit(Object accessor)
	{
	}
}
