/*
 * Opens bundled resources through one shared loader. Each request goes to the ResourceManager
 * singleton, which rejects a null name and returns null when nothing is found.
 */
package com.aspose.email.internal.resources;

import com.aspose.email.system.io.Stream;

/**
 * Opens bundled resources by the type they belong to.
 */
public class ResourceLoader {
    private static final ResourceLoader INSTANCE = new ResourceLoader();

    protected ResourceLoader() {
    }

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public Stream openResource(Class<?> type, String name) {
        return ResourceManager.getInstance().getStream(type, name);
    }
}
