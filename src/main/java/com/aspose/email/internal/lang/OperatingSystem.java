/*
 * Describes an operating system by its platform id, version and an optional service pack. The
 * constructor accepts only ids 0 to 8, rejects a null version and keeps its own deep copy of it.
 * describe builds a readable name once and caches it; this works because none of the fields change
 * after construction. toString returns that cached text.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Class, which represents OS
 */
public class OperatingSystem implements DeepCopyable {
    /// Platform ID
    private int platformId;
    /// Service pack
    private String servicePack;
    /**
     * The constructor deep-copies this, so later changes to the caller's Version do not reach it.
     */
    private Version version;
    /**
     * Built on the first describe call and reused afterwards.
     */
    private String cachedString;

    /**
     * @param platformId Platform ID
     * @param version    Version
     */
    public OperatingSystem(int platformId, Version version) {
        this(platformId, version, null);
    }

    /**
     * Constructor
     *
     * @param platformId  Id of platform
     * @param version     Version
     * @param servicePack Service pack
     */
    public OperatingSystem(int platformId, Version version, String servicePack) {
        // An id outside 0 to 8 throws ArgumentException before the version is checked.
        if (platformId >= 0 && platformId <= 8) {
            if (version == null) {
                throw new ArgumentNullException("version");
            }

            this.platformId = platformId;
            this.version = (Version) version.deepClone();
            this.servicePack = servicePack;

        } else {
            throw new ArgumentException("Illegal platform Id");
        }
    }

///#region DeepCopyable members

    /**
     * Returns a copy of this object with its own copy of the version.
     */
    @Override
    public Object deepClone() {
        // The constructor deep-copies the version again, so the copy shares no Version with this
        // object.
        return new OperatingSystem(this.platformId, this.version);
    }
    ///#endregion

///#region Properties

    /// Platform ID
    public int getPlatformId() {
        return this.platformId;
    }

    /**
     * Same value as getPlatformId.
     */
    public int getPlatform() {
        return this.platformId;
    }

    /**
     * Operating system as string value
     *
     * @return String
     */
    public String describe() {

        if (cachedString == null) {
            String base_os = null;

            switch (platformId) {
                case 0:
                    base_os = "Microsoft Win32S ";
                    break;

                case 1:
                    // Version 4.0 or lower maps to Windows 95; 4.10 or any major above 4 maps to
                    // Windows 98.
                    if (version.getMajor() <= 4 && (version.getMajor() != 4 || version.getMinor() <= 0)) {
                        base_os = "Microsoft Windows 95 ";
                    } else {
                        base_os = "Microsoft Windows 98 ";
                    }

                    break;

                case 2:
                    base_os = "Microsoft Windows NT ";
                    break;

                case 3:
                    base_os = "Microsoft Windows CE ";
                    break;

                case 4:
                case 128:
                    base_os = "Unix ";
                    break;

                case 5:
                    base_os = "XBox ";
                    break;

                case 6:
                    base_os = "Mac OS X ";
                    break;

                case 7:
                    base_os = "Mac OS ";
                    break;

                case 8:
                    base_os = "OS/2 ";
                    break;

                default:
                    base_os = "<unknown> ";
                    break;
            }

            // With no service pack the full version text follows; otherwise two version fields, a
            // space and the pack follow, as in "Microsoft Windows NT " + version.format(2) + "
            // SP1".
            if (StringHelper.isNullOrEmpty(servicePack)) {
                cachedString = base_os + version.toString();
            } else {
                cachedString = base_os + version.format(2) + " " + servicePack;
            }
        }

        return cachedString;
    }
    ///#endregion

///#region Object's overriden members
    @Override
    public String toString() {
        return describe();
    }
    ///#endregion
}
