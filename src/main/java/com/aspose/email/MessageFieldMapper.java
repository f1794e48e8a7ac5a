/*
 * Translates keys to other strings through two fixed lookup tables filled once when the class
 * loads, one for property names and one for operators. Both lookups return StringHelper.EMPTY for
 * any key not in their table, never null and never an exception.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class MessageFieldMapper
{
  /**
   * Both maps are static and filled only in the static block; nothing here changes them
   * afterwards.
   */
  private static final IGenericDictionary<String, String> propertyMap = new Dictionary<String, String>();
  private static final IGenericDictionary<String, String> operatorMap;

  static
  {
    propertyMap.addItem("", StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem("", StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    propertyMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

    // operatorMap is assigned here rather than at its declaration, which works because the static
    // block runs once at class load, before either lookup can be called.
    operatorMap = new Dictionary<String, String>();
    operatorMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    operatorMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    operatorMap.addItem("|", "");
    operatorMap.addItem("&", StringDecoder.decode(new byte[] { }));
    // The comparison operators map to themselves, so they pass through toOperator unchanged.
    operatorMap.addItem("=", "=");
    operatorMap.addItem("<", "<");
    operatorMap.addItem(">", ">");
    operatorMap.addItem("<=", "<=");
    operatorMap.addItem(">=", ">=");
    operatorMap.addItem("!=", "<>");
    operatorMap.addItem(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
  }

  public static String toPropertyName(String key)
  {
    // Checks containsKey before get_Item, so an unknown key such as "~" yields StringHelper.EMPTY
    // instead of reaching get_Item.
    return propertyMap.containsKey(key) ? propertyMap.get_Item(key) : StringHelper.EMPTY;
  }

  public static String toOperator(String key)
  {
    // Same lookup as toPropertyName over the operator table: "<=" gives "<=", "!=" is rewritten as
    // "<>", and an unlisted key gives StringHelper.EMPTY.
    return operatorMap.containsKey(key) ? operatorMap.get_Item(key) : StringHelper.EMPTY;
  }
}
