package com.aspose.email;

/** The owner of value tuples: the table whose entries a tuple's code and offset refer to. */
interface ValueOwner {
}
