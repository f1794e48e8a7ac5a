package com.aspose.email;

// The settings an RTF writer hands to its text writer; the callers set none yet.
class WriterSettings
{
}
