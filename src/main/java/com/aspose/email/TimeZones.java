/*
 * Loads time zone rule data once, from an embedded archive, while the class initializes, and
 * resolves zone names to RuleSet objects. The static block creates every collection, and
 * loadMappingFiles routes each archive entry to one of five loaders that fill the shared static
 * collections. buildRules then gives each zone its mapped values and gives each item its start and
 * end ranges. findZone tries exact and loose name matches and then aliases, findZoneOrAlias adds
 * two identifier maps, and getLocalZone resolves the JVM's zone.
 */
package com.aspose.email;

import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringComparers;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;
import java.util.TimeZone;

class TimeZones {
   /**
    * Keyword lookup for the first token of a record line: in loadRecords, index 0 selects a rule
    * line, 1 an alias line and 2 a zone line.
    */
   private static final KeywordSet settings;
   /**
    * Holds the names that lookupCachedZone scanned for without success, so a later lookup of the
    * same name returns null at once; nothing shown removes entries.
    */
   private static final LookupCache<String, Boolean> missingCache;
   private static final String firstReserved;
   private static final String secondReserved;
   private static final String thirdReserved;
   /**
    * Alias records keyed by their third token, with the second token as the value; findZone
    * follows this map when a name has no zone of its own.
    */
   private static final SortedList<String, String> zoneAliases;
   /**
    * Named bags filled by loadLabels and loadEntries and searched linearly by exact name;
    * buildRules copies mapped values from their items into each zone.
    */
   private static final List<PropertyBag> propertyBags;
   /**
    * Rule lists keyed by rule name, each list in file order; zone items refer to these lists
    * through their rule name.
    */
   private static final SortedList<String, List<RecurrenceRule2>> zoneEntries;
   /**
    * Zone rule sets keyed by zone name, filled by loadRecords and completed by buildRules.
    */
   private static final SortedList<String, RuleSet> zoneRules;
   /**
    * Identifier maps keyed by the second token of each line, with the first token as the value,
    * and the first line for a key wins. findZoneOrAlias consults this primary map before the
    * secondary one.
    */
   private static final SortedList<String, String> primaryIdMap;
   private static final SortedList<String, String> secondaryIdMap;


