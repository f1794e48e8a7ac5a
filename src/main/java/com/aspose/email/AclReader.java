/*
 * Parses access-control JSON objects from a StreamReader into AclScope, AccessControlRule and
 * arrays of rules. Each method passes readMembers a Predicate that is called with a member name.
 * The predicate looks the name up in the shared propertyParser keyword set and reads the value
 * according to the index it gets back. readRules hands the array member to a RuleItemHandler, and
 * readRule calls readScope for a nested scope object. Results leave through one-element arrays
 * that act as out parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AclReader extends JsonReader
{
	public final void readScope(StreamReader reader, AclScope[] scope)
	{
		// Held in a one-element array so the anonymous predicate can assign it. It is created on
		// the first member, so an object with no members returns null through scope.
		final AclScope[] res = { null };
		this.readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object obj) {
				return test((String)obj);
			}
			public boolean test(String memberName) {
				final String[] value = { null };

				if (res[0] == null) res[0] = new AclScope();
				// The value is read as a string before the switch, whatever the index, so members
				// with unrecognized names are consumed as well.
				readString(reader, value);
				switch (propertyParser.indexOf(memberName)) {
					case 0:
						// A null or empty value, or one equal to a fixed decoded keyword, gives
						// type 0. Any other text is parsed as an AclScopeType name.
						res[0].setType(StringHelper.isNullOrEmpty(value[0])
							|| StringHelper.equals(value[0], StringDecoder.decode((new byte[]{})), (short)1) 
							? 0 
							: (int)com.aspose.email.system.Enum.parse(AclScopeType.class, value[0]));
						break;
					case 1:
						res[0].setValue(value[0]);
						break;
					default: // skip unrecognized value
						break;
				}
				return true;
			}
		});
		scope[0] = res[0];
	}

	public final void readRule(StreamReader reader, AccessControlRule[] rule)
	{
		final AccessControlRule[] res = { null };
		this.readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object obj) {
				return test((String)obj);
			}
			public boolean test(String memberName) {
				final String[] value = { null };

				if (res[0] == null) res[0] = new AccessControlRule();

				switch (propertyParser.indexOf(memberName)) {
					case 4:
						readString(reader, value);
						res[0].setId(value[0]);
						break;
					case 2:
						readString(reader, value);
						if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(value[0]))
							throw new GoogleClientException(
								StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
						break;
					// Index 3 is read and its value is discarded, here and in readRules.
					case 3:
						readString(reader, value);
						break;
					case 5:
						// The nested object is parsed by readScope on the same reader. Its result
						// becomes the rule's scope, and that result is null for an object with no
						// members.
						AclScope[] scope = { null };
						readScope(reader, scope);
						res[0].setScope(scope[0]);
						break;
					case 6:
						readString(reader, value);
						// A null or empty role maps to 0. Any other text is parsed as an
						// AccessRole name.
						res[0].setRole(StringHelper.isNullOrEmpty(value[0]) 
							? 0 
							: (int)com.aspose.email.system.Enum.parse(Bits.typeOf(AccessRole.class), value[0]));
						break;
					default: // skip unrecognized value
						break;
				}

				return true;
			}
		});
		rule[0] = res[0];
	}

	public final void readRules(StreamReader reader, AccessControlRule[][] rules, String[] kind, String[] etag)
	{
		// RuleItemHandler fills this list while the array member is read. The list is converted to
		// AccessControlRule[] only at the end.
		ArrayList[] res = { new ArrayList() };
		final String[] resultKind = { null };
		final String[] resultEtag = { null };
		// The list object must carry exactly this kind, or readRules throws GoogleClientException.
		final String[] expectedKind = { "calendar#acl" };

		this.readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object obj) {
				return test((String)obj);
			}
			public boolean test(String memberName) {
				final String[] value = { null };

				switch( propertyParser.indexOf(memberName) ) {
					case 7:
						readString(reader, value);
						resultKind[0] = value[0];
						break;
					case 8:
						readString(reader, value);
						resultEtag[0] = value[0];
						break;
					case 9:
						readArray(reader, new RuleItemHandler(AclReader.this, reader, res[0]));
						break;
					case 2:
						readString(reader, value);
						if (!StringHelper.areEqual(value[0], expectedKind[0])) 
							throw new GoogleClientException(
								StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], expectedKind[0]}));
						break;
					case 3:
						readString(reader, value);
						break;
					default: // skip unrecognized value
						break;
				}
				return true;
			}
		});

		// All three outputs are assigned only after readMembers returns, so an exception leaves
		// the caller's arrays as they were. If their members are absent, kind and etag come back
		// null, and rules comes back as an empty array when no array member was read.
		rules[0] = Bits.cast(res[0].toArray(Bits.typeOf(AccessControlRule.class)), AccessControlRule[].class);
		kind[0] = resultKind[0];
		etag[0] = resultEtag[0];
	}

	/**
	 * The case numbers in the switches above are positions in this list, so reordering the entries
	 * changes which member sets which property. Index 2 is checked as the kind in both readRule
	 * and readRules.
	 */
	static final KeywordSet propertyParser = new KeywordSet(StringDecoder.decode((new byte[]{})), StringDecoder.decode((new byte[]{})), StringDecoder.decode((new byte[]{})),
		StringDecoder.decode((new byte[]{})), "", StringDecoder.decode((new byte[]{})), StringDecoder.decode((new byte[]{})),
		StringDecoder.decode((new byte[]{})), StringDecoder.decode((new byte[]{})), StringDecoder.decode((new byte[]{})));
}
