package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.environment.Platform;
import com.aspose.email.internal.environment.PlatformEntry;
import com.aspose.email.internal.environment.PlatformInfo;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class RuntimeSupport 
{

    
	static boolean isFatal(RuntimeException ex)
	{
		if (ex == null)
		{
			return false;
		}
		
		return Bits.isType(ex, OutOfMemoryException.class) || Bits.isType(ex, OverflowException.class) || Bits.isType(ex, ThreadAbortException.class);
	}
	
	private static Object lock;

	private static Object getLock()
	{
		if (lock == null)
		{
			synchronized (RuntimeSupport.class)
			{
				if (lock == null)
				{
					lock = new Object();
				}
			}
		}
		
		return lock;
	}
    /// <summary>
    /// Cached platform entries.
    /// </summary>
    private static PlatformEntry[] platformEntries;
    /// <summary>
    /// Part of the platform version from its first '.' on.
    /// </summary>
    private static String versionSuffix;
    /// <summary>
    /// Returns the entries describing the current platform.
    /// Access is synchronized so that only one thread computes them.
    /// </summary>
    static PlatformEntry[] getPlatformEntries()
    {
        PlatformEntry[] ret = platformEntries;
        if (ret != null)
        {
            return ret;
        }

        // The lock will allow that only one thread at the time calculates PlatformEntries,
        // if another was waiting it will get the result already set.
        synchronized(RuntimeSupport.getLock())
        {
            ret = platformEntries;
            if (ret != null)
            {
                return ret;
            }

            List<PlatformEntry> entries = new List<PlatformEntry>();
            try
            {
                PlatformInfo platformStrings = Platform.describe(Platform.getCurrent());
                if (platformStrings != null)
                {
                    if (platformStrings.getVersion() != null)
                    {
                        int major = StringHelper.indexOf(platformStrings.getVersion(), '.');
                        if (major != -1)
                        {
                            versionSuffix = StringHelper.substring(platformStrings.getVersion(), major);
                        }
                    }

                    PlatformEntry[] entries4 = platformStrings.getEntries();
                    if (entries4 != null)
                    {
                        for (PlatformEntry m : entries4)
                        {
                            entries.addItem(m);
                        }
                    }

                }

            }
            catch (RuntimeException ex)
            {
                // platform information is optional; failures are ignored
            }
            ret =
                new PlatformEntry[entries.size()];
            int i = 0;
            for (PlatformEntry item : entries)
            {
                ret[i] = item;
                i++;
            }
            platformEntries = ret;
            return ret;
        }
    }
}