   /**
    * Tries the JVM default zone first, then the equivalent zone from TimeZoneProvider.
    */
   public static RuleSet getLocalZone() {
      TimeZone zone = TimeZoneProvider.getDefaultTimeZone();
      RuleSet ruleSet = findZone(zone.getID());
      if(ruleSet == null) {
         zone = TimeZoneProvider.findEquivalentTimeZone();
         ruleSet = findZone(zone.getID());
      }

      if(ruleSet == null) {
         // The offset in the message comes from the last zone tried, converted from its raw offset
         // in milliseconds, while the ID in the message is the JVM default.
         String offset = TimeSpan.fromMilliseconds(zone.getRawOffset()).toString();
         throw new ArgumentException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{offset, TimeZone.getDefault().getID()}));
      } else {
         return ruleSet;
      }
   }

   /**
    * Entries are processed in archive order. Each entry's reader is disposed after its loader
    * runs, and the archive stream after the loop, even when a loader throws. Label files and entry
    * files both create a bag when it is missing, so their relative order in the archive does not
    * matter.
    */
   private static void loadMappingFiles() {
      Stream stream = ResourceLoader.open(ResourceLoader.resourcePath);

      try {
         Iterator entries = ResourceLoader.entries(stream).iterator();

         while(true) {
            if(!entries.hasNext()) {
               break;
            }

            ArchiveReader.ArchiveEntry entry = (ArchiveReader.ArchiveEntry)entries.next();
            StreamReader reader = new StreamReader(entry.getData());

            try {
               String name = entry.getName();
               // files without an extension hold the rule data itself
               if(StringExtensions.isNullOrEmpty(PathUtil.getExtension(name))) {
                  loadRecords(reader, name);
               } else if(StringExtensions.compare(PathUtil.getFileNameWithoutExtension(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                  loadLabels(reader);
               } else if(StringExtensions.compare(PathUtil.getFileNameWithoutExtension(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                  loadEntries(reader);
               } else if(StringExtensions.compare(PathUtil.getFileNameWithoutExtension(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                  loadPrimaryIds(reader);
               } else if(StringExtensions.compare(PathUtil.getFileNameWithoutExtension(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                  loadSecondaryIds(reader);
               }
            } finally {
               if(reader != null) {
                  reader.dispose();
               }

            }
         }
      } finally {
         if(stream != null) {
            stream.dispose();
         }

      }

   }

   private static void loadRecords(TextReader reader, String fileName) {
      if(reader == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         boolean continued = false;
         RuleSet current = null;
         // Every line is counted, blank ones included, so the numbers stored on rules and zones
         // match positions in the file.
         int lineNumber = 0;

         String line;
         while((line = reader.readLine()) != null) {
            ++lineNumber;
            if(!StringExtensions.isNullOrEmpty(line)) {
               List tokens = TimeRuleParser.splitTokens(line, -1);
               if(tokens != null && tokens.size() != 0) {
                  RuleSet[] holder;
                  // a zone entry may continue on the following lines
                  if(continued) {
                     holder = new RuleSet[]{current};
                     // A continuation line goes to parseEntry together with the current zone, and
                     // its result decides whether yet another line follows. Its first token is
                     // never looked up as a keyword.
                     continued = TimeRuleParser.parseEntry(tokens, holder, true);
                     current = holder[0];
                  } else {
                     switch(settings.indexOf((String)tokens.get_Item(0))) {
                     case 0:
                        // A rule line is checked for ten tokens. Its rule is appended to the list
                        // for its name, and that list is created the first time the name is seen,
                        // so each list keeps file order.
                        Logger2.check(tokens.size() == 10);
                        RecurrenceRule2 rule = TimeRuleParser.parseRule(tokens);
                        rule.setFileName(fileName);
                        rule.setLineNumber(lineNumber);
                        if(!getZoneEntries().containsKey(rule.getName())) {
                           getZoneEntries().addItem(rule.getName(), new List());
                        }

                        getZoneEntries().get_Item(rule.getName()).addItem(rule);
                        break;
                     case 1:
                        Logger2.check(tokens.size() == 3);
                        ((SortedList)zoneAliases).addItem(tokens.get_Item(2), tokens.get_Item(1));
                        break;
                     case 2:
                        // A zone line starts a new RuleSet tagged with its file and line and
                        // stored under its parsed name. It stays current in case parseEntry
                        // reports that more lines follow. Any other keyword index falls through
                        // the switch, so the line is ignored.
                        RuleSet created = new RuleSet();
                        created.setFileName(fileName);
                        created.setLineNumber(lineNumber);
                        holder = new RuleSet[]{created};
                        continued = TimeRuleParser.parseEntry(tokens, holder, false);
                        RuleSet parsed = holder[0];
                        zoneRules.addItem(parsed.getName(), parsed);
                        current = parsed;
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Reads name and label pairs and skips lines that do not yield exactly two tokens; a later line
    * for the same bag name replaces the earlier label.
    */
   private static void loadLabels(TextReader reader) {
      if(reader == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         String line;
         while((line = reader.readLine()) != null) {
            if(!StringExtensions.isNullOrEmpty(line)) {
               List tokens = TimeRuleParser.splitTokens(line, 2);
               if(tokens != null && tokens.size() == 2) {
                  PropertyBag found = null;
                  Iterator bags = propertyBags.iterator();

                  while(bags.hasNext()) {
                     PropertyBag bag = (PropertyBag)bags.next();
                     if(StringExtensions.areEqual(bag.getName(), (String)tokens.get_Item(0))) {
                        found = bag;
                        break;
                     }
                  }

                  if(found == null) {
                     found = new PropertyBag((String)tokens.get_Item(0));
                     found.setLabel((String)tokens.get_Item(1));
                     propertyBags.addItem(found);
                  } else {
                     found.setLabel((String)tokens.get_Item(1));
                  }
               }
            }
         }

      }
   }

   /**
    * Each line with at least three tokens adds an entry to the bag named by its first token. The
    * entry gets the third and second tokens, then the fourth token, or an empty string when the
    * line has only three tokens.
    */
   private static void loadEntries(TextReader reader) {
      if(reader == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         String line;
         while((line = reader.readLine()) != null) {
            if(!StringExtensions.isNullOrEmpty(line)) {
               List tokens = TimeRuleParser.splitTokens(line, 4);
               if(tokens != null && tokens.size() >= 3) {
                  PropertyBag found = null;
                  Iterator bags = propertyBags.iterator();

                  while(bags.hasNext()) {
                     PropertyBag bag = (PropertyBag)bags.next();
                     if(StringExtensions.areEqual(bag.getName(), (String)tokens.get_Item(0))) {
                        found = bag;
                        break;
                     }
                  }

                  if(found == null) {
                     found = new PropertyBag((String)tokens.get_Item(0));
                     propertyBags.addItem(found);
                  }

                  found.addEntry((String)tokens.get_Item(2), (String)tokens.get_Item(1), tokens.size() > 3?(String)tokens.get_Item(3):StringExtensions.EMPTY);
               }
            }
         }

      }
   }

   /**
    * Each line maps its second token to its first, so the line "X Y" stores Y to X. The
    * containsKey test keeps the first value seen, so a repeated key on a later line is ignored.
    */
   private static void loadPrimaryIds(TextReader reader) {
      if(reader == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         String line;
         while((line = reader.readLine()) != null) {
            if(!StringExtensions.isNullOrEmpty(line)) {
               List tokens = TimeRuleParser.splitTokens(line, 2);
               if(tokens != null && tokens.size() >= 2 && !((SortedList)primaryIdMap).containsKey(tokens.get_Item(1))) {
                  ((SortedList)primaryIdMap).addItem(tokens.get_Item(1), tokens.get_Item(0));
               }
            }
         }

      }
   }

   /**
    * Uses the same line layout and first-wins rule as loadPrimaryIds, but fills the secondary map.
    */
   private static void loadSecondaryIds(TextReader reader) {
      if(reader == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         String line;
         while((line = reader.readLine()) != null) {
            if(!StringExtensions.isNullOrEmpty(line)) {
               List tokens = TimeRuleParser.splitTokens(line, 2);
               if(tokens != null && tokens.size() >= 2 && !((SortedList)secondaryIdMap).containsKey(tokens.get_Item(1))) {
                  ((SortedList)secondaryIdMap).addItem(tokens.get_Item(1), tokens.get_Item(0));
               }
            }
         }

      }
   }

   /**
    * Must run after every file is loaded, because it reads propertyBags and zoneEntries. For each
    * zone it first copies mapped values from a matching bag item. It then chains the zone's items,
    * each starting where the previous one ended and the first starting at DateRange.EMPTY.
    */
   private static void buildRules() {
      Iterator zones = zoneRules.getValues().iterator();

      while(zones.hasNext()) {
         RuleSet ruleSet = (RuleSet)zones.next();
         DateRange previousEnd = DateRange.EMPTY;
         // save carries the saving amount from one item to the next within a zone and restarts at
         // zero for each zone. It is a clone, so the CloneTo calls below write into it rather than
         // into TimeSpan.Zero.
         TimeSpan save = TimeSpan.Zero.Clone();

         // Bags are tried in list order only while the zone still has no mapped value. Within a
         // bag, the first item whose zoneName equals the zone name wins, and if that item's value
         // is empty, the search goes on to later bags.
         for(int index = 0; index < propertyBags.size() && StringExtensions.isNullOrEmpty(ruleSet.getMappedValue()); ++index) {
            Iterator items = propertyBags.get_Item(index).getItems().iterator();

            while(items.hasNext()) {
               Item item = (Item)items.next();
               if(StringExtensions.areEqual(item.zoneName, ruleSet.getName())) {
                  ruleSet.setMappedValue(item.mappedValue);
                  ruleSet.setMappedDetail(item.mappedDetail);
                  break;
               }
            }
         }

         Iterator ruleItems = ruleSet.getItems().iterator();

         while(ruleItems.hasNext()) {
            RuleItem ruleItem = (RuleItem)ruleItems.next();
            // a rule name that is neither "-" nor a known rule is a fixed saving
            if(!"-".equals(ruleItem.getRuleName()) && !getZoneEntries().containsKey(ruleItem.getRuleName())) {
               // A fixed saving is parsed from the rule name itself, and a format containing % is
               // rejected with the zone name, file and line in the message.
               ruleItem.setSave(TimeRuleParser.parseTimeSpan(ruleItem.getRuleName()).Clone());
               if(StringExtensions.contains(ruleItem.getFormat(), "%")) {
                  throw new ArgumentException(StringExtensions.concat(new String[]{StringDecoder.decode(new byte[]{}), ruleSet.getName(), "(", ruleSet.getFileName(), ",", GenderFormatter.format(ruleSet.getLineNumber()), ")"}));
               }
            }

            ruleItem.setStart(previousEnd.copy());
            if(ruleItem.getUntil() == null) {
               ruleItem.setEnd(DateRange.MAXIMUM.copy());
            } else if("-".equals(ruleItem.getRuleName())) {
               // A - rule clears the carried saving, so this end is computed with a zero saving.
               TimeSpan.Zero.CloneTo(save);
               ruleItem.setEnd(new DateRange(TimeRuleParser.computeDate(ruleItem.getUntil(), ruleItem.getUntil().getNumber(), ruleItem.getOffset().Clone(), save.Clone(), 1L).Clone(), ruleItem.getOffset().Clone(), save.Clone()));
            } else if(!getZoneEntries().containsKey(ruleItem.getRuleName())) {
               ruleItem.setEnd(new DateRange(TimeRuleParser.computeDate(ruleItem.getUntil(), ruleItem.getUntil().getNumber(), ruleItem.getOffset().Clone(), ruleItem.getSave().Clone(), 1L).Clone(), ruleItem.getOffset().Clone(), ruleItem.getSave().Clone()));
               // A fixed saving shapes this end and also becomes the carried saving for the next
               // item.
               ruleItem.getSave().CloneTo(save);
            } else {
               // For a named rule list, the rule in force at the until point supplies the saving;
               // if no rule is found, the saving carried from the previous item is used.
               RecurrenceRule2 rule = RuleSet.findRule(getZoneEntries().get_Item(ruleItem.getRuleName()), ruleItem.getUntil(), ruleItem.getUntilTime(), ruleItem.getOffset().Clone());
               if(rule != null) {
                  rule.getSave().CloneTo(save);
               }

               ruleItem.setEnd(new DateRange(TimeRuleParser.computeDate(ruleItem.getUntil(), ruleItem.getUntil().getNumber(), ruleItem.getOffset().Clone(), save.Clone(), 1L).Clone(), ruleItem.getOffset().Clone(), save.Clone()));
            }

            previousEnd = ruleItem.getEnd();
         }
      }

   }

   /**
    * A name with no zone of its own is looked up in the alias map, and the alias target is
    * resolved the same way, one level deep.
    */
   public static RuleSet findZone(String name) {
      if(StringExtensions.isNullOrEmpty(name)) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         RuleSet ruleSet = lookupCachedZone(name);
         if(ruleSet == null) {
            String alias = lookupName(name, zoneAliases);
            if(!StringExtensions.isNullOrEmpty(alias)) {
               ruleSet = lookupCachedZone(alias);
            }
         }

         return ruleSet;
      }
   }

   /**
    * Unlike findZone, an empty name raises ArgumentException. Each fallback name, from the primary
    * and then the secondary identifier map, goes through findZone, so aliases apply to it as well.
    */
   public static RuleSet findZoneOrAlias(String name) {
      if(StringExtensions.isNullOrEmpty(name)) {
         throw new ArgumentException("");
      } else {
         RuleSet ruleSet = findZone(name);
         String mapped;
         if(ruleSet == null) {
            mapped = lookupName(name, primaryIdMap);
            if(!StringExtensions.isNullOrEmpty(mapped)) {
               ruleSet = findZone(mapped);
            }

            if(ruleSet == null) {
               mapped = lookupName(name, secondaryIdMap);
               if(!StringExtensions.isNullOrEmpty(mapped)) {
                  ruleSet = findZone(mapped);
               }
            }
         }

         return ruleSet;
      }
   }

   /**
    * Returns the value for an exact key. Otherwise it scans pairs in key order and returns the
    * value of the first pair whose key or value matches the name, a replaced variant of the name,
    * or the name with - turned into _, as judged by NameComparer.matches. A match on the value
    * returns that value itself: with a pair K to Zone_A, the name Zone-A yields Zone_A. The result
    * is null when nothing matches.
    */
   private static String lookupName(String name, SortedList<String, String> map) {
      String[] holder = new String[]{null};
      boolean found = map.tryGetValue(name, holder);
      String value = holder[0];
      if(found) {
         return value;
      } else {
         String variant = StringExtensions.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
         String underscored = StringExtensions.replace(name, "-", "_");
         Iterator pairs = map.iterator();

         while(pairs.hasNext()) {
            KeyValuePair pair = (KeyValuePair)pairs.next();
            String key = (String)pair.getKey();
            String entryValue = (String)pair.getValue();
            if(!NameComparer.matches(key, name) && !NameComparer.matches(key, variant) && !NameComparer.matches(key, underscored) && !NameComparer.matches(entryValue, name) && !NameComparer.matches(entryValue, variant) && !NameComparer.matches(entryValue, underscored)) {
               continue;
            }

            return entryValue;
         }

         return null;
      }
   }

   /**
    * An exact key hit returns at once. Otherwise a name not already marked missing is compared
    * with every zone key, both as given and with - turned into _, and the first match is returned.
    * Only misses are cached, so a loose match repeats the scan on every call.
    */
   private static RuleSet lookupCachedZone(String name) {
      RuleSet[] holder = new RuleSet[]{null};
      boolean found = zoneRules.tryGetValue(name, holder);
      RuleSet ruleSet = holder[0];
      if(found) {
         return ruleSet;
      } else {
         // names already known to be unresolvable are skipped
         Boolean missing = missingCache.get(name);
         if(missing != null && missing.booleanValue()) {
            return null;
         } else {
            String underscored = StringExtensions.replace(name, "-", "_");
            Iterator keys = zoneRules.getKeys().iterator();

            while(keys.hasNext()) {
               String key = (String)keys.next();
               if(!NameComparer.matches(key, name) && !NameComparer.matches(key, underscored)) {
                  continue;
               }

               return zoneRules.get_Item(key);
            }

            missingCache.put(name, Boolean.valueOf(true));
            return null;
         }
      }
   }

   static {
      // Order matters here: every collection must exist before loadMappingFiles fills it, and
      // buildRules needs the loaded data. An exception thrown here fails class initialization, so
      // any later use of the class raises an error.
      settings = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      missingCache = new LookupCache<>();
      firstReserved = StringDecoder.decode(new byte[]{});
      secondReserved = StringDecoder.decode(new byte[]{});
      thirdReserved = StringDecoder.decode(new byte[]{});
      zoneAliases = new SortedList<>(StringComparers.getDefault());
      propertyBags = new List<>();
      zoneEntries = new SortedList<>(StringComparers.getDefault());
      zoneRules = new SortedList<>(StringComparers.getDefault());
      primaryIdMap = new SortedList<>(StringComparers.getDefault());
      secondaryIdMap = new SortedList<>(StringComparers.getDefault());
      loadMappingFiles();
      buildRules();
   }

   /**
    * Returns the live map itself, the same object loadRecords and buildRules use.
    */
   static SortedList<String, List<RecurrenceRule2>> getZoneEntries() {
      return zoneEntries;
   }
}
