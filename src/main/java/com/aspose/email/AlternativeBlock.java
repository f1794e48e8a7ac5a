package com.aspose.email;

class AlternativeBlock extends ComparableRecord {
	
    public AlternativeBlock() {
        super(ALTERNATIVE_BLOCK_KIND);
    }

    public AlternativeBlock(HeaderCollection headers) {
        super(ALTERNATIVE_BLOCK_KIND, headers);
    }
}
