/*
 * Cultures come from a fixed table of name, LCID and ANSI code page rows, built once into ALL; the
 * invariant row at index 0 is the INVARIANT instance itself. Lookups by LCID, by name and by Java
 * Locale scan ALL in table order. A locale lookup falls back first to the first row with the same
 * language, then to the invariant culture. Each culture derives its Locale and number format from
 * its name, and the current culture follows the JVM's default format locale.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.IFormatProvider;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A culture: name, Windows locale id (LCID), ANSI code page, number format and calendar.
 */
public class CultureInfo implements IFormatProvider {
    /** Locale id used for cultures without a Windows LCID. */
    static final int LOCALE_CUSTOM_UNSPECIFIED = 4096;

    // name, LCID, ANSI code page (Windows locale data)
    private static final Object[][] TABLE = {
        {"", 127, 1252}, {"ar-SA", 1025, 1256}, {"bg-BG", 1026, 1251}, {"ca-ES", 1027, 1252},
        {"zh-TW", 1028, 950}, {"cs-CZ", 1029, 1250}, {"da-DK", 1030, 1252}, {"de-DE", 1031, 1252},
        {"el-GR", 1032, 1253}, {"en-US", 1033, 1252}, {"fi-FI", 1035, 1252}, {"fr-FR", 1036, 1252},
        {"he-IL", 1037, 1255}, {"hu-HU", 1038, 1250}, {"is-IS", 1039, 1252}, {"it-IT", 1040, 1252},
        {"ja-JP", 1041, 932}, {"ko-KR", 1042, 949}, {"nl-NL", 1043, 1252}, {"nb-NO", 1044, 1252},
        {"pl-PL", 1045, 1250}, {"pt-BR", 1046, 1252}, {"ro-RO", 1048, 1250}, {"ru-RU", 1049, 1251},
        {"hr-HR", 1050, 1250}, {"sk-SK", 1051, 1250}, {"sq-AL", 1052, 1250}, {"sv-SE", 1053, 1252},
        {"th-TH", 1054, 874}, {"tr-TR", 1055, 1254}, {"id-ID", 1057, 1252}, {"uk-UA", 1058, 1251},
        {"be-BY", 1059, 1251}, {"sl-SI", 1060, 1250}, {"et-EE", 1061, 1257}, {"lv-LV", 1062, 1257},
        {"lt-LT", 1063, 1257}, {"fa-IR", 1065, 1256}, {"vi-VN", 1066, 1258}, {"zh-CN", 2052, 936},
        {"de-CH", 2055, 1252}, {"en-GB", 2057, 1252}, {"es-MX", 2058, 1252}, {"fr-BE", 2060, 1252},
        {"nl-BE", 2067, 1252}, {"pt-PT", 2070, 1252}, {"sr-Latn-CS", 2074, 1250}, {"de-AT", 3079, 1252},
        {"en-AU", 3081, 1252}, {"es-ES", 3082, 1252}, {"fr-CA", 3084, 1252}, {"zh-HK", 3076, 950},
        {"en-CA", 4105, 1252}, {"zh-SG", 4100, 936}, {"fr-CH", 4108, 1252}, {"en-NZ", 5129, 1252},
        {"en-IE", 6153, 1252}, {"en-ZA", 7177, 1252}, {"en-IN", 16393, 1252},
    };

    /**
     * INVARIANT must be initialized before ALL, because createAll stores it in slot 0. Static
     * initializers run in textual order, so swapping these two lines would leave null there.
     */
    private static final CultureInfo INVARIANT = new CultureInfo("", 127, 1252);
    private static final CultureInfo[] ALL = createAll();

    private final String name;
    private final int lcid;
    private final int ansiCodePage;
    private final Locale locale;
    private final FormatInfo numberFormat;
    private final Calendar calendar = new Calendar();

    /**
     * An empty name maps to Locale.ROOT and the fixed invariant number format. Any other name goes
     * through Locale.forLanguageTag, and its separators come from DecimalFormatSymbols.
     */
    CultureInfo(String name, int lcid, int ansiCodePage) {
        this.name = name;
        this.lcid = lcid;
        this.ansiCodePage = ansiCodePage;
        this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
        this.numberFormat = name.length() == 0 ? FormatInfo.INVARIANT : FormatInfo.forLocale(this.locale);
    }

