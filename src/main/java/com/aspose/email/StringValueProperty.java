/*
 * A TextBase property under headerTextUpperI that wraps its text in a TextValue and returns that
 * value's string, or null when no text has been set.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TextValue;

class StringValueProperty extends TextBase {
   private TextValue value;


   public StringValueProperty() {
      super(headerTextUpperI);
   }

   public StringValueProperty(Context context, String text) {
      super(headerTextUpperI, context);
      this.setValue(text);
   }

   @Override
   protected void setValue(String text) {
      this.value = new TextValue(text);
   }

   @Override
   protected String getValue() {
      return this.value == null?null:this.value.toString();
   }
}
