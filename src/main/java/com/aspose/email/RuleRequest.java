/*
 * Sends an access control rule through the Gmail client: the constructor formats the rule id into
 * the path, toBytes writes inputRule as text with RuleWriter and encodes it, and read parses the
 * response through AclReader into the rule that getRule returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.StreamReader;

/**
 Request that sends an access control rule and reads the rule returned.
 */
class RuleRequest extends ImapCommand {

    /**
     * Leaves path, query and inputRule unset.
     */
    RuleRequest(IBaseGmailClient administrator) {
        super(administrator);

    }

    public RuleRequest(IBaseGmailClient administrator, String id, AccessControlRule rule) {
        super(administrator);
        path = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{id});
        query = StringDecoder.decode(new byte[]{});
        inputRule = rule;
    }

    /**
     * Null until read has run.
     */
    protected AccessControlRule rule;
    protected AccessControlRule inputRule;

    @Override
    protected byte[] toBytes() {
        String content = new RuleWriter().write(inputRule);
        return StringEncoder.getInstance().getBytes(content);
    }

    @Override
    protected void read(StreamReader input, TextBuilder message) {
        // The one-slot array lets readRule replace the value; slot 0 afterwards becomes the new
        // rule.
        AccessControlRule[] rules = {rule};
        new AclReader().readRule(input, rules);
        rule = rules[0];
    }

    /**
     Gets the rule read from the response.
     */
    public final AccessControlRule getRule() {
        return this.rule;
    }
}
