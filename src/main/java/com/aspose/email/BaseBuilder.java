package com.aspose.email;

/** Base of the builders an encoded stream pumps step by step until their output is written. */
abstract class BaseBuilder implements StreamPump {
    /** Runs one step; true once the builder has nothing left to write. */
    public abstract boolean isComplete();

    @Override
    public boolean flushStep() {
        // One flush step is one build step; true means output is finished.
        return isComplete();
    }
}
