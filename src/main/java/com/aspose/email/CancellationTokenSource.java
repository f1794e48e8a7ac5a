/*
 * Owns the cancellation state shared by the CancellationToken it creates: a canceled flag, an
 * in-progress flag, a wait handle created on demand and one callback, each guarded by its own
 * lock. cancel sets the flag, signals the handle if one exists, and runs the callback. dispose
 * cancels first and then marks the source disposed.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class CancellationTokenSource implements IDisposable
{

	public CancellationTokenSource()
	{
		// The token keeps a reference to this source, and copies of the token share that
		// reference, so every copy sees a later cancel.
		token = new CancellationToken(this);
	}

	void setCallback(CancellationCallback value)
	{
		synchronized(callbackLock) {
			// A new callback replaces any earlier one, so only the latest one runs on cancel.
			callback = value;
		}
	}

	private void invokeCallback() {
		synchronized(callbackLock) {
			CancellationCallback callable = callback;
			// The callback runs while callbackLock is held, so a setCallback call from another
			// thread waits until the callback returns.
			if (callable != null) callable.invoke();
		}
	}

	private final Object callbackLock = new Object();

	private CancellationCallback callback;

	private boolean canceled;

	private final Object canceledLock = new Object();

	public final boolean isCanceled()
	{
		synchronized(canceledLock) {
			return canceled;
		}
	}

	public final void setCanceled(boolean value)
	{
		synchronized(canceledLock) {
			canceled = value;
		}
	}

	private boolean inProgress;

	private final Object inProgressLock = new Object();

	public final boolean isInProgress()
	{
		synchronized(inProgressLock) {
			return inProgress;
		}
	}

	final void setInProgress(boolean value)
	{
		synchronized(inProgressLock) {
			inProgress = value;
		}
	}

	private WaitHandle waitHandle;

	private final Object waitHandleLock = new Object();

	final void setWaitHandle(WaitHandle value)
	{
		synchronized(waitHandleLock) {
			waitHandle = value;
		}
	}

	/** The handle that is signalled when the source is canceled (created on first use). */
	final WaitHandle getWaitHandle()
	{
		synchronized(waitHandleLock) {
			if (waitHandle == null) {
				// A handle created after cancellation starts signalled, because cancel signals
				// only a handle that already exists.
				waitHandle = new WaitHandle(isCanceled(), false);
			}
			return waitHandle;
		}
	}

	private final CancellationToken token;

	public final CancellationToken getToken()
	{
		return token;
	}

	public final void cancel()
	{
		// A source that is already canceled returns early, so a later call does not signal the
		// handle or invoke the callback again.
		if (isCanceled()) return;
		setCanceled(true);
		synchronized(waitHandleLock) {
			if (waitHandle != null) waitHandle.set();
		}
		invokeCallback();
	}

	private boolean disposed;

	final boolean isDisposed()
	{
		return disposed;
	}

	@Override
	public final void dispose()
	{
		cancel();
		// disposed is set only after cancel has finished. From then on, registering a callback
		// through the token throws.
		this.disposed = true;
	}
}
