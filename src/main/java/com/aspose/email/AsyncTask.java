/*
 * Tracks one asynchronous operation as an IAsyncResult. complete stores the result once, releases
 * any waiting event and runs the callback, and waitForResult blocks a caller until a result is
 * present. The atomic state counts completions in the bits outside completedFlag, so only the
 * first complete call takes effect. The event is created lazily, by getAsyncWaitHandle or by
 * waitForResult, and shared through an atomic reference. A thread-local depth counter decides
 * whether the callback runs inline or on the thread pool, and the onCompleted hook runs after the
 * callback either way.
 */
package com.aspose.email;

import com.aspose.email.internal.core.NoValue;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.threading.WaitHandle;

class AsyncTask implements IAsyncResult {
	private final Object owner;
	private final Object asyncState;
	private AsyncCallback callback;

	/**
	 * Holds NoValue.INSTANCE until a result is stored, so a stored null can be told apart from no
	 * result. It is volatile because waitForResult polls it from another thread.
	 */
	private volatile Object result;
	private java.util.concurrent.atomic.AtomicInteger state = new java.util.concurrent.atomic.AtomicInteger(
			0x80000000);
	/**
	 * Once a caller has asked for the event, waitForResult leaves the event it created open for
	 * that caller.
	 */
	private boolean waitHandleRequested;
	private java.util.concurrent.atomic.AtomicReference<ManualResetEvent> waitHandle = new java.util.concurrent.atomic.AtomicReference<ManualResetEvent>();

	private static final int completedFlag = com.aspose.email.internal.util.Bits.toInt32(Long.valueOf(2147483648L), 10);

	private static class CallDepth {
		int depth;
	}

	/**
	 * Per-thread nesting count of invokeCallback. It stops chains of completions that run their
	 * callbacks inline from growing the stack without bound.
	 */
	private static volatile ThreadLocal<CallDepth> depthHolder = new ThreadLocal<CallDepth>();

	private static CallDepth currentDepth() {
		CallDepth depth = depthHolder.get();
		if (depth == null) {
			depth = new CallDepth();
			depthHolder.set(depth);
		}

		return depth;
	}

	AsyncTask(Object owner, Object asyncState, AsyncCallback callback) {
		this.owner = owner;
		this.asyncState = asyncState;
		this.callback = callback;
		this.result = NoValue.INSTANCE;
	}

	public Object getAsyncState() {
		return asyncState;
	}

	public WaitHandle getAsyncWaitHandle() {
		// Recorded before the event is fetched, so a concurrent waitForResult does not close the
		// event handed out here.
		waitHandleRequested = true;
		if (state.get() == 0) {
			state.compareAndSet(0, completedFlag);
		}
		ManualResetEvent handle = waitHandle.get();
		// Loops until some handle is in the slot. installWaitHandle either installs a new event or
		// returns the one another thread put there first.
		while (handle == null) {
			ManualResetEvent[] waitHandleRef = new ManualResetEvent[] { handle };
			installWaitHandle(waitHandleRef);
			handle = waitHandleRef[0];
		}
		return handle;
	}

	private boolean installWaitHandle(ManualResetEvent[] waitHandleRef) {
		waitHandleRef[0] = new ManualResetEvent(false);
		try {
			if (waitHandle.compareAndSet(null, waitHandleRef[0])) {
				// This check runs after the event is published. If complete ran before the
				// install, it saw no handle and never set one, so setting it here keeps waiters
				// from blocking forever.
				if (isDone()) {
					waitHandleRef[0].set();
				}
				return true;
			} else {
				// Another thread won the race, so this spare event is closed and the winner's
				// event is used.
				waitHandleRef[0].close();
				waitHandleRef[0] = waitHandle.get();
				return false;
			}
		} catch (RuntimeException e) {
			waitHandle.set(null);
			if (waitHandleRef[0] != null) {
				waitHandleRef[0].close();
			}
			throw e;
		}
	}

	/**
	 * Returns true only if the state is exactly 0 now and this call changes it to completedFlag.
	 * isCompleted and getAsyncWaitHandle make the same change, so after any of them this returns
	 * false.
	 */
	public boolean getCompletedSynchronously() {
		return state.compareAndSet(0, completedFlag);
	}

