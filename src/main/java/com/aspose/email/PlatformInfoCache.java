/*
 * Fetches the platform name and version from PlatformProbe once and then returns the cached
 * values. Both getters lock the class, so the probe runs at most once.
 */
package com.aspose.email;

import com.aspose.email.internal.platform.PlatformProbe;

class PlatformInfoCache
{
    private static String platformName;
    private static String platformVersion;
    private static boolean loaded = false;
    
    static synchronized String getPlatformName()
    {
        if (!loaded)
            load();
        
        return platformName;
    }
    
    static synchronized String getPlatformVersion()
    {
        if (!loaded)
            load();
        
        return platformVersion;
    }
    
    private static void load()
    {
        try
        {
            PlatformProbe probe = PlatformProbe.getInstance();
            platformName = probe.getName();
            platformVersion = probe.getVersion();
        }
        finally
        {
            // This is set even when the probe throws, so later calls return whatever was assigned,
            // or null.
            loaded = true;
        }
    }
}
