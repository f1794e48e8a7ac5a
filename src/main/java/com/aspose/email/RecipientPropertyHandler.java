/*
 * Once entries are loaded, gathers them into one new MapiRecipient that uses the owner's code
 * page, and stores it on the owner only if any properties resulted.
 */
package com.aspose.email;

class RecipientPropertyHandler extends MapiPropertyHandler {
    @Override
    protected void onEntriesLoaded(MapiPropertyContainer owner, MessageSource storage, SaveOptions2 entries, PropertyStreamCollection streams) {
        // A null or empty entry set creates no recipient.
        if (entries == null || entries.size() <= 0) {
            return;
        }

        MapiRecipient recipient = new MapiRecipient();
        recipient.codePage = owner.getCodePage();

        for (MessageSource item : entries) {
            final MapiNode node = recipient.createMapiNode(item.getName());
            // An entry that tryApply does not handle falls back to the node's own apply.
            if (!tryApply(node, recipient, item, streams)) {
                node.apply(recipient, item, streams);
            }
        }

        // The owner must be a MapiMessage here, or the cast fails.
        if (recipient.getProperties().size() > 0) {
            ((MapiMessage) owner).setProperty(recipient, 6L, getPropertyId());
        }
    }

    @Override
    public long getPropertyId() {
        return 9223372036854774806L;
    }

}