	public boolean isCompleted() {
		if (state.get() == 0) {
			state.compareAndSet(0, completedFlag);
		}
		return (state.get() & ~completedFlag) != 0;
	}

	boolean isDone() {
		return (state.get() & ~completedFlag) != 0;
	}

	Object getResult() {
		return result == NoValue.INSTANCE ? null : result;
	}

	void setResult(Object value) {
		result = value;
	}

	/**
	 * The sentinel cannot be a result, because getResult and waitForResult would take it for no
	 * completion. null is allowed, and completeEmpty passes it.
	 */
	protected void complete(Object result, com.aspose.email.internal.lang.Identifier type) {
		if (result == NoValue.INSTANCE)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// A call goes on only if it sees no completions and its increment makes the count exactly
		// 1. When two threads race, the one that gets 2 does nothing. Later calls stop at the
		// first test without incrementing.
		boolean notCompleted = (state.get() & ~completedFlag) == 0
				&& (state.incrementAndGet() & ~completedFlag) == 1;
		if (notCompleted) {
			// A value stored earlier through setResult is kept, not overwritten.
			if (this.result == NoValue.INSTANCE) {
				this.result = result;
			}

			// Waiters blocked in waitForResult are released only here, after the result has been
			// stored.
			ManualResetEvent handle = waitHandle.get();
			if (handle != null) {
				try {
					handle.set();
				} catch (ObjectDisposedException ex) {
					// ignore
				}
			}

			invokeCallback(type);
		}
	}

	void completeWith(Object result) {
		complete(result, com.aspose.email.internal.lang.Identifier.EMPTY);
	}

	void completeEmpty() {
		complete(null, com.aspose.email.internal.lang.Identifier.EMPTY);
	}

	protected void invokeCallback(com.aspose.email.internal.lang.Identifier type) {
		// Set when the callback is queued. onCompleted is then left to the pool thread, so it
		// still runs after the callback and not before it.
		boolean runContinuation = false;
		CallDepth depth = currentDepth();
		try {
			++depth.depth;
			if (callback != null) {
				// deeply nested completions hand the callback to the thread pool to keep the stack shallow
				if (depth.depth >= 50) {
					ThreadPool.queueUserWorkItem(new WaitCallback() {
						@Override
						public void invoke(Object result) {
							invokeCallbackAndFinish(result);
						}
					});
					runContinuation = true;
				} else {
					callback.invoke(this);
				}
			}
		} finally {
			// onCompleted runs here even if the callback threw.
			--depth.depth;
			if (!runContinuation) {
				onCompleted();
			}
		}
	}

	/**
	 * Runs on a pool thread and calls onCompleted after the callback, even when the callback
	 * throws.
	 */
	private void invokeCallbackAndFinish(Object result) {
		try {
			callback.invoke(this);
		} finally {
			onCompleted();
		}
	}

	protected void onCompleted() {
	}

	Object waitForResult() {
		return waitForResult(true);
	}

	private Object waitForResult(boolean waitOnHandle) {
		ManualResetEvent handle = null;
		boolean handleCreated = false;
		// With waitOnHandle true, isCompleted is used, which may also change the state. Otherwise
		// only the done bits are read.
		if (waitOnHandle ? !isCompleted() : !isDone()) {
			handle = waitHandle.get();
			if (handle == null) {
				ManualResetEvent[] waitHandleRef = new ManualResetEvent[] { handle };
				handleCreated = installWaitHandle(waitHandleRef);
				handle = waitHandleRef[0];
			}
		}

		if (handle != null) {
			try {
				handle.waitOne(Timeout.INFINITE, false);
			} catch (ObjectDisposedException ex) {
				// ignore
			} finally {
				// An event created only for this wait is removed and closed afterwards, unless
				// getAsyncWaitHandle was called meanwhile and a caller may still hold it.
				if (handleCreated && !waitHandleRequested) {
					ManualResetEvent oldHandle = waitHandle.get();
					waitHandle.set(null);
					if (!waitHandleRequested) {
						oldHandle.close();
					}
				}
			}
		}

		// complete raises the done bits with its increment before it assigns the result. A waiter
		// that sees the task done may still find the sentinel for a moment, so this loop polls
		// every 10 ms until the value lands.
		while (result == NoValue.INSTANCE) {
			ThreadHelper.sleep(10);
		}

		return result;
	}
}
