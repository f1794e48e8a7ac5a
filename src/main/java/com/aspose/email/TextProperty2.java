/*
 * A TextBase property under headerTextUpperF that keeps its text as a plain string and carries a
 * Flaggable enabled flag. The flag starts true and only setEnabled changes it.
 */
package com.aspose.email;

class TextProperty2 extends TextBase implements Flaggable {
   private String text;
   private boolean enabled = true;


   public TextProperty2() {
      super(headerTextUpperF);
   }

   public TextProperty2(String text) {
      super(headerTextUpperF);
      this.setValue(text);
   }

   public TextProperty2(Context context, String text) {
      super(headerTextUpperF, context);
      this.setValue(text);
   }

   @Override
   protected void setValue(String value) {
      this.text = value;
   }

   @Override
   protected String getValue() {
      return this.text;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
