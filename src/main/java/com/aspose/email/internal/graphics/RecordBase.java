/*
 * Abstract BaseRecord subclass with no members; DrawRecord, FrameRecord and RgbRecord extend it.
 */
package com.aspose.email.internal.graphics;

public abstract class RecordBase extends BaseRecord
{
}
