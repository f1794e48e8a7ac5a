package com.aspose.email.internal.blocks;

/// <summary>
/// Base class for chunks which represent one numeric value.
/// </summary>
public abstract class ValueBlock extends Block
{
}
