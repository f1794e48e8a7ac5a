/*
 * Retrieves the POP3 message list, optionally enriches it and optionally filters it. prepare can
 * first commit pending deletions and fetch unique ids, then runs the list command and copies the
 * unique ids onto the listed messages by sequence number. It can also fetch every message's
 * headers in parallel before storing the list as the result. When a query is set, the query is
 * serialized to records and each message is tested against the resulting filter tree through
 * matchesFilter, matchesCondition and the operator helpers. The filtered collection then replaces
 * the result. All of these map strings to cases by their index in the shared operatorTable.
 */
package com.aspose.email;

import com.aspose.email.internal.culture.FormatProviders;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.records.RecordFilter;
import com.aspose.email.internal.records.RecordReader;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

/**
 * Works with the POP3 list of messages in mailbox.
 */
class ListMessagesTask extends ServiceRequest {
    /**
     * Bit flags tested in prepare; only the two bits checked there have any effect in this class.
     */
    private final int options;
    /**
     * When null, prepare keeps the full unfiltered list as the result.
     */
    private MailQuery query;
    /**
     * When true, a CommitDeletesTask is executed before any list command is sent.
     */
    private final boolean expungeFirst;
    private final int formatVersion = 1;

    /**
     * Both constructors store the same three settings and differ only in what the base request is
     * bound to.
     */
    public ListMessagesTask(IConnection connection, MailQuery query, boolean expungeFirst, int options) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.query = query;
        this.expungeFirst = expungeFirst;
        this.options = options;
    }

    public ListMessagesTask(CredentialsByHostClient client, MailQuery query, boolean expungeFirst, int options) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.query = query;
        this.expungeFirst = expungeFirst;
        this.options = options;
    }

    @Override
    void prepare() {

        if (expungeFirst) {
            new CommitDeletesTask(this).execute();
        }

        // Bit 1 of the options requests the unique ids of the messages.
        Dictionary<Integer, Pop3MessageInfo> existingCollection = new Dictionary<Integer, Pop3MessageInfo>();
        if ((options & 1) != 0) {
            Pop3OptionalArgsCommand uidlCommand = new Pop3OptionalArgsCommand(this);
            uidlCommand.execute();

            // A null message collection from the command leaves the map empty, so no unique ids
            // are copied later.
            if (uidlCommand.getMessages() != null) {
                for (Pop3MessageInfo pop3MessageInfo : uidlCommand.getMessages()) {
                    existingCollection.addItem(pop3MessageInfo.getSequenceNumber(), pop3MessageInfo);
                }
            }
        }

        Pop3ListLoader listCmd = new Pop3ListLoader(this);
        listCmd.execute();

        Pop3MessageInfoCollection messages = listCmd.getMessages();
        // A missing list response is treated as an empty mailbox, so the later steps and the query
        // filter see zero messages.
        if (messages == null) {
            messages = new Pop3MessageInfoCollection();
        }

        Pop3MessageInfoCollection messageList = messages;

        for (Pop3MessageInfo pop3MessageInfo : messageList) {
            // Messages absent from the unique-id response keep whatever unique id they already
            // had.
            if (existingCollection.containsKey(pop3MessageInfo.getSequenceNumber())) {
                pop3MessageInfo.setUniqueId(existingCollection.get_Item(pop3MessageInfo.getSequenceNumber()).getUniqueId());
            }
        }

        // Bit 8 of the options requests the headers of the messages.
        if ((options & 8) != 0) {
            // Maps each list index to its pending command, so each result can be written back to
            // the right entry after all commands have been started.
            Dictionary fetchCommands = new Dictionary();
            for (int i = 0; i < messageList.size(); i++) {
                Pop3TopCommand fetchHeaderCommand = new Pop3TopCommand(this, messageList.get_Item(i).getSequenceNumber(), 1);
                // Every header fetch is started before any is awaited, so they can be in flight
                // together.
                fetchCommands.addItem(Integer.valueOf(i), fetchHeaderCommand.beginExecute(null, null));
            }

            for (KeyValuePair msg : (Iterable<KeyValuePair>) fetchCommands) {
                Pop3TopCommand task = (Pop3TopCommand) msg.getValue();
                // Blocks until this message's fetch finishes before its header message is stored
                // on the entry.
                task.waitForCompletion();
                messageList.get_Item((Integer) msg.getKey()).setMessage(task.getMessage());
            }
        }

        // The full list is stored first and is replaced below only when a query is present.
        setResult(messageList);

        if (query != null) {
            // Only messages that satisfy the query are copied, keeping their list order.
            Pop3MessageInfoCollection messageInfoCollection = new Pop3MessageInfoCollection();

            for (Pop3MessageInfo pop3MessageInfo : messageList) {
                if (matchesQuery(pop3MessageInfo, query)) {
                    messageInfoCollection.addItem(pop3MessageInfo);
                }
            }

            setResult(messageInfoCollection);
        }
    }

    /**
     * Null info throws; the query must not be null, because populate is called on it.
     */
    final boolean matchesQuery(Pop3MessageInfo info, MailQuery query) {
        if (info == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The query is written out as records and its conditions are then evaluated against the message.
        RecordReader reader = new RecordReader();
        MemoryStream stream = new MemoryStream();

        String expr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{QueryFieldNames.rootElement, QueryFieldNames.conditionElement});
        try {
            RecordWriter writer = RecordWriter.create(stream);
            writer.writeStartElement(QueryFieldNames.rootElement);
            query.populate(writer);
            writer.writeEndElement();
            writer.flush();

            // Rewinds the stream so the reader loads the records just written; the flush above
            // puts all buffered output into the stream first.
            stream.seek(0L, 0);
            reader.load(stream);

            // The writer is closed only after the reader has loaded the data, and the stream is
            // disposed in the finally block even if writing fails.
            writer.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        // The selected node is the root of the filter tree evaluated below.
        RecordFilter filter = reader.selectNode(expr);
        return matchesFilter(info, filter);
    }

    /**
     * Checks if the message matches the filter.
     *
     * @param info         The message envelope
     * @param recordFilter The filter to check against.
     * @return {@code true} if the message matches the filter, otherwise {@code false}.
     */
    private boolean matchesFilter(Pop3MessageInfo info, RecordFilter recordFilter) {
        if (info == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (recordFilter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Starts false, so each of these yields false: a group with no children, an unknown group
        // type, and a node with neither a group type nor a field name.
        boolean result = false;
        if (recordFilter.getAttributes() != null) {
            if (recordFilter.getAttributes().getNamedItem(QueryFieldNames.filterType) != null) {
                String filterType = recordFilter.getAttributes().getNamedItem(QueryFieldNames.filterType).getValue();
                // For children that evaluate to true, false, true, case 0 stops at the second
                // child and returns false, while case 1 stops at the first child and returns true.
                switch (operatorTable.indexOf(filterType)) {
                    case 0:
                        // Every nested filter has to match.
                        for (Object nested : recordFilter.getChildren()) {
                            result = matchesFilter(info, (RecordFilter) nested);
                            if (!result) {
                                break;
                            }
                        }

                        break;
                    case 1:
                        // One matching nested filter is enough.
                        for (Object nested : recordFilter.getChildren()) {
                            result = matchesFilter(info, (RecordFilter) nested);
                            if (result) {
                                break;
                            }
                        }

                        break;
                    default:
                        break;
                }
            } else if (recordFilter.getAttributes().getNamedItem(QueryFieldNames.fieldName) != null) {
                result = matchesCondition(info, recordFilter);
            }
        }

        return result;
    }

    /**
     * Checks if the message matches the condition.
     *
     * @param info         The message envelope
     * @param recordFilter The filter to check against.
     * @return {@code true} if the message matches the filter, otherwise {@code false}.
     */
    private boolean matchesCondition(Pop3MessageInfo info, RecordFilter recordFilter) {
        if (info == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (recordFilter == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (recordFilter.getAttributes() != null) {
            // Matching defaults to case-sensitive when the attribute is absent.
            boolean caseSensitive = true;
            if (recordFilter.getAttributes().getNamedItem(QueryFieldNames.caseSensitive) != null) {
                // The one-element array serves as an out parameter for tryParse; whatever it holds
                // afterwards becomes the flag.
                boolean[] tempOutVariable = new boolean[]{caseSensitive};
                BooleanParser.tryParse(recordFilter.getAttributes().getNamedItem(QueryFieldNames.caseSensitive).getValue(), tempOutVariable);
                caseSensitive = tempOutVariable[0];
            }

            // Field, operator and value are all required; a missing attribute throws instead of
            // counting as no match.
            String field = null;
            if (recordFilter.getAttributes().getNamedItem(QueryFieldNames.fieldName) != null) {
                field = recordFilter.getAttributes().getNamedItem(QueryFieldNames.fieldName).getValue();
            } else {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            String oper = null;
            if (recordFilter.getAttributes().getNamedItem(QueryFieldNames.operator) != null) {
                oper = recordFilter.getAttributes().getNamedItem(QueryFieldNames.operator).getValue();
            } else {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            String value = null;
            if (recordFilter.getAttributes().getNamedItem(QueryFieldNames.value) != null) {
                value = recordFilter.getAttributes().getNamedItem(QueryFieldNames.value).getValue();
            } else {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            // An empty field or operator counts as no match instead of throwing.
            if (!StringHelper.isNullOrEmpty(field) && !StringHelper.isNullOrEmpty(oper)) {
                switch (operatorTable.indexOf(field)) {
                    case 2:
                        // Address fields are compared through their toString form.
                        return evaluateOperator(info.getTo().toString(), oper, value, caseSensitive);
                    case 3:
                        return evaluateOperator(info.getCC().toString(), oper, value, caseSensitive);
                    case 4:
                        return evaluateOperator(info.getFrom().toString(), oper, value, caseSensitive);
                    case 5:
                        return evaluateOperator(info.getSubject(), oper, value, caseSensitive);
                    case 6:
                    {
                        DateTime messageDate;
                        // A value shorter than 12 characters is taken as a plain date, and only
                        // the date part of the message date is compared; a longer value also
                        // carries a time, and the full message date is used. For example, a
                        // 10-character value compares by day only.
                        if (value.length() < 12) {
                            messageDate = info.getDateValue().getDate();
                        } else {
                            messageDate = info.getDateValue();
                        }

                        // Both dates are cloned before comparison, and the value is parsed with
                        // the default format provider.
                        return compareDates(messageDate.Clone(), oper, DateTime.parse(value, FormatProviders.getDefault()).Clone());
                    }
                    default:
                        // Any field string outside the indexes handled above is rejected with a
                        // not-supported exception.
                        throw new AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[]{field}));
                }
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Evaluates an operation.
     *
     * @param srcText   The source string.
     * @param operator  The operator.
     * @param valueStr  The string value to check against.
     * @param isCaseSen The string compare type.
     * @return The result of the comparison between {@code srcText} and {@code valueStr}.
     */
    private boolean evaluateOperator(String srcText, String operator, String valueStr, boolean isCaseSen) {
        // The operator string selects a case by its index in operatorTable. Indexes 7 and 8 test
        // for empty and non-empty source text, 9 and 10 test whether the value occurs in it, and
        // 11 and 12, the strings "=" and "!=", test equality.
        switch (operatorTable.indexOf(operator)) {
            case 7:
                return StringHelper.isNullOrEmpty(srcText);
            case 8:
                return !StringHelper.isNullOrEmpty(srcText);
            case 9:
                // A null source text is treated as empty for the substring and equality tests.
                srcText = srcText != null ? srcText : "";
                srcText = srcText != null ? srcText : "";
                // The flag chooses between the overload taking EncodingFactory's comparer and the
                // plain overload.
                return isCaseSen ? StringHelper.indexOf(srcText, valueStr, EncodingFactory.getComparer()) != -1
                        : StringHelper.indexOf(srcText, valueStr) != -1;
            case 10:
                srcText = srcText != null ? srcText : "";
                srcText = srcText != null ? srcText : "";
                return isCaseSen ? StringHelper.indexOf(srcText, valueStr, EncodingFactory.getComparer()) == -1
                        : StringHelper.indexOf(srcText, valueStr) == -1;
            case 11:
                srcText = srcText != null ? srcText : "";
                srcText = srcText != null ? srcText : "";
                return isCaseSen ? StringHelper.areEqual(srcText, valueStr, EncodingFactory.getComparer())
                        : StringHelper.areEqual(srcText, valueStr);
            case 12:
                srcText = srcText != null ? srcText : "";
                srcText = srcText != null ? srcText : "";
                return isCaseSen ? !StringHelper.areEqual(srcText, valueStr, EncodingFactory.getComparer())
                        : !StringHelper.areEqual(srcText, valueStr);
            default:
                // Unknown operators are rejected, and so are the ordering operators at indexes 13
                // to 16, which only compareDates handles.
                throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{operator}));
        }
    }

    private boolean compareDates(DateTime messageDate, String operator, DateTime valueDate) {
        // The operator must be non-empty; equality, inequality and the four ordering comparisons
        // are handled, and anything else throws.
        if (StringHelper.isNullOrEmpty(operator)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        switch (operatorTable.indexOf(operator)) {
            case 11:
                return DateTime.op_Equality(messageDate, valueDate);
            case 12:
                return DateTime.op_Inequality(messageDate, valueDate);
            case 13:
                return DateTime.op_LessThan(messageDate, valueDate);
            case 14:
                return DateTime.op_GreaterThanOrEqual(messageDate, valueDate);
            case 15:
                return DateTime.op_GreaterThan(messageDate, valueDate);
            case 16:
                return DateTime.op_LessThanOrEqual(messageDate, valueDate);
            default:
                throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{operator}));
        }
    }

    /**
     * Index order matters, because the filter, field, operator and date code all switch on
     * positions in this table: 0 and 1 for groups, 2 to 6 for fields, 7 to 12 for string operators
     * and 11 to 16 for date operators.
     */
    private static final KeywordSet operatorTable = new KeywordSet(StringDecoder.decode(new byte[]{}), "", "", "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "=", "!=", "<", ">=", ">", "<=");
}
