/*
 * Renders access-control scopes and rules as nested, brace-delimited text blocks through the
 * inherited ElementWriter helpers. Each public method passes writeBlock an opening and closing
 * brace plus an Action callback, and writeBlock calls it back with the indent for the block's
 * entries. A rule block writes a scope block nested inside it through writeAcl. formatRule starts
 * the chain on a fresh builder at indent 0 and returns the finished text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Action;

class AclWriter extends ElementWriter
{
    public final void writeAcl(com.aspose.email.internal.text.TextBuilder builder, int indent, String name, AclScope scope)
    {
        writeAclScope(builder, indent, true, name, scope);
    }

    /**
     * The opening is a bare "{" when name is null or empty; otherwise a formatted string built
     * from name is used.
     */
    public final void writeAclScope(final com.aspose.email.internal.text.TextBuilder builder, int indent, boolean inline,
            String name, final AclScope scope)
    {
        writeBlock(builder, indent, inline, StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(StringDecoder.decode(new byte[]{
                })
                        , new Object[]{name}),
                "}", new Action()
        {
            public void writeEntry(Integer elementIndent)
            {
                // Type 0 gets a fixed property value instead of an enum name, and then no value
                // property is written; any other type writes its enum name followed by
                // scope.getValue().
                boolean scopeTypeDiffers = scope.getType() != 0;
                writeProperty(builder, elementIndent, false, StringDecoder.decode(new byte[]{
                }),
                        scopeTypeDiffers ? com.aspose.email.system.EnumExtensions.toString(AclScopeType.class, scope.getType())
                                : StringDecoder.decode(new byte[]{
                        }));
                if (scopeTypeDiffers)
                    writeProperty(builder, elementIndent, true, StringDecoder.decode(new byte[]{
                    }), scope.getValue());
            }

            // writeBlock passes the entry indent as a boxed Integer, which is unboxed here before
            // writing.
            @Override
            public void invoke(Object value)
            {
                writeEntry((Integer)value);
            }
        });
    }

    /**
     * The property order is fixed: kind, then the id if present, then a nested scope block if
     * present, then the role's enum name.
     */
    public final void writeAclRule(final com.aspose.email.internal.text.TextBuilder builder, int indent, boolean inline,
            String name, final AccessControlRule rule)
    {
        writeBlock(builder, indent, inline, StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(StringDecoder.decode(new byte[]{
                })
                        , new Object[]{name}),
                "}", new Action()
        {
            public void writeEntry(Integer elementIndent)
            {
                writeProperty(builder, elementIndent, false, StringDecoder.decode(new byte[]{
                }),
                        AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                // A null or empty id is skipped, so the block has no id property.
                if (!StringHelper.isNullOrEmpty(rule.getId()))
                    writeProperty(builder, elementIndent, "", rule.getId());

                // The scope goes through writeAcl, so it is always written inline, at the entry
                // indent.
                if (rule.getScope() != null)
                    writeAcl(builder, elementIndent, StringDecoder.decode(new byte[]{
                    }), rule.getScope());

                writeProperty(builder, elementIndent, StringDecoder.decode(new byte[]{
                })
                        , com.aspose.email.system.EnumExtensions.toString(AccessRole.class, rule.getRole()));
            }

            @Override
            public void invoke(Object value)
            {
                writeEntry((Integer)value);
            }
        });
    }

    /**
     * Not inline, indent 0 and no name, so the result starts with a bare "{".
     */
    public final String formatRule(AccessControlRule rule)
    {
        com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
        writeAclRule(builder, 0, false, null, rule);
        return builder.toString();
    }
}
