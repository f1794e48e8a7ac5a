/*
 * A TextBase property under headerTextUpperH whose value is a UriValue. Text passed to a
 * constructor or to setValue becomes a UriValue with a null first argument, and getValue yields
 * its string, or an empty string when no value is set.
 */
package com.aspose.email;

class UriListProperty extends TextBase {
   private UriValue value;


   public UriValue getValue4() {
      return this.value;
   }

   public UriListProperty() {
      super(headerTextUpperH);
   }

   public UriListProperty(String text) {
      super(headerTextUpperH);
      this.setValue(text);
   }

   public UriListProperty(Context context, String text) {
      super(headerTextUpperH, context);
      this.setValue(text);
   }

   public UriListProperty(UriValue value) {
      super(headerTextUpperH);
      this.value = value;
   }

   @Override
   protected void setValue(String text) {
      this.value = new UriValue(null, text);
   }

   @Override
   protected String getValue() {
      return this.value != null?this.value.toString():"";
   }
}
