/*
 * Requests color information with a fixed URL and method, then parses the reply through
 * ColorsReader into the value getColorsInfo returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class ColorsInfoRequest extends RuleBase
{
    private ColorsInfo colorsInfo;

    public ColorsInfoRequest(IBaseGmailClient client)

    {

        super(client);
        url = StringDecoder.decode( new byte[]  {
            	}	);
        this.method = StringDecoder.decode( new byte[]  {
        		}	);
    }

    @Override
    protected void handleStream(StreamReader stm, TextBuilder buffer)
    {
        // The reader reports the parsed result by replacing slot 0 of this array.
        ColorsInfo[] ci = new ColorsInfo[] { this.colorsInfo };
        ColorsReader reader = new ColorsReader();
        reader.readColorsInfo(stm, ci);
        this.colorsInfo = ci[0];
    }

    public final ColorsInfo getColorsInfo()
    {
        return colorsInfo;
    }
}
