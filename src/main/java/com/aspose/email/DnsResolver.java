package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.core.SystemEnvironment;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

class DnsResolver extends DnsResolverBase {

    public DnsResolver()
    {
    }

    public final RecordList queryRecords(String name)
    {
        DnsQuestion question = new DnsQuestion(name, 15);
        RecordList records = new RecordList();
        if (tryQuery(question))
        {
            copyMatching(getResponse().getAnswers(), records);
            copyMatching(getResponse().getAuthorities(), records);
            copyMatching(getResponse().getAdditionals(), records);
        }
        if (records.size() > 0)
            records.sort(new PrioritizedRecord.PriorityComparer());
        return records;
    }

    private static void copyMatching(RecordList source, RecordList target)
    {
        for (BlockBase record : source)
        {
            if (record != null && ObjectHelper.getType(record).getType() == Operators.typeOf(PrioritizedRecord.class))
                target.addItem(record);
        }
    }

    /**
     * Returns host names by a name, querying the given servers when any are supplied
     *
     * @param name    The name
     * @param servers The servers to request
     * @param timeout Timeout
     * @return Returns host names of a resolved host name
     */
    public final String[] resolveWithFallback(String[] servers, String name, int timeout)
    {
        if (null != servers && servers.length > 0)
        {
            if (null == name) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            if (0 == name.length()) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            if (timeout < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
            setServers(servers);
            setTimeout(timeout);
            return resolveHosts(name);
        }
        else
        {
            // use default
            return resolveNames(name, timeout);
        }
    }

    /**
     * Returns host names of a resolved host name
     *
     * @param name    The name
     * @param timeout Timeout
     * @return Returns host names of a resolved host name
     */
    public final String[] resolveNames(String name, int timeout) {
        if (null == name) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (0 == name.length()) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (timeout < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        setTimeout(timeout);
        return resolveHosts(name);
    }

    /**
     * Resolves a host name and returns the corresponding names
     *
     * @param pHostName A string that contains the host name to resolve.
     * @return An array of type String that contains host names.
     */
    public final String[] resolveHosts(String pHostName) {
        if (null == pHostName)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (0 == pHostName.length())
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (0 == super.getServers().length)
            throw new ResolverException(StringDecoder.decode(new byte[]{}));

        // Check in cache
        String[] res = null;
        if (cache.contains(pHostName)) {
            synchronized (cache.getSyncRoot()) {
                res = Operators.cast(cache.get_Item(pHostName), String[].class);
            }
        }

        if (res != null && res.length != 0)
            return res;

        if (SystemEnvironment.getOperatingSystem().getPlatform() == 2) {
            try {
                // try to use native API for resolving
                res = NativeResolver.resolve(pHostName);
                // save into cache
                cacheResult(pHostName, res);
                return res;
            } catch (Win32Exception e) {
                // fall back to a DNS query
                res = null;
            }
        }

        // Perform query for the host records
        RecordList records = queryRecords(pHostName);

        // If there is something in answer
        if (records.size() > 0) {
            // Sort it by the priority
            records.sort(new PrioritizedRecord.PriorityComparer());

            // Create output array from records
            res = new String[records.size()];

            for (int i = 0; i < records.size(); ++i) {
                PrioritizedRecord answer = Operators.as(records.get_Item(i), PrioritizedRecord.class);
                if (answer != null)
                    res[i] = answer.getTarget();
            }

            // save into cache
            cacheResult(pHostName, res);
        }

        return res;
    }

    private void cacheResult(String host, String[] result) {
        synchronized (cache.getSyncRoot()) {
            cache.set_Item(host, result);
        }
    }

    private static final Hashtable cache = new Hashtable(EncodingFactory.getDefaultComparer());
}
