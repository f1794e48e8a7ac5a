/*
 * Concrete BaseRecord with no fields; TransformRecord2 extends it and ContainerLinkRecord
 * references it.
 */
package com.aspose.email.internal.graphics;

public class MarkerRecord extends BaseRecord
{	
	public MarkerRecord()
	{
		super();
	}
}
