/*
 * Parses whitespace-separated rule text into recurrence rules and rule-set items, and turns parsed
 * rules into concrete dates. splitTokens breaks a line into tokens. parseRule takes a ten-token
 * rule line and parseEntry a named or continuation entry, and both hand their month, day and time
 * fields to applyRuleSpec, which fills the shared RuleContext fields. Keyword tokens are resolved
 * against the static name tables by matchesAbbreviation, which accepts exact or in-order
 * abbreviated forms. The hour flag set by applyRuleSpec later decides which offsets applyForward
 * and applyBackward add or remove when computeDate and convertKind produce dates of kind 1 or 2.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class TimeRuleParser {

    /**
     * Returns null for null or empty input, and otherwise the tokens before the first '#' that
     * starts a token. When expectedTokens is positive, once expectedTokens-1 tokens are collected,
     * the rest of the line from the next non-blank character becomes the last token. Example:
     * "Rule A 1 2" with 3 gives "Rule", "A" and "1 2".
     */
    public static List<String> splitTokens(String value, int expectedTokens) {
        if (StringHelper.isNullOrEmpty(value)) {
            return null;
        }

        List<String> tokens = new List<String>();
        int i = 0;
        while (true) {
            // 去掉行前的空白字符
            while (i < value.length() && CharHelper.isWhiteSpace(value.charAt(i))) {
                i++;
            }

            // 到达已忽略的部分
            if (i >= value.length() || value.charAt(i) == '#') {
                return tokens;
            }
            // 达到标记数上限, 剩余部分作为最后一个标记
            if (expectedTokens > 0 && tokens.size() + 1 == expectedTokens) {
                break;
            }

            int startIdx = i;
            // 解析标记
            do {
                // 如果标记包含双引号, 就跳过到匹配的双引号
                if (value.charAt(i++) == '"') {
                    while (true) {
                        if (i >= value.length()) {
                            // A quote with no closing quote before the end of the value fails the
                            // whole parse rather than yielding a partial token.
                            throw new AsposeException(StringDecoder.decode(new byte[] {}));
                        }
                        if (value.charAt(i++) == '"') {
                            break;
                        }
                    }
                }
            } while (i < value.length() && !CharHelper.isWhiteSpace(value.charAt(i)) && value.charAt(i) != '#');

            // 标记内容不可以为空
            if (i != startIdx) {
                tokens.addItem(StringHelper.substring(value, startIdx, i - startIdx));
            }
        }

        // Reached only through the token limit; the remainder keeps its inner spaces and any later
        // '#' text verbatim.
        tokens.addItem(StringHelper.substring(value, i));
        return tokens;
    }

    /**
     * 将 hh:mm:ss 字符串解析为时间定义. 使用冒号分隔.
     */
    public static TimeSpan parseTimeSpan(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // A lone dash stands for a zero duration.
        if ("-".equals(s)) {
            return TimeSpan.Zero.Clone();
        }
        String[] parts = StringHelper.split(s, ':');
        // Despite their names, ss, mm and hh hold the seconds contributed by the hour, minute and
        // second fields respectively.
        int ss = ConversionHelper.parseInt(parts[0]) * 3600;
        int mm = 0;
        int hh = 0;
        // The sign is read from the text, not from the parsed hour, so "-0:30" still gives minus
        // 30 minutes; it is applied only to minutes and seconds because the hour value already
        // carries it. Example: "-1:30" gives -3600 - 1800 = -5400 seconds.
        int ms = StringHelper.startsWith(parts[0], "-") ? -1 : 1;
        if (parts.length > 1) {
            mm = ConversionHelper.parseInt(parts[1]) * (ms == 0 ? 1 : ms) * 60;
        }
        if (parts.length > 2) {
            hh = ConversionHelper.parseInt(parts[2]) * (ms == 0 ? 1 : ms);
        }
        return new TimeSpan(0, 0, ss + mm + hh);
    }

    /**
     * 在 monthNames 中按缩写匹配, 返回从 1 开始的序号.
     */
    static int parseOrdinal(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Every monthNames entry that s abbreviates is collected; exactly one match returns its
        // 1-based position, while no match or several matches throw ArgumentException.
        List<Integer> v = new List<Integer>();
        for (int i = 0; i < monthNames.length; i++) {
            String name = monthNames[i];
            if (matchesAbbreviation(StringHelper.normalize(s), name)) {
                v.addItem(i + 1);
            }
        }

        if (v.size() == 1) {
            return (Integer) v.get_Item(0);
        } else if (v.size() > 1) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), s);
        }
        throw new ArgumentException(StringDecoder.decode(new byte[] {}), s);
    }

    static final String[] monthNames = {};
    /**
     * The first startYearKeywords entry maps to the earliest DateTime year and any other to the
     * latest; parseRule gives endYearKeywords its own three-way mapping.
     */
    static final String[] startYearKeywords = {};
    static final String[] endYearKeywords = {};
    static final String[] weekdayNames = {};
    static final String[] ordinalNames = {};
    /**
     * Indexed in parallel with both weekdayNames and ordinalNames, so a match position in either
     * table picks the weekday value.
     */
    static final int[] weekdayValues = { 0, 1, 2, 3, 4, 5, 6 };
    /**
     * Indexed by month minus one to give the largest day number applyRuleSpec accepts for that
     * month.
     */
    static final int[] rangeLimits = {};

    /**
     * 判断值是否符合给定的间隔模式.
     */
    public static boolean matchesInterval(int monthOfYear, int mask) {
        // Masks 3 and 4 behave alike. Example: monthOfYear 6 with mask 3 gives 6 % 4 = 2, so true,
        // while mask 5 gives false and unknown masks reject every value.
        switch (mask) {
        case 0:
            return true;
        case 1:
            return monthOfYear % 2 == 0;
        case 2:
            return monthOfYear % 2 == 1;
        case 3:
        case 4:
            return monthOfYear % 4 != 0;
        case 5:
            return monthOfYear % 4 == 0;
        default:
            return false;
        }
    }

    /**
     * The switch in parseRule uses the positions of these seven entries, not their text: positions
     * 0 and 1 both give type 0, and a token matching none throws.
     */
    private static final KeywordSet frequencyNames = new KeywordSet("", "-",
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    /**
     * 将规则内容匹配到缩写文本.
     */
    private static boolean matchesAbbreviation(String str, String pat) {
        // Empty text on either side never matches, so a blank token cannot select a keyword.
        if (StringHelper.isNullOrEmpty(str) || StringHelper.isNullOrEmpty(pat)) {
            return false;
        }

        str = StringHelper.normalize(str);
        String normalizedPat = StringHelper.normalize(pat);

        // 精确匹配
        if (StringHelper.areEqual(str, normalizedPat)) {
            return true;
        }

        // 前缀匹配
        if (str.charAt(0) != normalizedPat.charAt(0)) {
            return false;
        }

        // 其余字符须按顺序出现在模式中
        for (int i = 1, j = 1; i < str.length(); i++) {
            // 跳过至下一个
            do {
                if (j >= pat.length()) {
                    return false;
                }
            } while (normalizedPat.charAt(j++) != str.charAt(i));
        }

        return true;
    }

    /**
     * 解析规则定义.
     *
     * @see RecurrenceRule2
     */
    public static RecurrenceRule2 parseRule(List<String> tokens) {
        Arguments.requireNotNull(tokens, StringDecoder.decode(new byte[] {}));
        RecurrenceRule2 rule = new RecurrenceRule2();

        // Rule <Name> <StartYear> <EndYear> <Freq> <Month> <Day> <Time> <Save> <Letter>

        Logger2.check(tokens.size() == 10);
        Logger2.check(StringDecoder.decode(new byte[] {}).equals(tokens.get_Item(0)));
        rule.setName(tokens.get_Item(1));
        // The save amount uses the same h:mm:ss form as other times, so "-" means zero.
        rule.setSave(parseTimeSpan(tokens.get_Item(8)).Clone());
        rule.setLetter(tokens.get_Item(9));

        String t3 = tokens.get_Item(2);
        String t4 = tokens.get_Item(3);
        String t5 = tokens.get_Item(4);

        // 特殊年份解析
        List<String> matched = new List<String>();
        // A year token that abbreviates exactly one keyword replaces the number: the first keyword
        // means DateTime.MinValue's year and any other means DateTime.MaxValue's. Matching none
        // parses the token as an integer, and matching several is ambiguous and throws.
        for (String year : startYearKeywords) {
            if (matchesAbbreviation(t3, year)) {
                matched.addItem(year);
            }
        }
        if (matched.size() == 0) {
            rule.setFromYear(GenderFormatter.parseInt(t3));
        } else if (matched.size() == 1) {
            if (StringHelper.areEqual(matched.get_Item(0), startYearKeywords[0])) {
                rule.setFromYear(DateTime.MinValue.Clone().getYear());
            } else {
                rule.setFromYear(DateTime.MaxValue.Clone().getYear());
            }
        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), t3);
        }

        matched.clear();
        // End keywords work alike, except that a match beyond the first two copies the already
        // parsed start year so the rule covers one year, which is why the start year must be
        // resolved first.
        for (String year : endYearKeywords) {
            if (matchesAbbreviation(t4, year)) {
                matched.addItem(year);
            }
        }
        if (matched.size() == 0) {
            rule.setToYear(GenderFormatter.parseInt(t4));
        } else if (matched.size() == 1) {
            if (StringHelper.areEqual(matched.get_Item(0), endYearKeywords[0])) {
                rule.setToYear(DateTime.MinValue.Clone().getYear());
            } else if (StringHelper.areEqual(matched.get_Item(0), endYearKeywords[1])) {
                rule.setToYear(DateTime.MaxValue.Clone().getYear());
            } else {
                rule.setToYear(rule.getFromYear());
            }
        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), t4);
        }

        // An inverted range such as 2010 to 2005 is rejected.
        if (rule.getFromYear() > rule.getToYear()) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // RuleKind
        switch (frequencyNames.indexOf(t5)) {
        case 0:
        case 1:
            rule.setType(0);
            break;
        case 2:
            rule.setType(1);
            break;
        case 3:
            rule.setType(2);
            break;
        case 4:
            rule.setType(5);
            break;
        case 5:
            rule.setType(3);
            break;
        case 6:
            rule.setType(4);
            break;
        default:
            throw new ArgumentException(StringHelper.concat(new String[] {}));
        }

        // Tokens 5, 6 and 7 become applyRuleSpec's daySpec, timeSpec and timeZoneCode, which that
        // method reads as month, day and time of day.
        applyRuleSpec(rule, tokens.get_Item(5), tokens.get_Item(6), tokens.get_Item(7));
        return rule;
    }

    /** 构建规则. */
    private static void applyRuleSpec(RuleContext rule, String daySpec, String timeSpec, String timeZoneCode) {
        // daySpec is resolved to a 1-based month through parseOrdinal, and that month also selects
        // the day limit in rangeLimits further down.
        rule.setMonth(parseOrdinal(daySpec));

        // <s_flag>
        rule.setHour(0);

        // 检查时间后缀形式.
        if (StringHelper.endsWith(timeZoneCode, "")) {
            rule.setHour(1);
            rule.setOffset(parseTimeSpan(StringHelper.substring(timeZoneCode, 0, timeZoneCode.length() - 1)).Clone());
        } else if (StringHelper.endsWith(timeZoneCode, "")) {
            rule.setHour(0);
            rule.setOffset(parseTimeSpan(StringHelper.substring(timeZoneCode, 0, timeZoneCode.length() - 1)).Clone());
        } else if (StringHelper.endsWith(timeZoneCode, "") || StringHelper.endsWith(timeZoneCode, "") || StringHelper.endsWith(timeZoneCode, "")) {
            rule.setHour(2);
            rule.setOffset(parseTimeSpan(StringHelper.substring(timeZoneCode, 0, timeZoneCode.length() - 1)).Clone());
        } else {
            rule.setOffset(parseTimeSpan(timeZoneCode).Clone());
        }

        // 尝试精确匹配, <Day>
        List<Integer> v = new List<Integer>();
        for (int i = 0; i < weekdayNames.length; i++) {
            if (matchesAbbreviation(timeSpec, weekdayNames[i])) {
                v.addItem(weekdayValues[i]);
            }
        }

        // 尝试精确的工作日
        if (v.size() == 1) {
            // A day field naming exactly one weekday becomes a type 3 token with that weekday and
            // -1 as its number, and it skips the day-range check below.
            rule.setRule(new RuleToken(3, v.get_Item(0), -1));
        } else {
            // <token_type>
            int pos;
            int tokenType;
            // '<' is tested before '>', choosing type 3 or 2; a field with neither is read whole
            // as a plain day number of type 0.
            if ((pos = StringHelper.indexOf(timeSpec, "<")) != -1) {
                tokenType = 3;
            } else if ((pos = StringHelper.indexOf(timeSpec, ">")) != -1) {
                tokenType = 2;
            } else {
                pos = 0;
                tokenType = 0;
            }

            // <dayofmonth>, <weekdayvalue>
            int weekdayValue = 0;
            if (tokenType != 0) {
                // Steps past the '<' or '>' and requires '=' right after it, leaving pos just past
                // the operator. Example: "Sun>=8" gives pos 5, weekday text "Sun" and day number
                // 8.
                pos++;
                if (timeSpec.charAt(pos++) != '=') {
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}), timeSpec);
                }

                // 尝试解析具的星期数
                List<Integer> dayOfWeeks = new List<Integer>();
                for (int i = 0; i < ordinalNames.length; i++) {
                    String v1 = ordinalNames[i];
                    // The weekday text before the operator is matched against ordinalNames, and
                    // the position of the single match picks the weekdayValues entry; zero or
                    // several matches throw.
                    if (matchesAbbreviation(StringHelper.substring(timeSpec, 0, pos - 2), v1)) {
                        dayOfWeeks.addItem(weekdayValues[i]);
                    }
                }
                if (dayOfWeeks.size() != 1) {
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}), timeSpec);
                }
                weekdayValue = (Integer) dayOfWeeks.get_Item(0);
            }

            // <dayofmonth>
            rule.setRule(new RuleToken(tokenType, weekdayValue, GenderFormatter.parseInt(StringHelper.substring(timeSpec, pos))));

            // 日期范围
            if (rule.getRule().getValue() <= 0 || rule.getRule().getValue() > rangeLimits[rule.getMonth() - 1]) {
                throw new ArgumentException(StringDecoder.decode(new byte[] {}), timeSpec);
            }
        }
    }

    /**
     * 将时间定义文本解析到输入的规则集.
     *
     * @param input 变换时间字符串定义
     * @param ruleSet 需要填充的规则集
     * @param yearly 是否为不含名称的续行
     */
    public static boolean parseEntry(List<String> input, RuleSet[] ruleSet, boolean yearly) {
        // A named entry carries 5 to 9 tokens and a continuation (yearly) entry 3 to 7; the
        // continuation lacks the two leading tokens, so every field index below is 2 lower.
        if (!yearly && (input.size() < 5 || input.size() > 9)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (yearly && (input.size() < 3 || input.size() > 7)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The parsed item is appended to ruleSet[0]; other array elements are not touched.
        RuleSet rule = ruleSet[0];
        int idxDynamicTag = yearly ? 0 : 2;
        int idxFrequency = yearly ? 1 : 3;
        int idxInterval = yearly ? 2 : 4;
        int idxDayPattern = yearly ? 3 : 5;
        int idxTimePattern = yearly ? 4 : 6;
        int idxTimeZoneCode = yearly ? 5 : 7;
        int idxLetterS = yearly ? 6 : 8;

        // 使用名称初始化
        if (!yearly) {
            rule.setName(input.get_Item(1));
        }

        RuleItem rs = new RuleItem();
        // Field order is the offset first, then the rule name, then the format text.
        rs.setOffset(parseTimeSpan(input.get_Item(idxDynamicTag)).Clone());
        rs.setFormat(input.get_Item(idxInterval));
        rs.setRuleName(input.get_Item(idxFrequency));

        // 由于标记数量可变, 需要动态添加.
        boolean hasInterval = input.size() > idxDayPattern;
        if (hasInterval) {
            rs.setRule(new NumberedEntry());
            rs.getRule().setNumber(ConversionHelper.parseInt(input.get_Item(idxDayPattern)));
            applyRuleSpec(rs.getRule(), input.size() > idxTimePattern ? input.get_Item(idxTimePattern) : StringDecoder.decode(new byte[] {}), input.size() > idxTimeZoneCode
                    ? input.get_Item(idxTimeZoneCode)
                    : "1", input.size() > idxLetterS ? input.get_Item(idxLetterS) : "0");
        }

        rule.getItems().addItem(rs);

        // The result tells the caller whether the entry had that dated part.
        return hasInterval;
    }

    // 在开始时间上应用规则, 传递偏移量
    public static DateTime applyForward(RuleContext rule, int year, TimeSpan runningBaseOffset,
            TimeSpan runningSaveBias) {
        // Flag 1 adds only the save bias, flag 2 adds the base offset plus the save bias, and flag
        // 0 leaves the date as it is. The result is marked kind 2. add returns a new value, which
        // CloneTo copies back into dt.
        DateTime dt = rule.dateForYear(year).Clone();
        switch (rule.getHour()) {
        case 1:
            dt.add(runningSaveBias.Clone()).CloneTo(dt);
            break;
        case 2:
            dt.add(TimeSpan.op_Addition(runningBaseOffset, runningSaveBias).Clone()).CloneTo(dt);
            break;
        default:
            break;
        }
        return DateTime.specifyKind(dt.Clone(), 2L);
    }

    // 在结束周期上应用规则, 传递偏移量
    public static DateTime applyBackward(RuleContext rule, int year, TimeSpan runningBaseOffset,
            TimeSpan runningSaveBias) {
        // The counterpart of applyForward, producing kind 1: flag 0 removes base plus save, flag 1
        // removes only the base, and flag 2 leaves the date. Example: flag 0 with base 1:00 and
        // save 1:00 turns 02:00 into 00:00.
        DateTime dt = rule.dateForYear(year).Clone();
        switch (rule.getHour()) {
        case 0:
            dt.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(runningSaveBias, runningBaseOffset)).Clone())
                    .CloneTo(dt);
            break;
        case 1:
            dt.add(TimeSpan.op_UnaryNegation(runningBaseOffset).Clone()).CloneTo(dt);
            break;
        default:
            break;
        }
        return DateTime.specifyKind(dt.Clone(), 1L);
    }

    public static DateTime computeDate(RuleContext rule, int year, TimeSpan runningBaseOffset,
            TimeSpan runningSaveBias, long kind) {
        // Kind 0 is refused; kind 2 goes through applyForward and any other non-zero kind through
        // applyBackward.
        if (kind == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        if (kind == 2L) {
            return applyForward(rule, year, runningBaseOffset.Clone(), runningSaveBias.Clone());
        } else {
            return applyBackward(rule, year, runningBaseOffset.Clone(), runningSaveBias.Clone());
        }
    }

    public static DateTime convertKind(DateTime dt, TimeSpan runningBaseOffset, TimeSpan runningSaveBias, long kind) {
        // Both the target kind and the input's kind must be non-zero.
        if (kind == 0L) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        if (dt.getKind() == 0L) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        // If the input already has the target kind, the same instance is returned.
        if (dt.getKind() == kind) {
            return dt;
        }

        DateTime converted = DateTime.specifyKind(dt.Clone(), kind).Clone();
        // From kind 1, the sum of base offset and save bias is added; from any other kind, it is
        // subtracted. Example: 10:00 of kind 1 with base 2:00 and save 1:00, converted to kind 2,
        // becomes 13:00.
        if (dt.getKind() == 1L) {
            // add the offset to simulate conversion
            converted.add(TimeSpan.op_Addition(runningBaseOffset, runningSaveBias).Clone()).CloneTo(converted);
        } else {
            // remove the offset to simulate conversion
            converted.subtract(TimeSpan.op_Addition(runningBaseOffset, runningSaveBias).Clone()).CloneTo(converted);
        }

        return converted;
    }

}
