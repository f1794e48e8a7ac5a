package com.aspose.email;

public abstract class CredentialsByHostClient
{
}
