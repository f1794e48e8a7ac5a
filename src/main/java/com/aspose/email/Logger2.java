/*
 * Conditional assertion helpers: every check forwards to Debug.assertCondition only while the
 * static assertionsEnabled flag is true, and otherwise does nothing.
 */
package com.aspose.email;

class Logger2 {

	/**
	 * Starts false, so all checks are no-ops until code sets it; callers still evaluate the
	 * condition argument either way.
	 */
	static boolean assertionsEnabled = false;

	public static void check(boolean assertion)
    {
        if ( assertionsEnabled )
            com.aspose.email.internal.diagnostics.Debug.assertCondition( assertion );
    }

	public static void checkWithMessage(boolean assertion, String msg) {
        if (assertionsEnabled)
            com.aspose.email.internal.diagnostics.Debug.assertCondition(assertion, msg);
    }

    public static void checkWithMessages(boolean assertion, String msg1, String msg2) {
        if (assertionsEnabled)
            com.aspose.email.internal.diagnostics.Debug.assertCondition(assertion, msg1, msg2);
    }
}
