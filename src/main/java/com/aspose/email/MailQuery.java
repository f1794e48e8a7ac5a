package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.records.RecordField;
import com.aspose.email.internal.records.RecordFilter;
import com.aspose.email.internal.records.RecordReader;
import com.aspose.email.internal.records.RecordSchema;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
	 * Query for searching the MailMessage by query string.
	 * 
	 * Query syntax ------------
	 * Clause is a query term in single quotes.
	 * Clauses can be grouped by brackets and combined by '&amp;' (logical AND) and '|' (logical OR) operators.
	 * Quotes inside a clause must be doubled.
*/
public final class MailQuery 
{
	// '<summary>
    // 'Query Text
    // '</summary>
	private String queryText;

	// '<summary>
	// 'Query schema
	// '</summary>
	// '<returns>Schema</returns>
	public final RecordSchema getSchema()
		{
			return null;
		}

	// Writes the fields and the content of the query schema to the writer
	final void populate(RecordWriter writer)
		{
			if (writer == null)
			{
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
			}

			RecordFilter source = buildSchema();
			if (source == null)
			{
				return;
			}

			RecordFilter fields = source.findChild(QueryFieldNames.root);
			for (RecordField field : (Iterable<RecordField>) fields.getFields())
			{
				writer.writeField(field.getName(), field.getValue());
			}

			writer.writeContent(fields.getContent());
		}

	final String getQueryText()
		{
			return this.queryText;
		}

		final void setQueryText(String value)
		{
			this.queryText = value;
		}

