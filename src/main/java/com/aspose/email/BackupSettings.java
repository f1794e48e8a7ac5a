package com.aspose.email;

/** How a mailbox backup runs: into subfolders or not, and how often a failed step is tried again. */
public class BackupSettings
{
    /** Option bit: back up the subfolders too. */
    static final int RECURSIVE = 1;

    private int options;
    /**
     * By default a failed step gets one more try, after 100 ms.
     */
    private int numberOfAttemptsToRrepeat = 1;
    private int timeoutBetweenAttempts = 100;

    public BackupSettings()
    {
    }

    /** Settings from backup option bits, with the default retry values. */
    static BackupSettings to_BackupSettings(int options)
    {
        BackupSettings settings = new BackupSettings();
        // Only the options are set; the attempts and the wait keep their defaults.
        settings.options = options;
        return settings;
    }

    public final int getOptions()
    {
        return options;
    }

    public final void setOptions(int value)
    {
        options = value;
    }

    public final boolean getExecuteRecursively()
    {
        return (options & RECURSIVE) == RECURSIVE;
    }

    public final void setExecuteRecursively(boolean value)
    {
        // Sets or clears only the RECURSIVE bit and leaves the other option bits as they are.
        options = value ? options | RECURSIVE : options & ~RECURSIVE;
    }

    /** How many more times a failed step is tried. */
    public final int getNumberOfAttemptsToRrepeat()
    {
        return numberOfAttemptsToRrepeat;
    }

    public final void setNumberOfAttemptsToRrepeat(int value)
    {
        // A negative count becomes 0, so a failed step is not tried again.
        numberOfAttemptsToRrepeat = Math.max(0, value);
    }

    /** Milliseconds to wait before a step is tried again. */
    public final int getTimeoutBetweenAttempts()
    {
        return timeoutBetweenAttempts;
    }

    public final void setTimeoutBetweenAttempts(int value)
    {
        // A negative wait becomes 0.
        timeoutBetweenAttempts = Math.max(0, value);
    }
}
