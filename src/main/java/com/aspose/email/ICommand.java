package com.aspose.email;

/** A command object that can tell whether it may run now, and runs. */
abstract class ICommand
{
    public abstract boolean canExecute();

    /** Runs the command and returns it, so results can be read in the same expression. */
    public abstract ICommand execute();
}
