package com.aspose.email;

/** Element and attribute names of a mail query written as rules (the texts are kept hidden like QueryFieldNames). */
final class QueryRuleNames
{
    /** The root element of the written query. */
    static final String ROOT = StringDecoder.decode(new byte[] {});
    /** The element of one rule. */
    static final String RULE = StringDecoder.decode(new byte[] {});
    /** The attribute that marks a group of rules, and its value for an AND group. */
    static final String GROUP = StringDecoder.decode(new byte[] {});
    /**
     * A value of the GROUP attribute, not an element or attribute name of its own.
     */
    static final String AND_GROUP = StringDecoder.decode(new byte[] {});
    /** The attributes of a rule: field, comparison, value and case handling. */
    static final String FIELD = StringDecoder.decode(new byte[] {});
    /**
     * These four attributes belong to each RULE element.
     */
    static final String OPERATOR = StringDecoder.decode(new byte[] {});
    static final String VALUE = StringDecoder.decode(new byte[] {});
    static final String IGNORE_CASE = StringDecoder.decode(new byte[] {});

    /**
     * Not instantiable; the class only holds constants.
     */
    private QueryRuleNames()
    {
    }
}
