package com.aspose.email;

// The context an Exchange message fetcher is kept with; it is declared on the fetcher and carries no state yet.
class ClientContext
{
}
