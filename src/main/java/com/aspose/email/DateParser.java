/*
 * Turns a header date string into a UTC DateTime in two passes. tokenize removes parenthesised
 * comments, commas and line breaks and splits hyphenated dates. parse then sorts each token into
 * time, numeric offset, number, month name or zone name. Missing or out-of-range fields give
 * MinValue; on success the caller's one-element array receives the zone offset.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import java.util.Locale;

/**
 * Parses the date-time of mail headers (RFC 5322, with the obsolete forms of RFC 822:
 * two-digit years, zone names, missing seconds or weekday). The result is in UTC; the zone
 * offset written in the text is returned separately. Text without a date gives MinValue.
 */
final class DateParser {
    private static final String[] MONTHS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};

    private DateParser() {
    }

    /** @param offset receives the zone offset of the text */
    static DateTime parse(String text, TimeSpan[] offset) {
        // Reset first, so null or rejected input leaves a zero offset.
        offset[0] = new TimeSpan(0L);
        if (text == null) {
            return DateTime.MinValue;
        }
        String[] tokens = tokenize(text);
        int day = -1;
        int month = -1;
        int year = -1;
        int hour = 0;
        int minute = 0;
        int second = 0;
        int zoneMinutes = 0;
        boolean timeFound = false;
        for (String token : tokens) {
            String lower = token.toLowerCase(Locale.ROOT);
            // Only the first token with a colon after its first character is read as a time; one
            // that fails to parse is dropped, and a missing seconds part stays 0.
            if (token.indexOf(':') > 0 && !timeFound) {
                String[] parts = token.split(":");
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                    second = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
                    timeFound = true;
                } catch (NumberFormatException ignored) {
                    // not a time of day
                }
            } else if ((token.startsWith("+") || token.startsWith("-")) && token.length() == 5 && isDigits(token.substring(1))) {
                int value = Integer.parseInt(token.substring(1));
                // Offsets are hhmm: "+0200" gives 200, so 2*60+0 = 120 minutes, and "-0530" gives
                // -330.
                zoneMinutes = (value / 100) * 60 + value % 100;
                if (token.charAt(0) == '-') {
                    zoneMinutes = -zoneMinutes;
                }
            } else if (isDigits(token)) {
                int value = Integer.parseInt(token);
                // Numbers of three or more digits are years, and only the first one counts; a
                // three-digit year counts from 1900, so "108" becomes 2008.
                if (token.length() >= 3) {
                    if (year < 0) {
                        year = token.length() == 3 ? 1900 + value : value;
                    }
                } else if (day < 0) {
                    day = value;
                } else if (year < 0) {
                    // Two-digit years pivot at 50: "08" becomes 2008 and "98" becomes 1998.
                    year = value < 50 ? 2000 + value : 1900 + value;
                }
            } else if (lower.length() >= 3 && monthIndex(lower) >= 0 && month < 0) {
                month = monthIndex(lower);
            } else {
                // A later zone token overrides any earlier offset.
                Integer zone = zoneOffset(lower);
                if (zone != null) {
                    zoneMinutes = zone;
                }
            }
        }
        // Month is a zero-based index here, and a seconds value of 60 is let through for leap
        // seconds.
        if (day < 1 || month < 0 || year < 1 || day > 31 || hour > 23 || minute > 59 || second > 60) {
            return DateTime.MinValue;
        }
        if (second == 60) {
            second = 59; // leap second
        }
        // Clamps the day to the length of the month, so "31 Feb 2021" becomes 28 February.
        int maxDay = java.time.YearMonth.of(year, month + 1).lengthOfMonth();
        // The written wall-clock time is built as if it were UTC and then shifted, so "11:05:30
        // +0200" becomes 09:05:30 UTC.
        DateTime local = new DateTime(year, month + 1, Math.min(day, maxDay), hour, minute, second, 0, DateTime.KIND_UTC);
        offset[0] = new TimeSpan(zoneMinutes * TimeSpan.TicksPerMinute);
        return local.addMinutes(-zoneMinutes);
    }

    private static String[] tokenize(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        int comment = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Parenthesised comments turn into spaces, with nested ones tracked by depth; a ')'
            // with no open comment is kept as text.
            if (c == '(') {
                comment++;
                sb.append(' ');
            } else if (c == ')' && comment > 0) {
                comment--;
                sb.append(' ');
            } else if (comment > 0) {
                sb.append(' ');
            } else if (c == ',' || c == '\t' || c == '\r' || c == '\n') {
                sb.append(' ');
            } else {
                sb.append(c);
            }
        }
        // "12-Jan-2020" style dates
        String cleaned = sb.toString().trim();
        String[] raw = cleaned.split(" +");
        java.util.ArrayList<String> tokens = new java.util.ArrayList<String>();
        for (String t : raw) {
            if (t.length() == 0) {
                continue;
            }
            // Splits hyphenated dates such as "12-Jan-2020" into three tokens, but leaves times
            // and tokens with a leading hyphen such as "-0500" whole.
            if (t.indexOf('-') > 0 && !t.startsWith("-") && t.indexOf(':') < 0) {
                for (String part : t.split("-")) {
                    if (part.length() > 0) {
                        tokens.add(part);
                    }
                }
            } else {
                tokens.add(t);
            }
        }
        return tokens.toArray(new String[0]);
    }

    private static boolean isDigits(String s) {
        if (s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    private static int monthIndex(String lower) {
        String prefix = lower.substring(0, 3);
        for (int i = 0; i < MONTHS.length; i++) {
            if (MONTHS[i].equals(prefix)) {
                return i;
            }
        }
        return -1;
    }

    // zone names of RFC 822; null when the token is no zone
    private static Integer zoneOffset(String lower) {
        switch (lower) {
            case "ut":
            case "utc":
            case "gmt":
            case "z":
                return 0;
            case "edt":
                return -4 * 60;
            case "est":
            case "cdt":
                return -5 * 60;
            case "cst":
            case "mdt":
                return -6 * 60;
            case "mst":
            case "pdt":
                return -7 * 60;
            case "pst":
                return -8 * 60;
            default:
                return null;
        }
    }
}
