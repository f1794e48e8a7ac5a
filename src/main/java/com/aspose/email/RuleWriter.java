package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/**
 * Serializes an access control rule of a calendar as the JSON body of a request.
 */
class RuleWriter {

    String write(AccessControlRule rule) {
        // A new builder on each call, so the result holds only this rule.
        TextBuilder builder = new TextBuilder();
        new AclWriter().writeAclRule(builder, 0, false, null, rule);
        return builder.toString();
    }
}
