/*
 * Holds eleven independent string slots, each with a plain getter and setter and no validation, so
 * a slot is null until its setter runs and then returns exactly the reference last stored. Nothing
 * links one slot to another, and with no equals or hashCode override two records compare by
 * identity only.
 */
package com.aspose.email;

class SlotRecord 
{
        /**
         * Getters and setters are final, so a subclass cannot intercept reads or writes of any
         * slot.
         */
        public final String getSlot1()
        {
            return this.slot1;
        }
        public final void setSlot1(String value)
        {
            this.slot1 = value;
        }
        
        /**
         * Backing fields are private, so the accessors are the only way other classes reach a
         * slot.
         */
        private String slot1;
        
        public final String getSlot2()
        {
            return this.slot2;
        }
        public final void setSlot2(String value)
        {
            this.slot2 = value;
        }
        
        private String slot2;
        
        public final String getSlot3()
        {
            return this.slot3;
        }
        public final void setSlot3(String value)
        {
            this.slot3 = value;
        }
        
        private String slot3;
        
        public final String getSlot4()
        {
            return this.slot4;
        }
        public final void setSlot4(String value)
        {
            this.slot4 = value;
        }
        
        private String slot4;
        
        public final String getSlot5()
        {
            return this.slot5;
        }
        public final void setSlot5(String value)
        {
            this.slot5 = value;
        }
        
        private String slot5;
        
        public final String getSlot6()
        {
            return this.slot6;
        }
        public final void setSlot6(String value)
        {
            this.slot6 = value;
        }
        
        private String slot6;
        
        public final String getSlot7()
        {
            return this.slot7;
        }
        public final void setSlot7(String value)
        {
            this.slot7 = value;
        }
        
        private String slot7;
        
        public final String getSlot8()
        {
            return this.slot8;
        }
        public final void setSlot8(String value)
        {
            this.slot8 = value;
        }
        
        private String slot8;
        
        public final String getSlot9()
        {
            return this.slot9;
        }
        public final void setSlot9(String value)
        {
            this.slot9 = value;
        }
        
        private String slot9;
        
        /**
         * Slots 10 and 11 follow the same pattern; adding a slot means adding a field and both
         * accessors in the same way.
         */
        public final String getSlot10()
        {
            return this.slot10;
        }
        public final void setSlot10(String value)
        {
            this.slot10 = value;
        }
        
        private String slot10;
        
        public final String getSlot11()
        {
            return this.slot11;
        }
        public final void setSlot11(String value)
        {
            this.slot11 = value;
        }
        
        /**
         * No constructor is declared, so the default one leaves all eleven slots null.
         */
        private String slot11;
}
