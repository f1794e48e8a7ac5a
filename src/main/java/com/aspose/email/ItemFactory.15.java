package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{
	static ItemCollection buildDefaultItems2()
	{
		ItemCollection coll = new ItemCollection();

		ItemEntry e3 = createSimpleEntry(
		StringDecoder.decode(new byte[] { }),
		null,
		null,
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }));
		coll.addItem(e3);

		DebugTrace.write(StringHelper.format(StringDecoder.decode(new byte[] { }), e3.toString()));

		ItemEntry e4 = createComplexEntry(
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		coll.addItem(e4);

		DebugTrace.write(StringHelper.format(StringDecoder.decode(new byte[] { }), e4.toString()));

		return coll;
	}

    static ItemEntry createSimpleEntry(String uid, String ownerName, String summary, String ownerUri, String ownerUriList, String descr)
    {
    	HeaderCollection hcg1 = new HeaderCollection();
    	if (ownerName != null)
        	hcg1.addHeader(new NameProperty(ownerName));
    	hcg1.addHeader(new UriProperty(ownerUri));
    	hcg1.addHeader(new UriListProperty(ownerUriList));
    	if (summary != null)
    		hcg1.addHeader(new RecurrenceProperty(new Context(), summary));
    	hcg1.addHeader(new TextProperty2(descr));

    	GroupBlock g1 = new GroupBlock(hcg1);

    	HeaderCollection hc1 = new HeaderCollection();
        hc1.addHeader(new UidProperty(uid));
        
        ItemCollection coll = new ItemCollection();
        coll.addItem(g1);

        ItemEntry e = new ItemEntry(hc1, coll);
    	return e;
    }
        
    static ItemEntry createComplexEntry(String uid, String ownerName_group,
            String summary_group, String ownerUri_group,
            String ownerUriList_group, String descr_group,
            String ownerName_tast, String summary_task,
            String ownerUri_task, String ownerUriList_task, String descr_task)
    {
    	HeaderCollection hcg1 = new HeaderCollection();
    	HeaderCollection hcg2 = new HeaderCollection();
    	if (ownerName_group != null)
    		hcg1.addHeader(new NameProperty(ownerName_group));
    	if (ownerName_tast != null)
    		hcg2.addHeader(new NameProperty(ownerName_tast));
    	hcg1.addHeader(new UriProperty(ownerUri_group));
    	hcg1.addHeader(new UriListProperty(ownerUriList_group));
    	hcg2.addHeader(new UriProperty(ownerUri_task));
    	hcg2.addHeader(new UriListProperty(ownerUriList_task));
    	if (summary_group != null)
    		hcg1.addHeader(new RecurrenceProperty(new Context(), summary_group));
    	if (summary_task != null)
    		hcg2.addHeader(new RecurrenceProperty(new Context(), summary_task));
    	hcg1.addHeader(new TextProperty2(descr_group));
    	hcg2.addHeader(new TextProperty2(descr_task));
        
        GroupBlock g1 = new GroupBlock(hcg1);
        AlternativeBlock t1 = new AlternativeBlock(hcg2);

        HeaderCollection hc1 = new HeaderCollection();
        hc1.addHeader(new UidProperty(uid));
        
        ItemCollection subitems = new ItemCollection();
        subitems.addItem(g1);
        subitems.addItem(t1);

        ItemEntry e = new ItemEntry(hc1, subitems);
    	return e;
    }

	private static final com.aspose.email.internal.hu.KeywordSet keywords = new com.aspose.email.internal.hu.KeywordSet(
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }),
		      StringDecoder.decode(new byte[] { }));

}
