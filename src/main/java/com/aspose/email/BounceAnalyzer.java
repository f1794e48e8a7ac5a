package com.aspose.email;

/** Checks whether a message is a delivery failure notice (the checks are those of BounceChecker). */
class BounceAnalyzer extends BounceChecker
{
    /** Analyzes an Outlook message. */
    public final BounceResult analyze(MapiMessage message)
    {
        return analyzeMapi(message);
    }
}
