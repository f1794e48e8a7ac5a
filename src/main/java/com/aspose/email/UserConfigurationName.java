package com.aspose.email;

/**
 * The name of a user configuration object and the folder it is stored in.
 */
public class UserConfigurationName {
    private String name;
    private String folderId;

    /**
     * Both values are fixed at construction; the class has no setters.
     */
    public UserConfigurationName(String name, String folderId) {
        this.name = name;
        this.folderId = folderId;
    }

    public String getName() {
        return name;
    }

    public String getFolderId() {
        return folderId;
    }

}
