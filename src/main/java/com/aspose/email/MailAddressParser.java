/*
 * Parses mailbox text with small character scanners that track double quotes, backslash escapes,
 * parenthesized comments and angle brackets. splitList cuts a list at top-level commas and drops
 * group labels, and split breaks one item into addr-spec and display name. parse and tryParse wrap
 * that result in MailAddress objects. parse moves a cursor held by the caller, so a list can be
 * read one mailbox per call.
 */
package com.aspose.email;

import java.util.ArrayList;

/** Parses RFC 5322 mailboxes and mailbox lists. */
class MailAddressParser {
    private MailAddressParser() {
    }

    /** True when the text cannot stand in a header (it holds a line break or a NUL). */
    static boolean isInvalid(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\r' || c == '\n' || c == '\0') {
                return true;
            }
        }
        return false;
    }

    static MailAddress parse(String value) {
        return parse(value, new int[] {0}, false);
    }

    /** Parses the mailbox that starts at index[0]; on return index[0] is past the following comma. */
    static MailAddress parse(String value, int[] index, boolean ignoreErrors) {
        if (value == null) {
            throw new AsposeArgumentNullException("value");
        }
        int start = index[0];
        int end = findSeparator(value, start);
        // The cursor skips the comma itself and stays at the length at the end. For example, "a@x,
        // b@y" read from 0 gives end 3, cursor 4 and item "a@x"; the next call gives end 8 and
        // item "b@y".
        index[0] = end < value.length() ? end + 1 : end;
        String item = value.substring(start, end).trim();
        String[] parts = split(item);
        if (parts == null) {
            if (ignoreErrors) {
                return new MailAddress(item, null, true);
            }
            throw new AsposeArgumentException("Invalid address: '{0}'", item);
        }
        // With ignoreErrors false, the MailAddress constructor validates the addr-spec and can
        // throw.
        return new MailAddress(parts[0], parts[1], ignoreErrors);
    }

    /** Returns the parsed mailbox or null when the text is no mailbox. */
    static MailAddress tryParse(String value) {
        String[] parts = split(value.trim());
        if (parts == null) {
            return null;
        }
        // Built unvalidated; only split decides whether the text counts as a mailbox.
        return new MailAddress(parts[0], parts[1], true);
    }

    /** Splits a mailbox list into its items (group names are dropped, their members kept). */
    static ArrayList<String> splitList(String value) {
        ArrayList<String> items = new ArrayList<String>();
        int pos = 0;
        while (pos < value.length()) {
            int end = findSeparator(value, pos);
            String item = value.substring(pos, end).trim();
            int colon = groupColon(item);
            // For example, "Team: a@x, b@y;" yields the items "a@x" and "b@y": the label before
            // the colon is cut from the first item and the closing ';' from the last.
            if (colon >= 0) {
                item = item.substring(colon + 1).trim();
            }
            if (item.endsWith(";")) {
                item = item.substring(0, item.length() - 1).trim();
            }
            // Empty items are skipped, such as those from ",," or from a group with no members.
            if (item.length() > 0) {
                items.add(item);
            }
            pos = end + 1;
        }
        return items;
    }

    // index of a group's ':' outside quotes and angle brackets, or -1
    private static int groupColon(String item) {
        boolean quoted = false;
        for (int i = 0; i < item.length(); i++) {
            char c = item.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && (c == '<' || c == '@')) {
                return -1;
            } else if (!quoted && c == ':') {
                return i;
            }
        }
        return -1;
    }

    // next ',' (or ';') outside quotes, comments and angle brackets
    private static int findSeparator(String s, int from) {
        boolean quoted = false;
        int comment = 0;
        boolean angle = false;
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash skips the next character in every state, so an escaped quote or comma
            // does not change the state.
            if (c == '\\') {
                i++;
            } else if (quoted) {
                if (c == '"') quoted = false;
            } else if (comment > 0) {
                if (c == '(') comment++;
                else if (c == ')') comment--;
            } else if (c == '"') {
                quoted = true;
            } else if (c == '(') {
                comment++;
            } else if (c == '<') {
                angle = true;
            } else if (c == '>') {
                angle = false;
            } else if (!angle && c == ',') {
                return i;
            }
        }
        return s.length();
    }

    /** Splits one mailbox into {addr-spec, display name}; null when it has no address. */
    static String[] split(String item) {
        if (item.length() == 0) {
            return null;
        }
        // The last '<' outside quotes starts the addr-spec; if no '>' follows, the spec runs to
        // the end of the item.
        int lt = lastOutsideQuotes(item, '<');
        if (lt >= 0) {
            int gt = item.indexOf('>', lt);
            if (gt < 0) {
                gt = item.length();
            }
            String spec = stripComments(item.substring(lt + 1, gt)).trim();
            String name = stripComments(item.substring(0, lt)).trim();
            name = unquote(name);
            // The item is rejected only when both parts are empty, as in "<>"; "Ann <>" still
            // gives an empty spec with the name "Ann".
            if (spec.length() == 0 && name.length() == 0) {
                return null;
            }
            return new String[] {spec, name};
        }
        // Without brackets, the comment text becomes the display name, so "a@x (Ann)" gives
        // {"a@x", "Ann"}.
        String comment = commentText(item);
        String spec = stripComments(item).trim();
        if (spec.indexOf(' ') >= 0 && spec.indexOf('"') < 0) {
            return null;
        }
        // The first '@' must not start the spec and the spec must not end with '@', so "@x", "a@"
        // and "bob" are rejected.
        if (spec.indexOf('@') <= 0 || spec.endsWith("@")) {
            return null;
        }
        return new String[] {spec, comment == null ? "" : comment.trim()};
    }

    private static int lastOutsideQuotes(String s, char target) {
        boolean quoted = false;
        int found = -1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && c == target) {
                found = i;
            }
        }
        return found;
    }

    private static String unquote(String s) {
        if (s.length() > 1 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < s.length() - 1; i++) {
                char c = s.charAt(i);
                // A backslash keeps the next character literally; a backslash just before the
                // closing quote is kept as it is.
                if (c == '\\' && i + 1 < s.length() - 1) {
                    c = s.charAt(++i);
                }
                sb.append(c);
            }
            return sb.toString();
        }
        return s;
    }

    private static String commentText(String s) {
        int open = s.indexOf('(');
        int close = s.lastIndexOf(')');
        // Takes everything from the first '(' to the last ')', so "(a) x (b)" gives "a) x (b".
        if (open >= 0 && close > open) {
            return s.substring(open + 1, close);
        }
        return null;
    }

    private static String stripComments(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Quotes toggle only outside comments, and parentheses inside quotes are kept as text.
            if (depth == 0 && c == '"') {
                quoted = !quoted;
            }
            if (!quoted && c == '(') {
                depth++;
                continue;
            }
            if (!quoted && c == ')' && depth > 0) {
                depth--;
                continue;
            }
            if (depth == 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
