/*
 * Maps 16-bit record type ids to the RecordHandler that processes a metafile record with a
 * renderer. The table is filled once in a static initializer and only read afterwards, through
 * getHandler. A lookup of an unknown id returns a shared handler that does nothing instead of
 * null, so callers can dispatch every record without a check. One handler instance serves every
 * record of its type, so any state a handler keeps lasts from one record to the next.
 */
package com.aspose.email.internal.handlers;

import com.aspose.email.internal.render.PushObjectHandler;
import com.aspose.email.internal.render.SetGraphicsStateHandler;
import com.aspose.email.internal.render.ClearStateHandler;
import com.aspose.email.internal.render.SetFontHandler;
import com.aspose.email.internal.render.SetColorSpaceHandler;
import com.aspose.email.internal.render.SetPatternHandler;
import com.aspose.email.internal.render.ResetStateHandler;
import com.aspose.email.internal.render.SetNameValueHandler;
import com.aspose.email.internal.render.ShowGlyphRunHandler;
import com.aspose.email.internal.render.ShowTextArrayHandler;
import com.aspose.email.internal.render.ShowTextOffsetHandler;
import com.aspose.email.internal.render.ShowTextPositionedHandler;
import com.aspose.email.internal.render.TextRenderHandler;
import com.aspose.email.internal.render.ShowTextWithSpacingHandler;
import com.aspose.email.internal.render.DrawLineHandler;
import com.aspose.email.internal.render.ShowImageHandler;
import com.aspose.email.internal.render.DrawPolylineHandler;
import com.aspose.email.internal.render.Record16405Handler;
import com.aspose.email.internal.render.DrawArcHandler;
import com.aspose.email.internal.render.DrawPathHandler;
import com.aspose.email.internal.render.DrawTextHandler;
import com.aspose.email.internal.render.DrawCurveHandler;
import com.aspose.email.internal.render.DrawBoxHandler;
import com.aspose.email.internal.render.FillShapeHandler;
import com.aspose.email.internal.render.DrawTransformedHandler;
import com.aspose.email.internal.render.DrawPolygonHandler;
import com.aspose.email.internal.render.DrawBezierHandler;
import com.aspose.email.internal.render.SetPenHandler;
import com.aspose.email.internal.render.OperandPairHandler;
import com.aspose.email.internal.render.SetFontSizeHandler;
import com.aspose.email.internal.render.SetByteOperandHandler;
import com.aspose.email.internal.render.DecrementIndexHandler;
import com.aspose.email.internal.render.SetIndexHandler;
import com.aspose.email.internal.render.SetCountHandler;
import com.aspose.email.internal.render.SetPointHandler;
import com.aspose.email.internal.render.SetLeadingHandler;
import com.aspose.email.internal.render.SetByteValueHandler;
import com.aspose.email.internal.render.SetTextMatrixHandler;
import com.aspose.email.internal.render.SetStateHandler;
import com.aspose.email.internal.render.PushIndexHandler;
import com.aspose.email.internal.render.PushOperandHandler;
import com.aspose.email.internal.render.SetVisibilityHandler;
import com.aspose.email.internal.render.ResetHandler;
import com.aspose.email.internal.render.SetFlagHandler;
import com.aspose.email.internal.render.SetFlagWithArgHandler;
import com.aspose.email.internal.render.SetNumberPairHandler;
import com.aspose.email.internal.render.SetNameHandler;
import com.aspose.email.internal.render.SetFlagPairHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Used only through its static members; no instance state exists.
 */
public class HandlerRegistry {
    /**
     * Keys are boxed Short values, so lookups must also box a short for an entry to match.
     */
    private static Map<Short, RecordHandler> handlers = new HashMap<Short, RecordHandler>();
    /**
     * One instance is returned for every unmapped id.
     */
    private static NullRecordHandler defaultHandler = new NullRecordHandler();
    // Record type id to handler.
    static {
        // The casts are needed because method arguments don't narrow int constants, so a bare
        // literal would not box to the Short key type. The 48 ids are all distinct: 16385 plus
        // every value from 16392 through 16438.
        handlers.put((short) 16437, new SetGraphicsStateHandler());
        handlers.put((short) 16433, new ClearStateHandler());
        handlers.put((short) 16435, new SetFontHandler());
        handlers.put((short) 16434, new SetColorSpaceHandler());
        handlers.put((short) 16436, new SetPatternHandler());
        // This is the only id below 16392, so ids 16386 through 16391 get the default handler.
        handlers.put((short) 16385, new ResetStateHandler());
        handlers.put((short) 16393, new SetNameValueHandler());
        handlers.put((short) 16402, new ShowGlyphRunHandler());
        handlers.put((short) 16409, new ShowTextArrayHandler());
        handlers.put((short) 16407, new ShowTextOffsetHandler());
        handlers.put((short) 16408, new ShowTextPositionedHandler());
        handlers.put((short) 16438, new TextRenderHandler());
        handlers.put((short) 16399, new ShowTextWithSpacingHandler());
        handlers.put((short) 16410, new DrawLineHandler());
        handlers.put((short) 16411, new ShowImageHandler());
        handlers.put((short) 16397, new DrawPolylineHandler());
        handlers.put((short) 16405, new Record16405Handler());
        handlers.put((short) 16401, new DrawArcHandler());
        handlers.put((short) 16395, new DrawPathHandler());
        handlers.put((short) 16412, new DrawTextHandler());
        handlers.put((short) 16406, new DrawCurveHandler());
        handlers.put((short) 16398, new DrawBoxHandler());
        handlers.put((short) 16404, new FillShapeHandler());
        handlers.put((short) 16400, new DrawTransformedHandler());
        handlers.put((short) 16396, new DrawPolygonHandler());
        handlers.put((short) 16394, new DrawBezierHandler());
        handlers.put((short) 16403, new SetPenHandler());
        handlers.put((short) 16392, new OperandPairHandler());
        handlers.put((short) 16414, new SetFontSizeHandler());
        handlers.put((short) 16419, new SetByteOperandHandler());
        handlers.put((short) 16420, new DecrementIndexHandler());
        handlers.put((short) 16417, new SetIndexHandler());
        handlers.put((short) 16418, new SetCountHandler());
        handlers.put((short) 16413, new SetPointHandler());
        handlers.put((short) 16416, new SetLeadingHandler());
        handlers.put((short) 16415, new SetByteValueHandler());
        handlers.put((short) 16423, new SetTextMatrixHandler());
        handlers.put((short) 16424, new PushObjectHandler());
        handlers.put((short) 16425, new SetStateHandler());
        handlers.put((short) 16422, new PushIndexHandler());
        handlers.put((short) 16421, new PushOperandHandler());
        handlers.put((short) 16428, new SetVisibilityHandler());
        handlers.put((short) 16427, new ResetHandler());
        handlers.put((short) 16431, new SetFlagHandler());
        handlers.put((short) 16430, new SetFlagWithArgHandler());
        handlers.put((short) 16432, new SetNumberPairHandler());
        handlers.put((short) 16426, new SetNameHandler());
        handlers.put((short) 16429, new SetFlagPairHandler());
    }
    // Unknown record types fall back to a handler that does nothing.
    public static RecordHandler getHandler(short record) {
        // Autoboxes the short to a Short key, and a missing type gives null.
        RecordHandler handler = handlers.get(record);
        return ( handler != null ) ? handler : defaultHandler;
    }
}
