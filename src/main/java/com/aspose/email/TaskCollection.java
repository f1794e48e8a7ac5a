package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of Exchange tasks.
 */
public class TaskCollection extends List<ExchangeTask> {

    public TaskCollection() {
    }
}
