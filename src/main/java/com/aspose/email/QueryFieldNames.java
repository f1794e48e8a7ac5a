package com.aspose.email;

class QueryFieldNames {
	static final String FIRST_FIELD = StringDecoder.decode(new byte[] {});
	static final String SECOND_FIELD = StringDecoder.decode(new byte[] {});
	static final String THIRD_FIELD = StringDecoder.decode(new byte[] {});
	static final String FOURTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String FIFTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String SIXTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String SEVENTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String EIGHTH_FIELD = StringDecoder.decode(new byte[] {});
}
