/*
 * Holds three string constants and tests whether a CalendarInfo's description equals the group or
 * list constant, returning false for a null info.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;

class MessageTypes {
   public static final String ADDRESS_TYPE = StringDecoder.decode(new byte[]{});
   public static final String GROUP_TYPE = StringDecoder.decode(new byte[]{});
   public static final String LIST_TYPE = StringDecoder.decode(new byte[]{});


   public static boolean isGroupOrList(CalendarInfo info) {
      return info != null && (StringExtensions.areEqual(GROUP_TYPE, info.getDescription()) || StringExtensions.areEqual(LIST_TYPE, info.getDescription()));
   }
}
