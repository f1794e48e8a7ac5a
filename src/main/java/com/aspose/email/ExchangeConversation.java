/*
 * Holds one conversation with each value kept twice: once for the folder, and once in the
 * Global-prefixed field for the whole mailbox. Scalar values have setters. List values have only
 * getters, which return the list created with the object, so callers fill it in place. Counts and
 * size are boxed Integer and stay null until set. Flag status, importance and the attachment flags
 * start at 0 or false.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.DateTime;

/**
 * A conversation of an Exchange mailbox (EWS FindConversation) with the values over the folder and over the mailbox (Global).
 */
public class ExchangeConversation {
    private String conversationId;
    private String conversationTopic;
    /**
     * Each list starts empty and no shown code replaces it, so its getter never returns null and
     * additions made through the getter are kept.
     */
    private List<String> uniqueRecipients = new List<String>();
    private List<String> globalUniqueRecipients = new List<String>();
    private List<String> uniqueUnreadSenders = new List<String>();
    private List<String> globalUniqueUnreadSenders = new List<String>();
    private List<String> uniqueSenders = new List<String>();
    private List<String> globalUniqueSenders = new List<String>();
    /**
     * Delivery times are null until their setter is called.
     */
    private DateTime lastDeliveryTime;
    private DateTime globalLastDeliveryTime;
    private List<String> categories = new List<String>();
    private List<String> globalCategories = new List<String>();
    /**
     * Flag status and importance are int codes stored as given; an unset value reads as 0, the
     * same as an explicit 0.
     */
    private int flagStatus;
    private int globalFlagStatus;
    private boolean hasAttachments;
    private boolean globalHasAttachments;
    /**
     * Boxed so that an unset count reads as null rather than 0. Unboxing a null into an int, as in
     * int n = getMessageCount(), throws NullPointerException.
     */
    private Integer messageCount;
    private Integer globalMessageCount;
    private Integer unreadCount;
    private Integer globalUnreadCount;
    private Integer size;
    private Integer globalSize;
    private List<String> itemClasses = new List<String>();
    private List<String> globalItemClasses = new List<String>();
    private int importance;
    private int globalImportance;
    private List<String> itemIds = new List<String>();
    private List<String> globalItemIds = new List<String>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String value) {
        this.conversationId = value;
    }

    public String getConversationTopic() {
        return conversationTopic;
    }

    public void setConversationTopic(String value) {
        this.conversationTopic = value;
    }

    /**
     * Returns the list itself, not a copy, so adding to or removing from it changes this
     * conversation.
     */
    public List<String> getUniqueRecipients() {
        return uniqueRecipients;
    }

    public List<String> getGlobalUniqueRecipients() {
        return globalUniqueRecipients;
    }

    public List<String> getUniqueUnreadSenders() {
        return uniqueUnreadSenders;
    }

    /**
     * This returns the mailbox-wide list, which is separate from the folder list, so filling one
     * leaves the other unchanged.
     */
    public List<String> getGlobalUniqueUnreadSenders() {
        return globalUniqueUnreadSenders;
    }

    public List<String> getUniqueSenders() {
        return uniqueSenders;
    }

    public List<String> getGlobalUniqueSenders() {
        return globalUniqueSenders;
    }

    public DateTime getLastDeliveryTime() {
        return lastDeliveryTime;
    }

    public void setLastDeliveryTime(DateTime value) {
        this.lastDeliveryTime = value;
    }

    public DateTime getGlobalLastDeliveryTime() {
        return globalLastDeliveryTime;
    }

    public void setGlobalLastDeliveryTime(DateTime value) {
        this.globalLastDeliveryTime = value;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getGlobalCategories() {
        return globalCategories;
    }

    /**
     * The default is 0 until setFlagStatus is called; the value is not checked against any range.
     */
    public int getFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(int value) {
        this.flagStatus = value;
    }

    public int getGlobalFlagStatus() {
        return globalFlagStatus;
    }

    public void setGlobalFlagStatus(int value) {
        this.globalFlagStatus = value;
    }

    /**
     * The getter keeps its name isHasAttachments. It returns false until setHasAttachments(true)
     * is called.
     */
    public boolean isHasAttachments() {
        return hasAttachments;
    }

    public void setHasAttachments(boolean value) {
        this.hasAttachments = value;
    }

    public boolean isGlobalHasAttachments() {
        return globalHasAttachments;
    }

    public void setGlobalHasAttachments(boolean value) {
        this.globalHasAttachments = value;
    }

    /**
     * Can return null. Callers that need a number must test for null before unboxing.
     */
    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer value) {
        this.messageCount = value;
    }

    public Integer getGlobalMessageCount() {
        return globalMessageCount;
    }

    public void setGlobalMessageCount(Integer value) {
        this.globalMessageCount = value;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer value) {
        this.unreadCount = value;
    }

    public Integer getGlobalUnreadCount() {
        return globalUnreadCount;
    }

    public void setGlobalUnreadCount(Integer value) {
        this.globalUnreadCount = value;
    }

    /**
     * Returns whatever the setter stored. No unit is applied and the value is not checked here.
     */
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer value) {
        this.size = value;
    }

    public Integer getGlobalSize() {
        return globalSize;
    }

    public void setGlobalSize(Integer value) {
        this.globalSize = value;
    }

    /**
     * Returns the live folder list of item classes; the mailbox-wide classes are in
     * getGlobalItemClasses.
     */
    public List<String> getItemClasses() {
        return itemClasses;
    }

    public List<String> getGlobalItemClasses() {
        return globalItemClasses;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int value) {
        this.importance = value;
    }

    public int getGlobalImportance() {
        return globalImportance;
    }

    public void setGlobalImportance(int value) {
        this.globalImportance = value;
    }

    /**
     * Returns the live folder list of item ids; callers add ids to it directly because there is no
     * setter.
     */
    public List<String> getItemIds() {
        return itemIds;
    }

    /**
     * Uses the same live-list rule as getItemIds, but for ids from the whole mailbox.
     */
    public List<String> getGlobalItemIds() {
        return globalItemIds;
    }

}
