package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A request that runs in steps: process() writes the next step (and is called again after
 * each reply), onResponse() handles the reply of the current step. The state tells the step.
 */
abstract class CommandStep extends Request
{
    /** State value that ends the request. */
    protected static final int CANCELLED = Integer.MAX_VALUE;

    protected volatile int commandId;
    protected volatile Object data;
    protected volatile Object path;
    // what the last reply produced, for the next step
    protected volatile Object tag;
    // where downloaded content is kept
    protected volatile Stream source;
    private volatile int state;
    private volatile int stepCount;

    protected CommandStep(ServiceRequest parent)
    {
        super(null, parent);
    }

    public final int getState()
    {
        return state;
    }

    public final void setState(int value)
    {
        state = value;
    }

    /** Number of steps done. */
    public final int getStepCount()
    {
        return stepCount;
    }

    /** Marks the current step done and lets the waiting side go on. */
    protected final void advance()
    {
        // The step count goes up before the waiter is released, so the waiter sees the new count.
        stepCount++;
        markActivity();
        completionHandler.set();
    }

    /** Ends the request without waiting for more replies. */
    @Override
    public void cancel()
    {
        // The state is set before finish so that prepareNext and isFinished already see the
        // cancel. No real step may use Integer.MAX_VALUE as its state.
        state = CANCELLED;
        setCanceled(true);
        finish();
    }

    /** Writes the next step. */
    public abstract void process();

    /** Handles the reply of the current step. */
    public void onResponse()
    {
        processResponses();
    }

    @Override
    public void sendCommand()
    {
        // The step is written before the request is marked sent.
        process();
        setSent(true);
    }

    @Override
    public void prepareNext()
    {
        // A cancelled request writes no further step.
        if (state != CANCELLED)
        {
            process();
        }
    }

    @Override
    public boolean isFinished()
    {
        // A cancelled request counts as finished even if its completion flag was never set.
        return state == CANCELLED || isCompleted();
    }

    @Override
    public void setResponses(ImapResponse[] responses)
    {
        // The replies are stored first so that onResponse, through processResponses, sees them.
        super.setResponses(responses);
        onResponse();
    }
}
