/*
 * Predicate over property key names that, for key index 21, reads notification settings from the
 * scope's reader into the shared pairs holder; every key returns true.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class PairsHandler extends Predicate {
	final SolutionScopeA scope;
	/**
	 * Holder array shared with the caller, which reads the settings from it after invocation.
	 */
	final KeyValuePair[][] pairs;
	
	PairsHandler(SolutionScopeA scope, KeyValuePair[][] pairs) { this.scope = scope; this.pairs = pairs; }
	
	public boolean handleKey(String keyName) {
		int keyIndex = CalendarReader.propertyKeys.indexOf(keyName);
		switch (keyIndex) {
			case 21:
				scope.reader.readNotificationSettings(scope.key, pairs);
        		break;
		}
	
		return true;
	}

	@Override
	public boolean invoke(Object keyName) {
		return handleKey((String) keyName);
	}
}
