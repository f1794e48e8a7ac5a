/*
 * A TextBase property under headerTextUpperG that holds a UriValue. Text is wrapped as a UriValue
 * with a null first argument, a given UriValue is stored directly, and getValue returns an empty
 * string while nothing is stored.
 */
package com.aspose.email;

class UriProperty extends TextBase {
   private UriValue value;


   public UriValue getValue3() {
      return this.value;
   }

   public UriProperty() {
      super(headerTextUpperG);
   }

   public UriProperty(String text) {
      super(headerTextUpperG);
      this.setValue(text);
   }

   public UriProperty(Context context, String text) {
      super(headerTextUpperG, context);
      this.setValue(text);
   }

   public UriProperty(UriValue value) {
      super(headerTextUpperG);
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
