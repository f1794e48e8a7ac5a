package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

// Holds a slot record field and a static table that maps key pairs to numeric ids,
// filled by a private populate method.
class ContactParser

{
    protected SlotRecord context;

    
    private static final Dictionary<KeyPair, Long> idByKey = new Dictionary<KeyPair, Long>();
    
    // Clears the table and refills it with the fixed key pair to id entries.
    private static void populateTable()
    {
        
        idByKey.clear();
        
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 907214878L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 1703966L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2234843166L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149187614L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149318686L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149711875L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2148401182L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2149253150L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2152071198L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2152267806L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2152202270L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2152333342L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2152136734L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2152005662L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973078558L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976224286L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976093214L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977403968L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974848030L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975437854L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978386974L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973602846L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973209630L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975044638L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978780190L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 974520350L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974520350L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975568926L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977928222L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974651422L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 805371934L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977600542L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978059294L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978124802L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973406238L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973471774L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973537310L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977469470L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976158750L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978911262L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978976798L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979042334L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979238942L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979107870L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979173406L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975503390L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973668382L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973733918L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 976027678L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973864990L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975634462L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 973930526L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978190366L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 974061598L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977535006L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974913566L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978255902L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974716958L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974127134L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979304478L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979370014L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979435550L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979632158L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979501086L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 979566622L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975110174L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975241246L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 978321438L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974454814L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975831070L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975896606L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975372318L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977666078L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977797150L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975699998L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975765534L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 974192670L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977993758L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975962142L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 974585886L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 975306782L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 977338432L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 268435486L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 284360734L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 1728512030L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 284557323L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 236650507L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 241762315L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 805765184L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 805830720L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 3604510L);
        idByKey.addItem(new KeyPair("", StringDecoder.decode(new byte []{})), 2161836062L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2161901598L);
        idByKey.addItem(new KeyPair(StringDecoder.decode(new byte []{}), StringDecoder.decode(new byte []{})), 2147811358L);
    }

}
