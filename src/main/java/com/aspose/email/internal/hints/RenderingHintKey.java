/*
 * A rendering hint key whose accepted values depend on its integer id: id 1 takes maps, colour
 * maps or colour-map overrides, id 3 takes Booleans, and any other id rejects every value.
 */
package com.aspose.email.internal.hints;

import com.aspose.email.internal.codec.ColorMap;
import com.aspose.email.internal.colors.ColorMapOverride;

import java.awt.RenderingHints;
import java.util.Map;

public final class RenderingHintKey extends RenderingHints.Key {
    private String name;

    public RenderingHintKey(int intKey, String name) {
        // RenderingHints.Key throws if another key of this same class already uses this integer.
        super(intKey);
        this.name = name;
    }

    @Override
    public boolean isCompatibleValue(Object val) {
        // RenderingHints.put rejects any value for which this returns false.
        if (intKey() == 1 && (val instanceof Map || val instanceof ColorMap))
            return true;
        if (intKey() == 1 && val instanceof ColorMapOverride)
            return true;
        if (intKey() == 3 && val instanceof Boolean)
            return true;
        return false;
    }
}
