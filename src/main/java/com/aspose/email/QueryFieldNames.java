/*
 * Eight name constants, each decoded once when the class loads, plus aliases that reuse those same
 * values under other names.
 */
package com.aspose.email;

class QueryFieldNames {
	/**
	 * Aliases are assigned from these fields, so each alias is the same String object as its base,
	 * and even a reference comparison between them holds.
	 */
	static final String FIRST_FIELD = StringDecoder.decode(new byte[] {});
	static final String SECOND_FIELD = StringDecoder.decode(new byte[] {});
	static final String THIRD_FIELD = StringDecoder.decode(new byte[] {});
	static final String FOURTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String FIFTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String SIXTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String SEVENTH_FIELD = StringDecoder.decode(new byte[] {});
	static final String EIGHTH_FIELD = StringDecoder.decode(new byte[] {});

	// the names the query writers and readers use: the root element, the item element, the logical operator
	// attribute and its "and" value, the field, operator and value attributes, and the option attribute
	static final String root = FIRST_FIELD;
	/**
	 * Changing a base constant changes every alias assigned from it, so root, ROOT, rootElement
	 * and rootElementName can never differ.
	 */
	static final String ROOT = FIRST_FIELD;
	static final String rootElement = FIRST_FIELD;
	static final String rootElementName = FIRST_FIELD;
	/**
	 * group and conditionElement are also aliases of the item element name, so a lookup by any of
	 * these five names finds the same element.
	 */
	static final String group = SECOND_FIELD;
	static final String ITEM = SECOND_FIELD;
	static final String itemElement = SECOND_FIELD;
	static final String conditionElement = SECOND_FIELD;
	static final String childElementName = SECOND_FIELD;
	static final String logicalOperator = THIRD_FIELD;
	static final String LOGICAL_OPERATOR = THIRD_FIELD;
	static final String TYPE = THIRD_FIELD;
	static final String filterType = THIRD_FIELD;
	static final String andOperator = FOURTH_FIELD;
	static final String AND = FOURTH_FIELD;
	static final String fieldName = FIFTH_FIELD;
	static final String FIELD = FIFTH_FIELD;
	static final String PROPERTY = FIFTH_FIELD;
	static final String condition = SIXTH_FIELD;
	static final String operator = SIXTH_FIELD;
	static final String OPERATOR = SIXTH_FIELD;
	static final String OPERATION = SIXTH_FIELD;
	static final String searchValue = SEVENTH_FIELD;
	static final String value = SEVENTH_FIELD;
	static final String VALUE = SEVENTH_FIELD;
	static final String IGNORE_CASE = EIGHTH_FIELD;
	static final String caseSensitive = EIGHTH_FIELD;
	static final String parameterKey = EIGHTH_FIELD;
}
