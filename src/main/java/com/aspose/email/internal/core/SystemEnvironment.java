/*
 * Reads the os.name and os.version system properties and builds an OperatingSystem from them. The
 * name picks a platform code, and the version text is cut into up to four numeric parts.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.lang.OperatingSystem;
import com.aspose.email.internal.lang.Version;

import java.util.Locale;

/**
 * The operating system the JVM runs on, as PlatformID and version (Environment.OSVersion).
 */
public final class SystemEnvironment {
    private static final int WIN32_NT = 2;
    private static final int UNIX = 4;
    private static final int MAC_OSX = 6;

    private SystemEnvironment() {
    }

    public static OperatingSystem getOperatingSystem() {
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        // Any name that starts with neither windows nor mac, for example linux, counts as UNIX.
        int platform = name.startsWith("windows") ? WIN32_NT : (name.startsWith("mac") ? MAC_OSX : UNIX);
        return new OperatingSystem(platform, parseVersion(System.getProperty("os.version", "")));
    }

    private static Version parseVersion(String text) {
        int[] parts = new int[4];
        int count = 0;
        // Splits on dots, hyphens and underscores; for example, 5.15.0-generic gives 5, 15 and 0,
        // then stops at generic.
        for (String p : text.split("[.\\-_]")) {
            if (count == 4) {
                break;
            }
            StringBuilder digits = new StringBuilder();
            for (char c : p.toCharArray()) {
                if (!Character.isDigit(c)) {
                    break;
                }
                digits.append(c);
            }
            // Parsing stops at the first part with no leading digit, and at a part of more than
            // nine digits, so parseInt cannot overflow.
            if (digits.length() == 0 || digits.length() > 9) {
                break;
            }
            parts[count++] = Integer.parseInt(digits.toString());
        }
        // The part count picks the constructor: empty text gives 0.0, and one part such as 10
        // gives 10.0.
        switch (count) {
            case 0:
                return new Version(0, 0);
            case 1:
                return new Version(parts[0], 0);
            case 2:
                return new Version(parts[0], parts[1]);
            case 3:
                return new Version(parts[0], parts[1], parts[2]);
            default:
                return new Version(parts[0], parts[1], parts[2], parts[3]);
        }
    }
}
