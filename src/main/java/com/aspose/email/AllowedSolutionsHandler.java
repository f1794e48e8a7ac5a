/*
 * Acts as a predicate over property key names that, for one recognized key, reads a string array
 * from the owner's reader and stores it as a combined flag mask on the conference properties of
 * the owner's first target. It returns true for every key, handled or not.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;

class AllowedSolutionsHandler extends Predicate {
	final SolutionScopeB owner;

	AllowedSolutionsHandler(SolutionScopeB owner) { this.owner = owner; }
	
	public boolean handleSolutions(String keyName) {
		int keyIndex = CalendarReader.propertyKeys.indexOf(keyName);
		// Only position 22 in CalendarReader.propertyKeys is handled; a key that is not found
		// gives -1 and falls through.
		switch (keyIndex) {
			case 22:
	            String[][] values = new String[][] { null };
	            owner.reader.readStringArray(owner.key, values);
	            String[] value = values[0];
	            int allowedConferenceSolutions = 0;
	            if (value != null) {
	                for (String s : value) {
	                    // Names parsing to 1 and 2 give a mask of 3; a null array leaves 0.
	                    allowedConferenceSolutions |= (int) Enum.parse(Bits.toClass(AllowedConferenceSolutionTypes.class), s);
	                }
	            }

	            owner.target[0].getConferenceProperties().setAllowedConferenceSolutions(allowedConferenceSolutions);
	            break;
		}
	
		return true;
	}

	@Override
	public boolean invoke(Object keyName) {
		return handleSolutions((String) keyName);
	}
}
