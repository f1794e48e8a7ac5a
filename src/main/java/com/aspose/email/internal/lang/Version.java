/*
 * An immutable version of two to four parts. Build and revision use -1 for absent. toString prints
 * only the parts that are defined, and equals and hashCode compare all four fields.
 */
package com.aspose.email.internal.lang;

/**
 * A version number major.minor[.build[.revision]] (System.Version); absent parts are -1.
 */
public final class Version {
    private final int major;
    private final int minor;
    private final int build;
    private final int revision;

    public Version(int major, int minor) {
        this(major, minor, -1, -1);
    }

    public Version(int major, int minor, int build) {
        this(major, minor, build, -1);
    }

    public Version(int major, int minor, int build, int revision) {
        // Only major and minor are checked, because a negative build or revision marks that part
        // as absent.
        if (major < 0 || minor < 0) {
            throw new IllegalArgumentException("Version's parameters must be greater than or equal to zero.");
        }
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBuild() {
        return build;
    }

    public int getRevision() {
        return revision;
    }

    public Object deepClone() {
        return new Version(major, minor, build, revision);
    }

    /** The first fieldCount parts (Version.ToString(int)). */
    public String format(int fieldCount) {
        int[] parts = {major, minor, build, revision};
        // A negative build hides the revision as well, so (1,2,-1,5) has 2 defined parts and
        // prints as "1.2".
        int defined = build < 0 ? 2 : (revision < 0 ? 3 : 4);
        // A fieldCount of 0 gives an empty string. A fieldCount above the defined count throws, so
        // format(3) on (1,2) fails.
        if (fieldCount < 0 || fieldCount > defined) {
            throw new IllegalArgumentException("fieldCount");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fieldCount; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return format(build < 0 ? 2 : (revision < 0 ? 3 : 4));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Version)) {
            return false;
        }
        Version v = (Version) obj;
        return v.major == major && v.minor == minor && v.build == build && v.revision == revision;
    }

    @Override
    public int hashCode() {
        // Major takes 4 bits, minor 8, build 8 and revision 12. An absent build of -1 masks to
        // 255, so (1,2) and (1,2,255) share a hash, while equals still tells them apart.
        return ((major & 15) << 28) | ((minor & 255) << 20) | ((build & 255) << 12) | (revision & 4095);
    }
}
