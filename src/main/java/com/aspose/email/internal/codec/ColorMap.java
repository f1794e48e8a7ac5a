package com.aspose.email.internal.codec;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.hints.RenderingHintKey;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * a map that associates a set of source to target colors
 */
public final class ColorMap
{
	public static RenderingHints.Key defaultKey = new RenderingHintKey(1, "");
	/**
	 * Alias of the same key object, not a second key.
	 */
	public static RenderingHints.Key defaultKeyAlias = defaultKey;
	private HashMap colorMap;
	private HashMap overrides = null;

	/**
	 * creates a new color map
	 */
	public ColorMap(int capacity)
	{
		// The capacity argument is not used.
		colorMap = new HashMap<>();
	}

	/**
	 * creates a new color map and fill it with the specified map
	 */
	public ColorMap(Map map) throws RenderException
	{
		this(16);
		addAll(map);
	}

	/**
	 * fill this map with the specified map
	 */
	public void addAll(Map map) throws RenderException
	{
		for (Map.Entry<Color, Color> entry : (Set<Map.Entry<Color, Color>>) map.entrySet())
		{
			// A bad entry throws partway through, so entries added before it stay in the map.
			if (entry.getKey() instanceof Color && entry.getValue() instanceof Color)
			{
				put(entry.getKey(), entry.getValue());
			}
			else
			{
				throw new RenderException("colorMap must contain Color to Color entries only.");
			}
		}
	}

	/**
	 * associates the specified source color to the target
	 */
	public void put(Color source, Color target) throws RenderException
	{
		if (source == null)
		{
			throw new RenderException("key can't be null");
		}

		if (target == null)
		{
			throw new RenderException("value can't be null");
		}

		// Mapping a color to itself removes any entry, keeping the map limited to real changes.
		if (source.equals(target))
		{
			colorMap.remove(source);
		}
		else
		{
			colorMap.put(source, target);
		}
	}

	/**
	 * returns the target color for the given source color
	 */
	public Color lookup(Color source)
	{
		Color target = (Color) colorMap.get(source);
		// Colors with no entry map to themselves.
		return (target != null) ? target : source;
	}
}
