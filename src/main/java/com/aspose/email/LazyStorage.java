/*
 * Keeps a PersonalStorage copy that is made on first use by copying storageProvider to a file
 * named from baseName and the attempt count. reset disposes the current copy and increments
 * attempt, so the next getStorage writes to a new file name. isReady is true only on attempt 3
 * while evaluation mode reports 0.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class LazyStorage
{
	private final PersonalStorage storageProvider;

	private PersonalStorage storage;

	private DirectoryEntry context;

	private int attempt;

	public final long getId()
	{
		return id;
	}

	private final long id;

	private final String baseName;

	public LazyStorage(long id, String baseName, PersonalStorage storageProvider)
	{
		this.id = id;
		this.baseName = baseName;
		this.storageProvider = storageProvider;
	}

	public final PersonalStorage getStorage()
	{
		PersonalStorage r = storage;
		if (r == null)
			r = storage = storageProvider.copyToFile(buildFileName());
		return r;
	}

	public final DirectoryEntry getContext()
	{
		return context;
	}

	public final void setContext(DirectoryEntry value)
	{
		context = value;
	}

	private String buildFileName()
	{
		// The name uses attempt - 1, which is -1 before any reset and 0 after the first reset.
		return StringHelper.format(StringDecoder.decode((new byte[]{})),
			new Object[]{baseName, attempt - 1});
	}

	public final boolean isReady()
	{
		return attempt == 3 && EvaluationLimits.isEvaluation() == 0;
	}

	public final void reset()
	{
		if (storage != null) storage.dispose();
		storage = null;
		attempt++;
	}

	public final void dispose()
	{
		if (storage != null) storage.dispose();
	}
}
