package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The column mappings used to instantiate a template. */
public class DataColumnMappingCollection extends List<DataColumnMapping>
{
}
