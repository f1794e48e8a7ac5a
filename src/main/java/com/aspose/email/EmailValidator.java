/*
 * Checks the syntax of a bare e-mail address. isValidAddress splits it at the last @ and hands
 * each side to its own check: the local part must be a quoted-string or a dot-atom, and the domain
 * a bracketed literal or dot-separated labels. Each of the three event objects, when constructed,
 * installs the invoker of its event in the matching handler field.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * Checks e-mail addresses. isValidAddress checks the syntax of an addr-spec (RFC 5322:
 * local-part "@" domain); the events let a caller follow the stages of a validation.
 */
public class EmailValidator
{
    /**
     * Assigned from the EmailValidator$1 constructor while syntaxValidatingEvent is initialized;
     * because it has no initializer of its own, nothing resets it afterwards.
     */
    SyntaxValidatingEventHandler syntaxValidatingHandler;
    public final Event<SyntaxValidatingEventHandler> syntaxValidatingEvent = new EmailValidator$1(this);

    DomainValidatingEventHandler domainValidatingHandler;
    public final Event<DomainValidatingEventHandler> domainValidatingEvent = new EmailValidator$2(this);

    MailServerValidatingEventHandler mailServerValidatingHandler;
    public final Event<MailServerValidatingEventHandler> mailServerValidatingEvent = new EmailValidator$3(this);

    // characters allowed in an atom besides letters and digits (RFC 5322 atext)
    private static final String ATEXT_SPECIALS = "!#$%&'*+-/=?^_`{|}~";

    public EmailValidator()
    {
    }

    /** Whether the text is a syntactically valid address (local-part@domain, no display name). */
    public static boolean isValidAddress(String address)
    {
        if (address == null)
        {
            return false;
        }
        String text = address.trim();
        // The last @ splits the text, so an @ inside a quoted local part stays in that part. An
        // index of -1 (no @) or 0 (empty local part) fails, as does an @ at the end.
        int at = text.lastIndexOf('@');
        if (at <= 0 || at == text.length() - 1 || text.length() > 254)
        {
            return false;
        }
        return isValidLocalPart(text.substring(0, at)) && isValidDomain(text.substring(at + 1));
    }

    private static boolean isValidLocalPart(String local)
    {
        if (local.length() > 64)
        {
            return false;
        }
        // Inside the quotes a backslash escapes the next character; a bare quote or a control
        // character fails, while non-ASCII characters pass.
        if (local.length() >= 2 && local.charAt(0) == '"' && local.charAt(local.length() - 1) == '"')
        {
            // quoted-string: any printable character, with \ quoting the next one
            for (int i = 1; i < local.length() - 1; i++)
            {
                char c = local.charAt(i);
                if (c == '\\')
                {
                    i++;
                    continue;
                }
                if (c == '"' || c < 32 || c == 127)
                {
                    return false;
                }
            }
            return true;
        }
        return isDotAtom(local);
    }

    private static boolean isDotAtom(String text)
    {
        // Dots may only separate atoms: .a, a. and a..b all fail.
        if (text.length() == 0 || text.charAt(0) == '.' || text.charAt(text.length() - 1) == '.' || text.contains(".."))
        {
            return false;
        }
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '.' || ATEXT_SPECIALS.indexOf(c) >= 0 || c > 127))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidDomain(String domain)
    {
        // Only the characters are checked, not whether the literal is an address; [] fails because
        // it is empty.
        if (domain.startsWith("[") && domain.endsWith("]"))
        {
            // domain-literal such as [192.0.2.1]
            String literal = domain.substring(1, domain.length() - 1);
            for (int i = 0; i < literal.length(); i++)
            {
                char c = literal.charAt(i);
                if (c == '[' || c == ']' || c == '\\' || c <= 32)
                {
                    return false;
                }
            }
            return literal.length() > 0;
        }
        if (domain.length() > 253)
        {
            return false;
        }
        // The -1 limit keeps trailing empty strings, so a domain ending in a dot yields an empty
        // label and fails.
        String[] labels = domain.split("\\.", -1);
        for (String label : labels)
        {
            // Each label has 1 to 63 characters and no hyphen at either end; a single label such
            // as localhost passes.
            if (label.length() == 0 || label.length() > 63 || label.charAt(0) == '-' || label.charAt(label.length() - 1) == '-')
            {
                return false;
            }
            for (int i = 0; i < label.length(); i++)
            {
                char c = label.charAt(i);
                if (!(Character.isLetterOrDigit(c) || c == '-' || c > 127))
                {
                    return false;
                }
            }
        }
        return true;
    }
}
