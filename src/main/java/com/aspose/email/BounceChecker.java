/*
 * Decides whether a mail message is a delivery-failure report and fills one BounceResult with
 * bounce flag, action code, recipient, reason, details and the returned original message. A MAPI
 * message is first converted by the handler registered for its message class and then goes down
 * the same path as a MailMessage. analyzeMail runs the stages in a fixed order: a content-type
 * parameter test, then attachment handling, then a header fallback, then body-pattern rules, and
 * each fallback runs only while the result is still not marked bounced. Pattern rules are read
 * from an embedded resource on every call and share the actionCodes keyword table with the
 * delivery-status parser.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.xml.PatternRecord;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Implements capabilities for detecting and analyzing email delivery failure messages (NDR / bounce notifications).
/// </summary>
class BounceChecker 
{
    /******************************************************************************************************/
    /* Methods                                                                                            */
    /******************************************************************************************************/

    /// <summary>
    /// Analyzes the specified MAPI message according to the manual.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <returns>The bounce analysis result.</returns>
    /// <exception cref="System.ArgumentNullException">message</exception>
    public final BounceResult analyzeMapi(MapiMessage message)
    {
        Arguments.requireNotNull(message, StringDecoder.decode(new byte[]{}));
        // The handler is picked by the message class, so its converted MailMessage is analysed
        // exactly as a native one would be.
        return analyzeMail(HandlerRegistry.getInstance().getHandler(message.getMessageClass()).convertMessage(message));
    }

    /// <summary>
    /// Analyzes the specified message according to manual.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <returns>The bounce analysis result.</returns>
    /// <exception cref="System.ArgumentNullException">message</exception>
    public final BounceResult analyzeMail(MailMessage message)
    {
        Arguments.requireNotNull(message, StringDecoder.decode(new byte[]{}));
        // Every stage below writes into this single result; later stages test isBounced to decide
        // whether they still need to run.
        BounceResult result = new BounceResult();

        // check the content type of the message first
        checkReportType(message, result);
        // Attachments are examined only after checkReportType has marked the message bounced, and
        // at least one must exist because item 0 is read below without further checks.
        if (result.isBounced() && message.getAttachments().size() > 0)
        {
            // A first attachment with the decoded name is read as the delivery-status part; any
            // other first attachment is a candidate for the returned original message.
            if (StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getName()))
            {
                // parseDeliveryStatus reads the whole stream through MemoryStream.toArray, so the
                // attachment data is taken as that type here.
                parseDeliveryStatus(Bits.asType(message.getAttachments().get_Item(0).getDataStream(), MemoryStream.class), result);
            }
            else
            {
                // The null test comes first because getMediaType is called on the content type in
                // the same condition.
                if (message.getAttachments().get_Item(0).getContentType() != null
                        && StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getContentType().getMediaType()))
                {
                    result.setOriginalMessage(MailMessage.loadFromStream(message.getAttachments().get_Item(0).getDataStream()));
                }

                // Without a delivery-status part, recipient and action can only come from the
                // body-pattern rules.
                matchBodyPatterns(message, result);
            }
            // the original message may follow as the second attachment
            if (message.getAttachments().size() > 1 && message.getAttachments().get_Item(1).getContentType() != null
                    && StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(1).getContentType().getMediaType()))
            {
                // Replaces any original message already loaded from the first attachment.
                result.setOriginalMessage(MailMessage.loadFromStream(message.getAttachments().get_Item(1).getDataStream()));
            }
        }

        if(!result.isBounced())
        {
            // Reached only when the report type did not mark the message, so the attachment branch
            // above did not run either.
            applyStatusHeader(message, result);
        }

        if(!result.isBounced())
        {
            // Runs only if neither the report type nor the header marked the message, so patterns
            // are never matched twice for one message.
            matchBodyPatterns(message, result);
        }

        return result;
    }

    /**
     * Any non-empty value in the decoded header counts as a bounce: action code 4 is set and the
     * whole header value becomes the recipient.
     */
    private void applyStatusHeader(MailMessage message, BounceResult result)
    {
        String status = (String)message.getHeaders().getDecodedValue(StringDecoder.decode(new byte[]{}));
        if(!StringHelper.isNullOrEmpty(status))
        {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(status);
        }
    }

    /**
     * Marks the result bounced when the content type carries the decoded parameter with exactly
     * the decoded value; String.equals makes the comparison case-sensitive, and no other field is
     * set here.
     */
    private void checkReportType(MailMessage message, BounceResult result)
    {
        ContentType contentType = (ContentType)message.getHeaders().getDecodedValue(StringDecoder.decode(new byte[]{}));
        if(contentType != null && contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
        {
            if (StringDecoder.decode(new byte[]{}).equals(contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
            {
                result.setBounced(true);
            }
        }
    }

    /// <summary>
    /// Parses the delivery status.
    /// </summary>
    /// <param name="status">The status.</param>
    /// <param name="result">The result.</param>
    private void parseDeliveryStatus(MemoryStream status, BounceResult result)
    {
        // The entire buffer is decoded with the default encoder before splitting into lines.
        String bodyText = StringEncoder.getDefault().getString(status.toArray());

        String[] lines = StringHelper.splitByStrings(bodyText, new String[] { StringDecoder.decode(new byte[]{}) }, 1);

        for (String line : lines)
        {

            // Each line is split into a field name and a value; lines that do not yield exactly
            // two parts are skipped.
            String[] lineParts = StringHelper.splitByChars(line, new char[]{}, (short)1);

            if (lineParts.length == 2)
            {
                // The field name's position in actionCodes selects what is stored: 0 recipient, 1
                // action, 2 reason, 3 details; any other position leaves the result unchanged.
                switch (actionCodes.indexOf(lineParts[0]))
                {
                    case 0:
                        // The value is trimmed, stripped of the decoded substring and trimmed
                        // again, so spaces left behind by the removal are dropped too.
                        result.setRecipient(StringHelper.trim(StringHelper.replace(StringHelper.trim(lineParts[1]), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY)));
                        break;


                    case 1:
                        // Only two action values are recognised, mapping to codes 4 and 1; any
                        // other value keeps the current action.
                        if (StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(lineParts[1])))
                        {
                            result.setAction(4);
                        }
                        else if (StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(lineParts[1])))
                        {
                            result.setAction(1);
                        }

                        break;


                    case 2:
                        result.setReason(StringHelper.trim(lineParts[1]));
                        break;


                    case 3:
                        result.setDetails(StringHelper.trim(lineParts[1]));
                        break;
                }
            }
        }
    }

    /// <summary>
    /// Matches the body patterns.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <param name="result">The result.</param>
    private void matchBodyPatterns(MailMessage message, BounceResult result)
    {
        // matchCount keeps the previous rule's hit count into the next iteration, where it is
        // saved as matches.
        int matchCount = 0;
        // The rule set is loaded from the resource on every call.
        RecordReader rules = loadPatterns();
        RecordReader rulesReader = rules;

        for (PatternRecord rule : (Iterable<PatternRecord>) rulesReader.selectRecords(StringDecoder.decode(new byte[]{})))
        {
            // The previous rule's count is kept before resetting so the max below can carry it
            // forward.
            int matches = matchCount;
            matchCount = 0;

            //Sender
            if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{}))))
                    && message.getFrom() != null && !StringHelper.isNullOrEmpty(message.getFrom().getAddress())
                    && StringHelper.indexOf(message.getFrom().getAddress(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != -1)
            {
                // A blank rule attribute is treated as no condition: it neither counts as a hit
                // nor blocks the other tests.
                ++matchCount;
            }

            //Subject
            if (message.getSubject() != null && !"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{})))) && StringHelper.indexOf(message.getSubject(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != -1)
            {
                ++matchCount;
            }

            //Body
            if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{}))))
                    && StringHelper.indexOf(message.getBody(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != -1)
            {
                ++matchCount;
                // Only a body hit applies the rule's action; sender and subject hits only raise
                // the count.
                applyPatternAction(rule, result);
            }

            // A rule inherits the previous count when its own is lower; for example, if rule A
            // hits sender and subject (2) and rule B hits nothing (0), B still gets max(0, 2) = 2
            // and passes the test below.
            matchCount = MathHelper.max(matchCount, matches);

            // At least two hits, either the rule's own or carried over, are needed before the
            // message is marked bounced.
            if (matchCount > 1)
            {
                String msgBody = message.getBody();
                // The recipient search starts where the rule's body text occurs; when it is not
                // found, -1 is clamped to 0 and the whole body is searched.
                int index = MathHelper.max(StringHelper.indexOf(msgBody, rule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5), 0);

                //Try recipient finding
                String pattern = StringDecoder.decode(new byte[]{});
                // The decoded pattern is matched from that index, and the first successful match
                // becomes the recipient.
                StringCompareUtil finder = new StringCompareUtil(pattern);
                StringSplitResult found = finder.match(msgBody, index);

                if (found != null && found.isSuccess())
                {
                    result.setRecipient(found.getValue());
                }

                result.setBounced(true);

                // Scanning stops once an action code other than 0 and a non-empty recipient are
                // both known; until then later rules may overwrite both.
                if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(result.getRecipient()))
                {
                    break;
                }
            }
        }
    }

    /// <summary>
    /// Applies the pattern action.
    /// </summary>
    /// <param name="rule">The rule.</param>
    /// <param name="result">The result.</param>
    private void applyPatternAction(PatternRecord rule, BounceResult result)
    {
        // The rule's action name is looked up in actionCodes; positions 4 to 8 map to action
        // codes, while positions 0 to 3 are delivery-status field names and fall through
        // unchanged.
        switch (actionCodes.indexOf(rule.getAttribute(StringDecoder.decode(new byte[]{}))))
        {
            case 4:
                result.setAction(4);
                break;
            case 5:
                result.setAction(1);
                break;
            case 8:
                result.setAction(2);
                break;
            case 7:
                result.setAction(3);
                break;
            case 6:
                result.setAction(5);
                break;
        }
    }

    /// <summary>
    /// Loads the patterns.
    /// </summary>
    private RecordReader loadPatterns()
    {
        RecordReader reader = new RecordReader();
        // The resource is located relative to BounceChecker's type under resourceName.
        Stream stream = ResourceLoader.getInstance().openResource(Bits.getType(BounceChecker.class), resourceName);

        try
        {
            // The stream is read fully before disposal; the finally block disposes it even when
            // load throws and skips disposal when no stream was opened.
            reader.load(stream);
        }
        finally 
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

        return reader;
    }

    static final String resourceName = StringDecoder.decode(new byte[]{});

    /**
     * One shared keyword table: positions 0 to 3 are field names read by parseDeliveryStatus, and
     * positions 4 to 8 are rule action names read by applyPatternAction.
     */
    private static final KeywordSet actionCodes = new KeywordSet(
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
    );        
}
