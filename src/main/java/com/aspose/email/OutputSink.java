package com.aspose.email;

/** Receives notice that a producer moved data forward (so that a pumping loop knows it is not stalled). */
interface OutputSink {
    /**
     * Carries no amount, only the fact that something moved forward.
     */
    void markProgress();
}
