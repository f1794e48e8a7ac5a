/*
 * Header field holding a start and an end decimal written as "start;end". setValue splits its text
 * at the first ';' and parses both parts into the existing start and end objects. getValue joins
 * their numbers back together with ';'.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.DecimalHelper;
import com.aspose.email.internal.lang.StringHelper;

class ValueKind22 extends HeaderField
{
    public DecimalHelper getStart()
    {
        return start;
    }

    private DecimalHelper start = new DecimalHelper();

    public DecimalHelper getEnd()
    {
        return end;
    }

    private DecimalHelper end = new DecimalHelper();

    public ValueKind22()
    {
        // start and end are reset to zero here, while the other constructor sets them by parsing
        // the name.
        super(headerTextN);
        start = DecimalHelper.fromInt(0);
        end = DecimalHelper.fromInt(0);
    }

    public ValueKind22(Context ctx, String name)
    {
        super(headerTextN, ctx);
        this.setValue(name);
    }

    @Override
    protected void setValue(String value)
    {
        Arguments.requireNotNull(value, StringDecoder.decode( new byte[]  {
        		}	));
        // Text before the first ';' becomes start and text after it becomes end, so "10;20" gives
        // 10 and 20. The parsed values are copied into the existing objects instead of replacing
        // them.
        DecimalHelper.parse(StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0), (int)511).copyTo(start);
        DecimalHelper.parse(StringHelper.substringFrom(value, StringHelper.indexOf(value, ';') + 1), (int)511).copyTo(end);
    }

    @Override
    protected String getValue()
    {
        String value = StringHelper.concat(new String[] { ConversionHelper.toText(this.getStart().getNumber()), ";", ConversionHelper.toText(this.getEnd().getNumber())});

        return value;
    }
}
