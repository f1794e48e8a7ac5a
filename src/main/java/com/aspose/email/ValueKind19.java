/*
 * Text value under header_TEXT_UPPER_V whose content is held as a RecurrenceRuleValue. setValue
 * parses a string into a new rule, and getValue writes the current rule back out with toString.
 */
package com.aspose.email;

class ValueKind19 extends TextBase
{
	private RecurrenceRuleValue rule ;

	public RecurrenceRuleValue getRule()
	{
		return this.rule;
	}

	public ValueKind19()
	{
		super(header_TEXT_UPPER_V);
		rule = new RecurrenceRuleValue(RecurrenceRuleValue.STRING_D, 1);
	}

	public ValueKind19(Context context, String rule)
	{
		super(header_TEXT_UPPER_V, context);

		this.setValue(rule);
	}


	@Override
	protected void setValue(String value)
	{
		rule = new RecurrenceRuleValue(value);
	}

	@Override
	protected String getValue()
	{

		return this.getRule().toString();
	}

}
