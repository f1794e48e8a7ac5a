/*
 * Converts an Exchange distribution list item into a MapiMessage. The constructor rejects a null
 * list and any list whose item class lacks the expected prefix, so toMapiMessage can rely on a
 * checked input. With mode at 0, each toMapiMessage call runs buildMessage, which creates the base
 * message through ContactMapper and then adds the display name and extended properties when they
 * are present.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;

class DistributionListMessage
{
    private final DistributionListType distributionList;

    private final MapiMessage message = null;
    private final int mode = 0;

    @SuppressWarnings("unused")
    private int revision = 1;

    public DistributionListMessage(DistributionListType distributionList)
    {
        if (distributionList == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // The item class is tested against a decoded prefix, using StringHelper's comparison mode
        // 3; a mismatch throws before any field is set.
        if (!StringHelper.startsWith(distributionList.getItemClass(), StringDecoder.decode(new byte[]{
        }), (short)3))
        {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }

        this.distributionList = distributionList;
    }

    public final MapiMessage toMapiMessage()
    {
        // Mode 0 builds a new message on each call; mode 1 returns the stored message field; any
        // other value throws.
        switch (mode)
        {
            case 0:
            {
                return this.buildMessage();
            }
            case 1:
            {
                return this.message;
            }
            default:
            {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(mode));
            }
        }
    }

    private MapiMessage buildMessage()
    {
        MapiMessage message = ContactMapper.createMessage(distributionList);

        // A null display name leaves whatever ContactMapper.createMessage produced; the property
        // is not cleared.
        if (distributionList.getDisplayName() != null)
        {
            message.setProperty(KnownPropertyList.DISPLAY_NAME, distributionList.getDisplayName());
        }

        // Extended properties are copied last, after ContactMapper and the display-name step have
        // set their properties.
        if (distributionList.getExtendedProperty() != null)
        {
            ContactMapper.copyExtendedProperties(distributionList.getExtendedProperty(), message);
        }

        return message;
    }
}
