package com.aspose.email;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Sends DNS queries over UDP (RFC 1035) to the configured name servers, by default those of
 * the system's resolver configuration.
 */
abstract class DnsResolverBase
{
    private static final int DNS_PORT = 53;

    /**
     * Read once per instance from the system configuration. When no servers are found the list is
     * empty, and tryQuery then returns false without sending anything.
     */
    private String[] servers = systemServers();
    private int timeout = 5000;
    private DnsMessage response;

    /** The name servers asked, in order. */
    public final String[] getServers()
    {
        return servers;
    }

    public final void setServers(String[] value)
    {
        // Null is stored as an empty list so tryQuery can loop without a null check.
        servers = value == null ? new String[0] : value;
    }

    /** Milliseconds to wait for each server. */
    public final int getTimeout()
    {
        return timeout;
    }

    public final void setTimeout(int value)
    {
        timeout = value;
    }

    /** The answer of the last successful query. */
    protected final DnsMessage getResponse()
    {
        return response;
    }

    /** Asks the servers one after another; true when one answered. */
    protected final boolean tryQuery(DnsQuestion question)
    {
        // The request is built once and sent unchanged to every server.
        byte[] request = new DnsMessage(question).toBytes();
        for (String server : servers)
        {
            // Each server gets a fresh socket, which try-with-resources closes whether or not the
            // server answers.
            try (DatagramSocket socket = new DatagramSocket())
            {
                socket.setSoTimeout(timeout);
                InetAddress address = InetAddress.getByName(server);
                socket.send(new DatagramPacket(request, request.length, address, DNS_PORT));
                // The receive cuts an answer longer than 4096 bytes to this size.
                byte[] buffer = new byte[4096];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // Only the bytes received are parsed, not the whole buffer.
                response = DnsMessage.parse(buffer, 0, packet.getLength());
                return true;
            }
            catch (SocketTimeoutException e)
            {
                // no answer in time: ask the next server
            }
            catch (IOException e)
            {
                // unreachable server: ask the next one
            }
        }
        // Every server failed or timed out; response still holds the answer of an earlier
        // successful query, if any.
        return false;
    }

    /** The name servers listed in /etc/resolv.conf; none when the file is not there. */
    private static String[] systemServers()
    {
        ArrayList<String> result = new ArrayList<String>();
        Path conf = Paths.get("/etc/resolv.conf");
        // A missing or unreadable file gives no servers rather than an error.
        if (Files.isReadable(conf))
        {
            try
            {
                for (String line : Files.readAllLines(conf, StandardCharsets.US_ASCII))
                {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length >= 2 && parts[0].equals("nameserver"))
                    {
                        result.add(parts[1]);
                    }
                }
            }
            catch (IOException e)
            {
                // no configured servers
            }
        }
        return result.toArray(new String[0]);
    }
}
