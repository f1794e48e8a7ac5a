/*
 * Holds four user names of a task as plain strings and moves them between a MapiMessage and this
 * object. The package constructor reads each name from a named property in the task set. writeTo
 * stores them back as Unicode string properties, and the getters and setters only hold values in
 * between.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;

import java.nio.charset.StandardCharsets;

/**
 * The people linked to an assigned task: owner, assigner, last user and last delegate.
 */
public final class MapiTaskUsers {
    // named property ids in the task property set
    private static final int OWNER = 0x811F;
    private static final int ASSIGNER = 0x8121;
    private static final int LAST_USER = 0x8122;
    private static final int LAST_DELEGATE = 0x8125;

    private String owner;
    private String assigner;
    private String lastUser;
    private String lastDelegate;

    public MapiTaskUsers() {
    }

    /**
     * Each field gets whatever tryGetPropertyString returns for the tag that getNamedPropertyTag
     * maps its numeric id to.
     */
    MapiTaskUsers(MapiMessage msg) {
        owner = msg.tryGetPropertyString(msg.getNamedPropertyTag(OWNER));
        assigner = msg.tryGetPropertyString(msg.getNamedPropertyTag(ASSIGNER));
        lastUser = msg.tryGetPropertyString(msg.getNamedPropertyTag(LAST_USER));
        lastDelegate = msg.tryGetPropertyString(msg.getNamedPropertyTag(LAST_DELEGATE));
    }

    /**
     * A null field is skipped, so writeTo never clears a property that the message already has.
     */
    void writeTo(MapiMessage msg) {
        write(msg, owner, OWNER);
        write(msg, assigner, ASSIGNER);
        write(msg, lastUser, LAST_USER);
        write(msg, lastDelegate, LAST_DELEGATE);
    }

    private static void write(MapiMessage msg, String value, int id) {
        if (value != null) {
            // The type 0x001F is the MAPI Unicode string type, so the value is encoded as UTF-16LE
            // with no terminating zero and stored under its numeric id in the task property set.
            msg.setNamedPropertyData(0x001F, value.getBytes(StandardCharsets.UTF_16LE), id,
                    PropertyGuid.toUUID(KnownPropertySets.TASK.getGuid()));
        }
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String value) {
        owner = value;
    }

    public String getAssigner() {
        return assigner;
    }

    public void setAssigner(String value) {
        assigner = value;
    }

    public String getLastUser() {
        return lastUser;
    }

    public void setLastUser(String value) {
        lastUser = value;
    }

    public String getLastDelegate() {
        return lastDelegate;
    }

    public void setLastDelegate(String value) {
        lastDelegate = value;
    }
}