    private static CultureInfo[] createAll() {
        CultureInfo[] all = new CultureInfo[TABLE.length];
        all[0] = INVARIANT;
        // The loop starts at 1 because slot 0 already holds INVARIANT. Each other row gets a new
        // instance with its own Calendar.
        for (int i = 1; i < TABLE.length; i++) {
            all[i] = new CultureInfo((String) TABLE[i][0], (Integer) TABLE[i][1], (Integer) TABLE[i][2]);
        }
        return all;
    }

    ///#region Static access

    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }

    /** The culture of the JVM's default locale. */
    public static CultureInfo getCurrentCulture() {
        return fromLocale(Locale.getDefault(Locale.Category.FORMAT));
    }

    public static CultureInfo getCurrentUICulture() {
        return fromLocale(Locale.getDefault(Locale.Category.DISPLAY));
    }

    public static CultureInfo getCulture() {
        return getCurrentCulture();
    }

    /**
     * Returns the first match in table order, so 127 gives the invariant culture. An LCID absent
     * from the table throws, as LOCALE_CUSTOM_UNSPECIFIED (4096) does, since no row carries it.
     */
    public static CultureInfo getCulture(int lcid) {
        for (CultureInfo c : ALL) {
            if (c.lcid == lcid) {
                return c;
            }
        }
        throw new IllegalArgumentException("Culture is not supported. Parameter name: culture " + lcid);
    }

    /**
     * Matching ignores case, so "EN-us" finds en-US and an empty name finds the invariant culture.
     * A null name matches no row and ends in the exception.
     */
    public static CultureInfo getCulture(String name) {
        for (CultureInfo c : ALL) {
            if (c.name.equalsIgnoreCase(name)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Culture is not supported. Parameter name: name " + name);
    }

    /** The known cultures; every type selection returns the whole table. */
    public static CultureInfo[] getCultures(int types) {
        // The types argument is ignored. The array is cloned, so changes to it do not reach ALL,
        // but the culture objects in it are shared.
        return ALL.clone();
    }

    public static CultureInfo fromLocale(Locale locale) {
        // For example, de-LU is not in the table, so the second loop returns de-DE as the first
        // row with language "de". Locale.ROOT has the tag "und" and an empty language, so it
        // matches nothing and gets INVARIANT.
        String tag = locale.toLanguageTag();
        for (CultureInfo c : ALL) {
            if (c.name.equalsIgnoreCase(tag)) {
                return c;
            }
        }
        for (CultureInfo c : ALL) {
            // The invariant row is skipped here, so a locale with an empty language cannot reach
            // it through this loop.
            if (c.lcid != 127 && c.locale.getLanguage().equals(locale.getLanguage())) {
                return c;
            }
        }
        return INVARIANT;
    }

    ///#endregion

    ///#region Members

    public String getName() {
        return name;
    }

    public int getLcid() {
        return lcid;
    }

    public String getDisplayName() {
        // The invariant culture uses a fixed English label. Other cultures take Java's display
        // name in English, while getNativeName renders it in the culture's own locale.
        return lcid == 127 ? "Invariant Language (Invariant Country)" : locale.getDisplayName(Locale.ENGLISH);
    }

    public String getNativeName() {
        return lcid == 127 ? "Invariant Language (Invariant Country)" : locale.getDisplayName(locale);
    }

    /** Parent culture; neutral cultures are not in the table, so the chain ends at the invariant culture. */
    public CultureInfo getParent() {
        return INVARIANT;
    }

    public Locale getLocale() {
        return locale;
    }

    public TextInfo getTextInfo() {
        // Builds a new TextInfo on every call, from this culture's code page and locale.
        return new TextInfo(ansiCodePage, locale);
    }

    public FormatInfo getNumberFormat() {
        return numberFormat;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** Format object of the requested kind (number format), or null. */
    public Object getFormat(Class<?> formatType) {
        // Only FormatInfo.class is answered; any other type, CultureInfo included, gives null.
        return formatType == FormatInfo.class ? numberFormat : null;
    }

    @Override
    public String toString() {
        return name;
    }

    ///#endregion

    /** Text information of a culture: code page and casing. */
    public static final class TextInfo {
        private final int ansiCodePage;
        private final Locale locale;

        TextInfo(int ansiCodePage, Locale locale) {
            this.ansiCodePage = ansiCodePage;
            this.locale = locale;
        }

        public int getAnsiCodePage() {
            return ansiCodePage;
        }

        /**
         * Casing follows the culture's locale, so under tr-TR "I" lowercases to dotless "ı" rather
         * than "i".
         */
        public String toLower(String s) {
            return s.toLowerCase(locale);
        }

        public String toUpper(String s) {
            return s.toUpperCase(locale);
        }
    }
}