		// '<summary>
		// 'Compare two MailQuery
		// '</summary>
		// '<param name="other">MailQuery to check</param>
		// '<returns>Return true if it is equal</returns>
	public final boolean equals(MailQuery other)
		{
			if (ObjectHelper.referenceEquals(null, other))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, other))
			{
				return true;
			}

			return StringHelper.areEqual(this.queryText, other.queryText);
		}

		// '<summary>
		// 'Returns the hash code for this instance
		// '</summary>
		// '<returns></returns>
		@Override
		public int hashCode()
		{
			int result;
			result = 1;
			return result;
		}

		// '<summary>
		// 'Converts to string
		// '</summary>
		// '<returns></returns>
		@Override
		public String toString()
		{
			return queryText;
		}

		// '<summary>
		// 'Compare two objects
		// '</summary>
		// '<param name="obj">object to compare</param>
		// '<returns>Return true if it is equal</returns>
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			MailQuery mq = Bits.asType(obj, MailQuery.class);
			return mq != null && equals(mq);
		}

	static boolean isValid(String query)
		{
			Arguments.requireNotNull(query, StringDecoder.decode(new byte[]{}));

			int clauseCount = 0;
			TextBuilder clauseText = new TextBuilder();
			int brackets = 0;
			for (int i = 0; i < query.length(); i++)
			{
				char ch = query.charAt(i);
				switch (ch)
				{
					case '\'':
						if (i + 1 < query.length() && query.charAt(i + 1) == '\'')
						{
							i++;
							clauseText.append(ch);
							continue;
						}

						clauseCount++;
						if (clauseCount != 0 && (clauseCount % 2 == 0 || clauseCount % 4 == 0))
						{
							clauseText = new TextBuilder(StringHelper.empty);
						}
						else if (clauseCount != 1 && (clauseCount - 1) % 4 == 0)
						{
							clauseText.replace("(", StringHelper.empty);
							clauseText.replace(")", StringHelper.empty);
							String logicalOperator = StringHelper.trim(clauseText.toString());
							if (!"&".equals(logicalOperator) && !"|".equals(logicalOperator))
							{
								return false;
							}

							clauseText = new TextBuilder();
						}
						else if (clauseCount != 1 && (clauseCount - 1) % 2 == 0)
						{
							String[] fieldRestriction = StringCompareUtil.split(StringHelper.trim(clauseText.toString()), StringDecoder.decode(new byte[]{}));
							if (fieldRestriction.length > 3)
							{
								return false;
							}

							if (fieldRestriction.length == 3 && !StringHelper.areEqual(fieldRestriction[2], StringHelper.empty))
							{
								return false;
							}

							String fieldName = StringHelper.trim(fieldRestriction[0]);
							if (!MessageConstants.mimeVersionHeader.equals(fieldName) && !MessageConstants.messageClassHeader.equals(fieldName) &&
								!"=".equals(fieldName) && !">".equals(fieldName) && !">=".equals(fieldName) &&
								!"<".equals(fieldName) && !"<=".equals(fieldName) && !MessageConstants.contentDispositionHeader.equals(fieldName) &&
								!MessageConstants.charsetHeader.equals(fieldName) && !"!=".equals(fieldName))
							{
								return false;
							}

							String value = fieldRestriction.length > 1 ? StringHelper.trim(StringHelper.trimEnd(StringHelper.trimStart(fieldRestriction[1], new char[] {}), new char[] {})) : StringHelper.empty;
							if (!StringHelper.isNullOrEmpty(value) && ("=".equals(fieldName) || MessageConstants.mimeVersionHeader.equals(fieldName) || MessageConstants.contentDispositionHeader.equals(fieldName) || "!=".equals(fieldName)))
							{
								Dictionary<String, String> parameters = new Dictionary<String, String>();
								if (!parseParameters(value, parameters))
								{
									return false;
								}

								if (!parameters.containsKey(QueryFieldNames.parameterKey))
								{
									return false;
								}

								String encoding = parameters.get_Item(QueryFieldNames.parameterKey);
								if (encoding == null)
								{
									encoding = StringHelper.empty;
								}

								if (StringHelper.equalsWith(encoding, StringDecoder.decode(new byte[]{}), EncodingFactory.getDefaultCodePageId()) ||
									StringHelper.equalsWith(encoding, StringDecoder.decode(new byte[]{}), EncodingFactory.getDefaultCodePageId()))
								{
								}
								else
								{
									return false;
								}
							}
							else if (!StringHelper.areEqual(value, StringHelper.empty))
							{
								return false;
							}

							clauseText = new TextBuilder();
						}

						break;
					case ')':
						if (--brackets < 0)
						{
							return false;
						}

						break;
					case '(':
						brackets++;
						break;
					default:
						clauseText.append(ch);
						break;
				}
			}

			return brackets == 0 && clauseCount != 0 && clauseCount % 4 == 0;
		}

	private static boolean parseParameters(String parameterString, Dictionary<String, String> dict)
		{
			if (StringHelper.isNullOrEmpty(parameterString))
			{
				return true;
			}

			String[] paramList = StringHelper.split(parameterString, new char[] {}, (short)1);
			for (String item : paramList)
			{
				String[] keyValue = StringHelper.split(StringHelper.trim(item), new char[] {}, (short)1);
				if (keyValue.length != 2)
				{
					return false;
				}

				dict.addItem(StringHelper.trim(keyValue[0]), StringHelper.trim(keyValue[1]));
			}

			return true;
		}

	static String normalize(String query)
		{
			TextBuilder normalized = new TextBuilder(StringHelper.empty);
			TextBuilder fieldRestriction = new TextBuilder(StringHelper.empty);
			int brackets = 0;
			boolean inString = false;
			boolean saveField = false;
			query = StringHelper.trim(query);
			if (!StringHelper.startsWith(query, "(") || !StringHelper.endsWith(query, ")"))
			{
				query = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
			}

			for (int i = 0; i < query.length(); i++)
			{
				char ch = query.charAt(i);
				switch (ch)
				{
					case '\'':
						if (i + 1 < query.length() && query.charAt(i + 1) == '\'')
						{
							i++;
							if (inString && !saveField)
							{
								fieldRestriction.append(ch);
							}

							break;
						}

						brackets++;
						if (inString && !saveField)
						{
							fieldRestriction.append(ch);
						}

						if (!inString && (brackets - 1) % 4 == 0)
						{
							inString = true;
							fieldRestriction = new TextBuilder(CharHelper.asString(ch));
						}

						if (brackets != 0 && brackets % 4 == 0 && inString)
						{
							inString = false;
							saveField = true;
						}

						break;
					case '(':
						normalized.append(ch);
						break;
					case ')':
						if (saveField && !inString)
						{
							if (!(StringHelper.endsWith(normalized.toString(), "&")) && !(StringHelper.endsWith(normalized.toString(), "|")))
							{
								normalized.appendText(fieldRestriction.toString());
							}
							else
							{
								normalized.appendText(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldRestriction.toString()}));
							}

							saveField = false;
						}

						normalized.append(ch);
						break;
					case '&':
					case '|':
						if (saveField && !inString)
						{
							normalized.appendText(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldRestriction.toString()}));
							saveField = false;
						}

						normalized.append(ch);
						break;
					default:
						if (inString && !saveField)
						{
							fieldRestriction.append(ch);
						}

						break;
				}
			}

			if (saveField && !inString && (StringHelper.areEqual(normalized.toString(), StringHelper.empty) || StringHelper.endsWith(normalized.toString(), "&") || StringHelper.endsWith(normalized.toString(), "|")))
			{
				normalized.appendText(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldRestriction.toString()}));
			}

			return normalized.toString();
		}

	// '<summary>
        // 'Settings for query schema
        // '</summary>
	private RecordFilter buildSchema()
        {
            RecordReader reader = new RecordReader();
            reader.addDeclaration(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringHelper.empty);

            RecordFilter result = reader.appendChild((RecordFilter)reader.createElement(QueryFieldNames.root));

            TextBuilder clauseText = new TextBuilder(StringHelper.empty);
            boolean inString = false;
            int charCount = 0;
            int clauseCount = 0;
            int start = 0;
            if (queryText == null)
            {
                queryText = "";
            }

            if (StringHelper.startsWith(queryText, fieldPrefix))
            {
                String[] nameAndValue = StringHelper.splitOnChar(queryText, ' ');
                String value = nameAndValue[1];
                RecordField field = reader.createField(fieldPrefix);
                field.setValue(value);
                result.getFields().add(field);
                start = fieldPrefix.length() + value.length() + 2;
            }

            for (int i = 0; i < queryText.length(); i++)
            {
                // Skip the characters of the prefix part
                char ch = queryText.charAt(i);
                if (charCount++ < start)
                {
                    continue;
                }

                switch (ch)
                {
                    case '\'':  // ', open or close clause
                        clauseText.append(ch);
                        clauseCount++;

                        // is open quote
                        if ((!inString && i + 1 < queryText.length())
						// or is close quote
						|| (inString && isClosingQuote(queryText, i, clauseCount)))
                        {
                            // then change clause state
                            inString = !inString;
                            if (!inString)
                            {
                                clauseCount = 0;
                            }
                        }

                        break;
                    case '(': // If open bracket not in string, than create group. Else, add item to result string
                        if (!inString)
                        {
                            if (result != null)
                            {
                                result = result.appendChild(reader.createElement(QueryFieldNames.group));
                            }
                        }
                        else
                        {
                            clauseText.append(ch);
                        }

                        break;
                    case ')': // If closed bracket not in string, than build clause text. Else, add item to result string
                        if (!inString)
                        {
                            if (result != null)
                            {
                                this.applyClause(result, reader, StringHelper.trim(clauseText.toString()));
                                result = result.getParent();
                            }

                            clauseText = new TextBuilder(StringHelper.empty);
                        }
                        else
                        {
                            clauseText.append(ch);
                        }

                        break;
                    case '&':
                    case '|':
                        if (!inString)
                        {
                            if (result != null && result.getFields() != null)
                            {
                                result.getFields().add(reader.createField(QueryFieldNames.logicalOperator)).setValue((ch == '&' ? QueryFieldNames.andOperator : ""));
                            }
                        }
                        else
                        {
                            clauseText.append(ch);
                        }

                        break;
                    default:
                        clauseText.append(ch);
                        break;
                }
            }
            return reader;
        }

        // Helper to determine whether a single quote character should be treated
        // as a closing quote, considering escaped quotes ('')
        private boolean isClosingQuote(String query, int position, int clauseCount)
        {
            // If it's the last char, then it's a closing quote.
            if (position + 1 >= query.length())
            {
                return true;
            }

            // If next char is also a quote, current is escaped, ignore.
            if (position + 1 < query.length() && query.charAt(position + 1) == '\'')
            {
                return false;
            }

            // If not preceded by a quote, then it's a closing quote.
            if (query.charAt(position - 1) != '\'')
            {
                return true;
            }

            // Preceded by a quote: closing only when the quote count is even.
            if (position - 1 >= 0 && query.charAt(position - 1) == '\'' && clauseCount % 2 == 0)
            {
                return true;
            }

            return false;
        }

        // '<summary>
        // 'Set information for query schema's condition
        // '</summary>
        // '<param name="selector">Conditional selector which is used to set query's parameters</param>
        // '<param name="searchField">String which should be parsed and converted into query's parameters</param>
        // '<param name="reader">Used to create condition</param>
        private void applyClause(RecordFilter selector, RecordReader reader, String searchField)
        {
            if (selector == null)
            {
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            if (reader == null)
            {
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            if (StringHelper.isNullOrEmpty(searchField))
            {
                return;
            }

            // parse clause, words enclosed into single quotes are separate string array items.
            List<String> fieldRestriction = new List<String>();
            TextBuilder valueBuilder = new TextBuilder();
            boolean inString = false;
            for (int i = 0; i < searchField.length(); i++)
            {
                char ch = searchField.charAt(i);
                if (ch == '\'')
                {
                    if (i + 1 < searchField.length() && searchField.charAt(i + 1) == '\'' && inString)
                    {
                        i++;
                        valueBuilder.append(ch);
                    }
                    else
                    {
                        inString = !inString;
                        String value = StringHelper.trim(valueBuilder.toString());
                        if (!StringHelper.isNullOrEmpty(value))
                        {
                            fieldRestriction.addItem(value);
                        }

                        valueBuilder.setLength(0);
                    }
                }
                else
                {
                    valueBuilder.append(ch);
                }
            }

            String[] temp = fieldRestriction.toArray(new String[] {});
            if (selector.getFields() == null)
            {
                // query text not correct and does not contain condition, ignore it.
                return;
            }

            // split clause in 3 items: field name (e.g. subject, body), condition (e.g. =, >=) and value (e.g. "Test message").
            selector.getFields().add(reader.createField(QueryFieldNames.fieldName)).setValue(temp[0]);

            // Query in field. Set query restriction and parameters for search in mailbox.
            RecordField field = selector.getFields().add(reader.createField(QueryFieldNames.condition));
            String[] conditionAndParameters = StringHelper.split(StringHelper.trim(temp[1]), new char[] {}, (short)1);
            field.setValue(StringHelper.trim(conditionAndParameters[0]));

            // If parameters must be added
            if (conditionAndParameters.length > 1)
            {
                Dictionary item = new Dictionary<>();
                parseParameters(StringHelper.trim(conditionAndParameters[1]), item);
                for (KeyValuePair pair : (Iterable<KeyValuePair>) item)
                {
                    switch (keywordIndex.indexOf((String) pair.getKey()))
                    {
                        case 0:
                            selector.getFields().add(reader.createField(QueryFieldNames.parameterKey)).setValue((String) pair.getValue());
                            break;
                    }
                }
            }

            // set search value
            selector.getFields().add(reader.createField(QueryFieldNames.searchValue)).setValue(temp.length != 2 ? temp[2] : StringHelper.empty);
        }

        private static final String fieldPrefix = StringDecoder.decode(new byte[]{});
	private static final KeywordSet keywordIndex = new KeywordSet(StringDecoder.decode(new byte[]{}));
	private static final String comparisonFormat = StringDecoder.decode(new byte[]{});

	// '<summary>
	// 'Create mail query by query string
	// '</summary>
	// '<param name="queryString">Query String</param>
	public MailQuery(String queryString)
		{
			this(queryString, true);
		}

	// '<summary>
	// 'Create mail query
	// '</summary>
	MailQuery()
		{
		}

	// '<summary>
	// 'Create mail query by query string.
	// '</summary>
	// '<param name="queryString">Query String</param>
	// '<param name="validate">Whether the specified query should be checked for validity</param>
	MailQuery(String queryString, boolean validate)
		{
			if (StringHelper.isNullOrEmpty(queryString))
			{
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
			}

			if (!validate)
			{
				this.queryText = queryString;
				return;
			}

			if (!isValid(queryString))
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			this.queryText = normalize(queryString);
		}

	// '<summary>
	// 'Create query by field name
	// '</summary>
	// '<param name="fieldName">Name of MailMessage's field</param>
	// '<param name="fieldValue">MailMessage's field value</param>
	// '<param name="comparsionOperator">Comparison operator such as =, >=</param>
	// '<remarks>Use '' to escape a single quote inside the fieldValue.</remarks>
	MailQuery(String fieldName, String fieldValue, String comparsionOperator)
		{
			if (StringHelper.isNullOrEmpty(fieldName))
			{
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
			}
			if (StringHelper.isNullOrEmpty(comparsionOperator))
			{
				throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
			}

			this.queryText = StringHelper.format(comparisonFormat, new Object[]{fieldName, comparsionOperator, fieldValue});
		}
}
