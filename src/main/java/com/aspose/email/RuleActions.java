/*
 * Holds the actions an inbox rule performs. The category list and the four recipient collections
 * are created with the object and have only getters, so callers fill them in place; the other
 * actions are plain fields with setters. Each boolean flag can be read under both an is- and a
 * get- name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The actions of an inbox rule. Importance is -1 when not set.
 */
public class RuleActions {
    /**
     * Never replaced after construction, so the list returned by the getter is the one the rule
     * keeps.
     */
    private List<String> assignCategories = new List<String>();
    private String copyToFolder;
    private String moveToFolder;
    private boolean delete;
    private boolean permanentDelete;
    /**
     * These collections start empty rather than null, so callers can add recipients without a null
     * check, and no setter can replace them.
     */
    private MailAddressCollection forwardAsAttachmentToRecipients = new MailAddressCollection();
    private MailAddressCollection forwardToRecipients = new MailAddressCollection();
    private MailAddressCollection redirectToRecipients = new MailAddressCollection();
    private MailAddressCollection sendSMSAlertToRecipients = new MailAddressCollection();
    private boolean markAsRead;
    /**
     * setMarkImportance stores any int without a range check; passing -1 puts the action back in
     * its unset state.
     */
    private int markImportance = -1;
    private String serverReplyWithMessage;
    private boolean stopProcessingRules;

    public List<String> getAssignCategories() {
        return assignCategories;
    }

    public String getCopyToFolder() {
        return copyToFolder;
    }

    public void setCopyToFolder(String value) {
        this.copyToFolder = value;
    }

    public String getMoveToFolder() {
        return moveToFolder;
    }

    public void setMoveToFolder(String value) {
        this.moveToFolder = value;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean value) {
        this.delete = value;
    }

    public boolean isPermanentDelete() {
        return permanentDelete;
    }

    public void setPermanentDelete(boolean value) {
        this.permanentDelete = value;
    }

    public MailAddressCollection getForwardAsAttachmentToRecipients() {
        return forwardAsAttachmentToRecipients;
    }

    public MailAddressCollection getForwardToRecipients() {
        return forwardToRecipients;
    }

    public MailAddressCollection getRedirectToRecipients() {
        return redirectToRecipients;
    }

    public MailAddressCollection getSendSMSAlertToRecipients() {
        return sendSMSAlertToRecipients;
    }

    public boolean isMarkAsRead() {
        return markAsRead;
    }

    public void setMarkAsRead(boolean value) {
        this.markAsRead = value;
    }

    public int getMarkImportance() {
        return markImportance;
    }

    public void setMarkImportance(int value) {
        this.markImportance = value;
    }

    public String getServerReplyWithMessage() {
        return serverReplyWithMessage;
    }

    public void setServerReplyWithMessage(String value) {
        this.serverReplyWithMessage = value;
    }

    public boolean isStopProcessingRules() {
        return stopProcessingRules;
    }

    public void setStopProcessingRules(boolean value) {
        this.stopProcessingRules = value;
    }

    // the flags under the getter names of the rule conversion
    public boolean getDelete() {
        // Each get- accessor from here on reads the same field as its is- counterpart, so the two
        // names always agree; the flags are still set only through the existing setters.
        return delete;
    }

    public boolean getPermanentDelete() {
        return permanentDelete;
    }

    public boolean getMarkAsRead() {
        return markAsRead;
    }

    public boolean getStopProcessingRules() {
        return stopProcessingRules;
    }

}
