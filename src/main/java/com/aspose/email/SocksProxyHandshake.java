package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksProxyHandshake extends BaseGmailCommand {
    private final SocksProxy proxy;
    private final Stream stream;
    private final int port;
    private final String password;
    /**
     * Holds -1 until executeCore stores the second reply byte in it.
     */
    private byte authMethod = -1;
    private int boundPort;
    private String boundAddress;

    /**
     * Initialize new SocksProxyHandshake
     */
    public SocksProxyHandshake(SocksProxy proxy, Stream stream, int port, String password) {
        this.proxy = proxy;
        this.stream = stream;
        this.port = port;
        this.password = password;
    }

    public final void setBoundPort(int value) {
        boundPort = value;
    }

    public final void setBoundAddress(String value) {
        boundAddress = value;
    }

    public final byte getAuthMethod() {
        return authMethod;
    }

    public final void setAuthMethod(byte value) {
        authMethod = value;
    }

    @Override
    protected void executeCore() {
        ArrayList list = new ArrayList();
        // SOCKS Requset

        // IP version
        list.addItem(Bits.box((byte) 4));
        // Command code
        list.addItem(Bits.box((byte) 1));

        // getBytesUInt16 yields the low byte first, so sending byte 1 and then byte 0 puts the
        // port in network order. Example: 1080 is 0x0438 and goes out as 0x04, 0x38.
        byte[] bytePort = com.aspose.email.system.BitConverter.getBytesUInt16(port);
        // Port
        list.addItem(Bits.box(bytePort[1]));
        list.addItem(Bits.box(bytePort[0]));

        // The one-element array serves as the out value of tryParse; if parsing fails, its content
        // is discarded and the host-name form is used.
        IPAddress[] infoHolder = { null };
        boolean parsed = IPAddress.tryParse(password, infoHolder);
        IPAddress info = infoHolder[0];
        if (!parsed) {
            info = null;
        }

        if ((info != null) && (info.getAddressFamily() == 2)) {
            // Destination IP
            list.addRange(Array.boxing(info.getAddressBytes()));
            // User ID
            String s = proxy.getUsername();
            // A null username is sent as empty, so only the zero terminator goes out for the user
            // ID.
            if (s == null) {
                s = StringHelper.EMPTY;
            }
            list.addRange(Array.boxing(StringEncoder.getEncoding().getBytes(s)));
            // End with a 0 byte
            list.addItem(Bits.box((byte) 0));
        } else {
            // Invalid IP [0, 0, 0, 1]
            list.addRange(Array.boxing(new byte[] { 0, 0, 0, 1 }));
            // Username (null-terminated)
            String s = proxy.getUsername();
            if (s == null) {
                s = StringHelper.EMPTY;
            }
            list.addRange(Array.boxing(StringEncoder.getEncoding().getBytes(s)));
            list.addItem(Bits.box((byte) 0)); // terminator
            // Destination address (null-terminated)
            s = password;
            if (s == null) {
                s = StringHelper.EMPTY;
            }
            list.addRange(Array.boxing(StringEncoder.getEncoding().getBytes(s)));
            list.addItem(Bits.box((byte) 0)); // terminator
        }

        // Unboxes the collected bytes into one array so the whole request goes out in a single
        // write.
        byte[] sendBuffer = Bits.unboxArray(list.toArray(Bits.typeOf(byte.class)), byte[].class);
        stream.write(sendBuffer, 0, sendBuffer.length);

        // SOCKS Response
        byte[] receiveBuffer = new byte[1024];
        // One read of up to 1024 bytes; the fields below come from fixed offsets 1 to 7 of
        // whatever it returned.
        stream.read(receiveBuffer, 0, receiveBuffer.length);
        setAuthMethod(receiveBuffer[1]);

        // The direct-address form clears the bound port and address instead of reading them from
        // the reply.
        if ((info != null) && (info.getAddressFamily() == 2)) {
            setBoundPort(0);
            setBoundAddress(null);
        } else {
            // Bytes 2 and 3 are swapped before toUInt16 so the big-endian port decodes correctly;
            // 0x04, 0x38 gives 1080. Bytes 4 to 7 are then passed to the format as ints.
            setBoundPort(BitConverter.toUInt16(new byte[] { receiveBuffer[3], receiveBuffer[2] }, 0));
            setBoundAddress(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { Bits.box((int) receiveBuffer[4]), Bits.box((int) receiveBuffer[5]),
                    Bits.box((int) receiveBuffer[6]), Bits.box((int) receiveBuffer[7]) }));
        }
    }
}
