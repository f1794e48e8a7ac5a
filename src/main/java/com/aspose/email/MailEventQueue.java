package com.aspose.email;

/** Tells the scheduling code in which mode the library runs: 0 in evaluation, 1 when licensed. */
final class MailEventQueue
{
    /**
     * Private constructor, so only the static getMode is ever used.
     */
    private MailEventQueue()
    {
    }

    static int getMode()
    {
        return EvaluationLimits.isEvaluation();
    }
}
