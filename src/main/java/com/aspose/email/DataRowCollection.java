package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The rows of a DataTable, in order. */
public class DataRowCollection extends List<DataRow>
{
}
