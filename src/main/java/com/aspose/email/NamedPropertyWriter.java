/*
 * Builds a named-property mapping for a loaded message from a collection of sources, one node per
 * source chosen by that source's node type, and attaches the mapping to the target.
 */
package com.aspose.email;

class NamedPropertyWriter extends MapiPropertyHandler
{	
	@Override
	protected void onEntriesLoaded(MapiPropertyContainer target, MessageSource source, SaveOptions2 sources, PropertyStreamCollection streams)
	{
		// With no sources the target's mapping is left unchanged.
		if (sources == null || sources.size() <= 0)
		{
			return;
		}
		
		// Every node loads into this single storage, which is set on the target only after all
		// sources have loaded; the target must be a MapiMessage for that final cast.
		MapiNamedPropertyMappingStorage storage = new MapiNamedPropertyMappingStorage();
		for(MessageSource element: sources)
		{
			MapiNamedPropertyMappingStorage.MapiNodeBase node = storage.createMapiNode(element.getNodeType());
			node.load(storage, element, streams);
		}
		
		((MapiMessage)target).setNamedPropertyMapping(storage);
	}
	
	@Override
	public long getPropertyId()
	{
		return 9223372036854774805L;
	}

}
