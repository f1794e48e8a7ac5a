package com.aspose.email.internal.paths;

/// <summary>
/// Defines the interface for renderers, that receive callbacks while processing path data.
/// </summary>
public interface PathRenderer extends com.aspose.email.internal.pathdata.PathDataHandler
{
}
