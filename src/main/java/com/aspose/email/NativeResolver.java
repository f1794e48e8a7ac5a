/*
 * Looks up the MX records of a name through JNDI's DNS provider and returns the host names sorted
 * by ascending preference. A directory context is opened for each call and closed in the finally
 * block. A name without an MX attribute gives an empty array. Naming and number-parsing errors are
 * rethrown as Win32Exception.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;
import java.util.ArrayList;
import java.util.Hashtable;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

/** Looks up the mail exchangers (MX records) of a domain through the platform's DNS resolver. */
final class NativeResolver
{
    private NativeResolver()
    {
    }

    /** The MX host names of the domain, lowest preference first; a failed lookup throws Win32Exception. */
    static String[] resolve(String hostName)
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        // No provider URL is set, so the DNS provider chooses which servers to query.
        env.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");
        InitialDirContext context = null;
        try
        {
            context = new InitialDirContext(env);
            Attributes attributes = context.getAttributes(hostName, new String[] { "MX" });
            Attribute mx = attributes.get("MX");
            // The name resolved but has no MX records, which yields an empty result rather than an
            // error.
            if (mx == null)
            {
                return new String[0];
            }
            // Each entry of order is {preference, index into hosts}, so sorting order rearranges
            // indexes only; for example "20 b." then "10 a." gives [(20,0),(10,1)], which sorts to
            // [(10,1),(20,0)] and returns ["a","b"].
            ArrayList<long[]> order = new ArrayList<long[]>();
            ArrayList<String> hosts = new ArrayList<String>();
            NamingEnumeration<?> values = mx.getAll();
            while (values.hasMore())
            {
                // an MX value is "preference host."
                String[] parts = String.valueOf(values.next()).trim().split("\\s+");
                // A value with fewer than two tokens is skipped instead of failing the lookup.
                if (parts.length < 2)
                {
                    continue;
                }
                // Strips the trailing root dot of a fully qualified name, so "mx.example." becomes
                // "mx.example".
                String host = parts[1].endsWith(".") ? parts[1].substring(0, parts[1].length() - 1) : parts[1];
                // A non-numeric preference throws NumberFormatException, which the catch below
                // turns into Win32Exception.
                order.add(new long[] { Long.parseLong(parts[0]), hosts.size() });
                hosts.add(host);
            }
            // List.sort is stable, so hosts with equal preference keep the order the resolver gave
            // them.
            order.sort((a, b) -> Long.compare(a[0], b[0]));
            String[] result = new String[hosts.size()];
            for (int i = 0; i < result.length; i++)
            {
                result[i] = hosts.get((int) order.get(i)[1]);
            }
            return result;
        }
        catch (NamingException | NumberFormatException e)
        {
            throw new Win32Exception(e.getMessage(), e);
        }
        finally
        {
            // The context stays null when the InitialDirContext constructor itself threw.
            if (context != null)
            {
                try
                {
                    // A failure to close is swallowed, so it cannot replace the returned result or
                    // the exception already in flight.
                    context.close();
                }
                catch (NamingException e)
                {
                    // nothing left to release
                }
            }
        }
    }
}
