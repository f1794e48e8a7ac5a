/*
 * Lists the MAPI property type codes as int constants and registers each one by name with the Enum
 * base in a static block. The class has no instances; callers use the int values directly, often
 * by masking the low word of a property tag.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** The MAPI property types (the low word of a property tag, MS-OXCDATA 2.11.1). */
public final class MapiPropertyType extends Enum
{
    /**
     * PT_SHORT, PT_LONG, PT_FLOAT, PT_ERROR and PT_BOOLEAN are the types that MapiStoreReader
     * stores inline in a property context record. The 8-byte types (PT_DOUBLE, PT_CURRENCY,
     * PT_APPTIME, PT_LONGLONG, PT_SYSTIME) are fixed-size too, but are written through the heap.
     */
    public static final int PT_UNSPECIFIED = 0x0000;
    public static final int PT_NULL = 0x0001;
    public static final int PT_SHORT = 0x0002;
    public static final int PT_LONG = 0x0003;
    public static final int PT_FLOAT = 0x0004;
    public static final int PT_DOUBLE = 0x0005;
    public static final int PT_CURRENCY = 0x0006;
    public static final int PT_APPTIME = 0x0007;
    public static final int PT_ERROR = 0x000A;
    public static final int PT_BOOLEAN = 0x000B;
    /**
     * MapiPropertyStream writes 0xFFFFFFFF as the size of a PT_OBJECT value instead of its length.
     */
    public static final int PT_OBJECT = 0x000D;
    public static final int PT_LONGLONG = 0x0014;
    /**
     * The two string types are treated as one property by the lookups in MapiPropertyContainer and
     * by MapiStoreReader's tag matching, so a value stored as PT_STRING8 is found when asked for
     * as PT_UNICODE, and the other way round.
     */
    public static final int PT_STRING8 = 0x001E;
    public static final int PT_UNICODE = 0x001F;
    public static final int PT_SYSTIME = 0x0040;
    public static final int PT_CLSID = 0x0048;
    public static final int PT_SVREID = 0x00FB;
    public static final int PT_SRESTRICT = 0x00FD;
    public static final int PT_ACTIONS = 0x00FE;
    public static final int PT_BINARY = 0x0102;
    /**
     * Each multi-valued type is its single-valued type with 0x1000 set. For example, PT_MV_LONG
     * 0x1003 is 0x1000 | PT_LONG 0x0003.
     */
    public static final int PT_MV_SHORT = 0x1002;
    public static final int PT_MV_LONG = 0x1003;
    public static final int PT_MV_FLOAT = 0x1004;
    public static final int PT_MV_DOUBLE = 0x1005;
    public static final int PT_MV_CURRENCY = 0x1006;
    public static final int PT_MV_APPTIME = 0x1007;
    public static final int PT_MV_LONGLONG = 0x1014;
    public static final int PT_MV_STRING8 = 0x101E;
    public static final int PT_MV_UNICODE = 0x101F;
    public static final int PT_MV_SYSTIME = 0x1040;
    public static final int PT_MV_CLSID = 0x1048;
    public static final int PT_MV_BINARY = 0x1102;

    /**
     * Private, so the type is only a holder of constants and is never instantiated.
     */
    private MapiPropertyType()
    {
    }

    /**
     * Registers the name and value of every constant above. A constant added to the fields but
     * left out of this list is not registered, so the two lists must be changed together.
     */
    static
    {
        register(new SimpleEnum(MapiPropertyType.class, Integer.class)
        {
            {
                addConstant("PT_UNSPECIFIED", PT_UNSPECIFIED);
                addConstant("PT_NULL", PT_NULL);
                addConstant("PT_SHORT", PT_SHORT);
                addConstant("PT_LONG", PT_LONG);
                addConstant("PT_FLOAT", PT_FLOAT);
                addConstant("PT_DOUBLE", PT_DOUBLE);
                addConstant("PT_CURRENCY", PT_CURRENCY);
                addConstant("PT_APPTIME", PT_APPTIME);
                addConstant("PT_ERROR", PT_ERROR);
                addConstant("PT_BOOLEAN", PT_BOOLEAN);
                addConstant("PT_OBJECT", PT_OBJECT);
                addConstant("PT_LONGLONG", PT_LONGLONG);
                addConstant("PT_STRING8", PT_STRING8);
                addConstant("PT_UNICODE", PT_UNICODE);
                addConstant("PT_SYSTIME", PT_SYSTIME);
                addConstant("PT_CLSID", PT_CLSID);
                addConstant("PT_SVREID", PT_SVREID);
                addConstant("PT_SRESTRICT", PT_SRESTRICT);
                addConstant("PT_ACTIONS", PT_ACTIONS);
                addConstant("PT_BINARY", PT_BINARY);
                addConstant("PT_MV_SHORT", PT_MV_SHORT);
                addConstant("PT_MV_LONG", PT_MV_LONG);
                addConstant("PT_MV_FLOAT", PT_MV_FLOAT);
                addConstant("PT_MV_DOUBLE", PT_MV_DOUBLE);
                addConstant("PT_MV_CURRENCY", PT_MV_CURRENCY);
                addConstant("PT_MV_APPTIME", PT_MV_APPTIME);
                addConstant("PT_MV_LONGLONG", PT_MV_LONGLONG);
                addConstant("PT_MV_STRING8", PT_MV_STRING8);
                addConstant("PT_MV_UNICODE", PT_MV_UNICODE);
                addConstant("PT_MV_SYSTIME", PT_MV_SYSTIME);
                addConstant("PT_MV_CLSID", PT_MV_CLSID);
                addConstant("PT_MV_BINARY", PT_MV_BINARY);
            }
        });
    }
}
