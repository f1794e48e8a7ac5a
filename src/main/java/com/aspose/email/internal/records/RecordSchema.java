package com.aspose.email.internal.records;

/**
 * The schema of a query record document. Queries carry none at present, so no members are needed.
 */
public class RecordSchema {
}
