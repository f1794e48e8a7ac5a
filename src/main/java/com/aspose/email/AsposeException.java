/*
 * Base exception of the library, with a constructor that fills the {n} placeholders of a format
 * from its arguments through formatMessage.
 */
package com.aspose.email;

/** Base of the library's own exceptions (unchecked). */
public class AsposeException extends com.aspose.email.system.exceptions.Exception {
    private static final long serialVersionUID = 1L;

    public AsposeException() {
    }

    public AsposeException(String message) {
        super(message);
    }

    public AsposeException(String format, Object... args) {
        super(formatMessage(format, args));
    }

    public AsposeException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsposeException(Throwable cause) {
        super(cause);
    }

    // replaces {n} placeholders with the given arguments
    static String formatMessage(String format, Object[] args) {
        // A null or empty argument list leaves the format as it is, braces included.
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        StringBuilder sb = new StringBuilder(format.length() + 16);
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            if (c == '{') {
                int close = format.indexOf('}', i + 1);
                // Items follow the .NET pattern, but only the number before any ',' alignment or
                // ':' format part is used, so with args {255} both "{0}" and "{0:X}" give "255".
                if (close > i + 1) {
                    String idx = format.substring(i + 1, close);
                    int comma = idx.indexOf(',');
                    int colon = idx.indexOf(':');
                    int end = idx.length();
                    if (comma >= 0) end = Math.min(end, comma);
                    if (colon >= 0) end = Math.min(end, colon);
                    try {
                        int n = Integer.parseInt(idx.substring(0, end).trim());
                        if (n >= 0 && n < args.length) {
                            sb.append(String.valueOf(args[n]));
                            i = close + 1;
                            continue;
                        }
                    } catch (NumberFormatException ignored) {
                        // not a placeholder: keep the text
                    }
                }
            }
            // An empty item "{}", a non-numeric one or an index outside args is not replaced: the
            // '{' is copied and scanning resumes at the next char.
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
