/*
 * A ComparableRecord created under keySecondary, either empty or around a given header collection.
 */
package com.aspose.email;

class AlternativeBlock extends ComparableRecord {
	
    public AlternativeBlock() {
        super(keySecondary);
    }

    public AlternativeBlock(HeaderCollection headers) {
        super(keySecondary, headers);
    }
}
