package com.aspose.email.internal.resources;

import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Opens resources bundled with the library. A name is looked up beside the given class, then
 * from the class path root; null when it is not there.
 */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    protected ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public Stream getStream(Class<?> type, String name) {
        if (name == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("name");
        }
        // First a lookup relative to the class, where a name without a leading slash resolves
        // inside the class's package.
        InputStream in = type.getResourceAsStream(name);
        if (in == null) {
            // Classes from the bootstrap loader have no class loader, so the system loader is
            // used. ClassLoader names take no leading slash, so it is stripped.
            ClassLoader loader = type.getClassLoader() != null ? type.getClassLoader() : ClassLoader.getSystemClassLoader();
            in = loader.getResourceAsStream(name.startsWith("/") ? name.substring(1) : name);
        }
        return in == null ? null : Stream.fromJava(in);
    }
}
