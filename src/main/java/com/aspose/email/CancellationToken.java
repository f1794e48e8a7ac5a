package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.threading.WaitHandle;

class CancellationToken extends Struct
{
	private static CancellationToken none = new CancellationToken();

	public CancellationToken()
	{
	}

	public static CancellationToken getNone()
	{
		return none;
	}

	CancellationToken(CancellationTokenSource source)
	{
		this.source = source;
	}

	public final boolean isCancellationRequested()
	{
		return source != null && source.isCanceled();
	}

	/** Whether the token belongs to a source (a token without one can never be canceled). */
	public final boolean canBeCanceled()
	{
		return source != null;
	}

	/** The token itself (for callers that hold it where a token source is expected). */
	public final CancellationToken getToken()
	{
		return this;
	}

	/** Signalled when cancellation is requested; null for a token that can never be canceled. */
	public final WaitHandle getWaitHandle()
	{
		return source == null ? null : source.getWaitHandle();
	}

	/** The handle a task started with this token waits on for the cancellation; null when it can never be canceled. */
	final WaitHandle register()
	{
		return getWaitHandle();
	}

	public final boolean isCancelInProgress()
	{
		return source != null && source.isInProgress();
	}

	final void setInProgress(boolean value)
	{
		if (source != null) source.setInProgress(value);
	}

	final void setWaitHandle(WaitHandle value)
	{
		if (source != null) source.setWaitHandle(value);
	}

	final void registerCallback(CancellationCallback callback)
	{
		if (source == null) return;
		if (source.isDisposed()) throw new ObjectDisposedException("Cancellation token source is disposed");
		if (callback == null) throw new AsposeArgumentNullException(StringDecoder.decode((new byte[]{ })));
		source.setCallback(callback);
	}

	private CancellationTokenSource source;

	public void copyStateTo(CancellationToken dest)
	{
		dest.source = source;
	}

	public CancellationToken copy()
	{
		CancellationToken dest = new CancellationToken();
		this.copyStateTo(dest);
		return dest;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameSource(CancellationToken token)
	{
		return ObjectHelper.referenceOrEquals(token.source, this.source);
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof CancellationToken))
		{
			return false;
		}
		return sameSource((CancellationToken)obj);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object dest) {
		this.copyStateTo((CancellationToken)dest);
	}
}
