/*
 * Reads four text values from a settings part element of a ProtoReader and copies the requested,
 * non-empty ones into a GetUserSettingsResponse under fixed integer keys. readFrom must run before
 * applyTo, because buildSettings maps whatever the fields hold at that moment; collectKeys gives
 * the same key set without reading anything.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class SettingsPartRecord {
   private String firstText;
   private String secondText;
   private String thirdText;
   private String fourthText;

   /**
    * Keys 0, 1 and 2 take the first three texts and key 89 the fourth; null values are added too,
    * so the key set never depends on what was read.
    */
   private Dictionary<Integer, String> buildSettings() {
      Dictionary dictionary = new Dictionary();
      dictionary.addItem(Integer.valueOf(0), this.firstText);
      dictionary.addItem(Integer.valueOf(1), this.secondText);
      dictionary.addItem(Integer.valueOf(2), this.thirdText);
      dictionary.addItem(Integer.valueOf(89), this.fourthText);
      return dictionary;
   }

   final void readFrom(ProtoReader reader) {
      ArgumentCheck.requireNotNull(reader, StringDecoder.decode(new byte[]{}));

      while(true) {
         // Each pass moves one node; only nodes of type 1 are looked up in keyTable, and unknown
         // names are skipped with their content.
         reader.advance();
         if(reader.getNodeType() == 1) {
            switch(keyTable.indexOf(reader.getLocalName())) {
            case 0:
               this.firstText = reader.readElementValue();
               break;
            case 1:
               this.secondText = reader.readElementValue();
               break;
            case 2:
               this.thirdText = reader.readElementValue();
               break;
            case 3:
               this.fourthText = reader.readElementValue();
               break;
            default:
               reader.skipElement();
               break;
            }
         }

         // The loop returns only once the reader reports the end of the settings part element.
         if(reader.isEndElementOf(0, XmlNames.settingsPartRecordElement)) {
            return;
         }
      }
   }

   final void applyTo(List<Integer> requested, GetUserSettingsResponse response) {
      for (KeyValuePair pair : this.buildSettings()) {
         if(((List) requested).containsItem(pair.getKey())) {
            String value = (String)pair.getValue();
            // Null and empty strings are both dropped, so an empty element writes nothing to the
            // response.
            if(!StringHelper.isNullOrEmpty(value)) {
               ((IGenericDictionary) response.getSettings()).set_Item(pair.getKey(), value);
            }
         }
      }

   }

   /**
    * An unread record is enough, since buildSettings lists keys 0, 1, 2 and 89 whatever the fields
    * hold.
    */
   static IGenericEnumerable<Integer> collectKeys() {
      SettingsPartRecord record = new SettingsPartRecord();
      return record.buildSettings().getKeys();
   }

   // Element names recognised by readFrom; the index selects the switch case.
   private static final KeywordSet keyTable = new KeywordSet(StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}));
}
