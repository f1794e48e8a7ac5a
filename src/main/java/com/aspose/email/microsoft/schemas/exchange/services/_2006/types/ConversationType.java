/*
 * Holds a conversation summary for XML binding: id, topic, sender and recipient lists, categories,
 * flag, importance, attachment presence, counts, size, item classes and item ids. Most properties
 * come in pairs, a plain one and a Global one, each on its own element. JAXB binds the fields
 * directly. Optional values are nullable references, and the *Specified and hasAttachments helpers
 * test them for null. Array overloads of setters build a fresh container from a plain array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Because JAXB uses the fields, the overlapping accessors below, such as isHasAttachments,
 * hasAttachments and setAttachments, are conveniences that do not change the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationType")
public class ConversationType {
    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;

    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;

    @XmlElement(name = "UniqueRecipients")
    protected ArrayOfStringsType uniqueRecipients;

    @XmlElement(name = "GlobalUniqueRecipients")
    protected ArrayOfStringsType globalUniqueRecipients;

    @XmlElement(name = "UniqueUnreadSenders")
    protected ArrayOfStringsType uniqueUnreadSenders;

    @XmlElement(name = "GlobalUniqueUnreadSenders")
    protected ArrayOfStringsType globalUniqueUnreadSenders;

    @XmlElement(name = "UniqueSenders")
    protected ArrayOfStringsType uniqueSenders;

    @XmlElement(name = "GlobalUniqueSenders")
    protected ArrayOfStringsType globalUniqueSenders;

    @XmlElement(name = "LastDeliveryTime")
    protected XMLGregorianCalendar lastDeliveryTime;

    @XmlElement(name = "GlobalLastDeliveryTime")
    protected XMLGregorianCalendar globalLastDeliveryTime;

    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;

    @XmlElement(name = "GlobalCategories")
    protected ArrayOfStringsType globalCategories;

    @XmlElement(name = "FlagStatus")
    protected FlagStatusType flagStatus;

    @XmlElement(name = "GlobalFlagStatus")
    protected FlagStatusType globalFlagStatus;

    /**
     * Boxed so that null, meaning the element is absent, stays distinct from false; the three read
     * accessors below each treat that null differently.
     */
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;

    @XmlElement(name = "GlobalHasAttachments")
    protected Boolean globalHasAttachments;

    /**
     * An Integer rather than an int, so an absent count stays null instead of reading as 0.
     */
    @XmlElement(name = "MessageCount")
    protected Integer messageCount;

    @XmlElement(name = "GlobalMessageCount")
    protected Integer globalMessageCount;

    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;

    @XmlElement(name = "GlobalUnreadCount")
    protected Integer globalUnreadCount;

    /**
     * Integer caps the size at 2,147,483,647.
     */
    @XmlElement(name = "Size")
    protected Integer size;

    @XmlElement(name = "GlobalSize")
    protected Integer globalSize;

    @XmlElement(name = "ItemClasses")
    protected ArrayOfItemClassType itemClasses;

    @XmlElement(name = "GlobalItemClasses")
    protected ArrayOfItemClassType globalItemClasses;

    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;

    @XmlElement(name = "GlobalImportance")
    protected ImportanceChoicesType globalImportance;

    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    @XmlElement(name = "GlobalItemIds")
    protected NonEmptyArrayOfBaseItemIdsType globalItemIds;

    public ItemIdType getConversationId() {
        return conversationId;
    }

    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

    public String getConversationTopic() {
        return conversationTopic;
    }

    public void setConversationTopic(String value) {
        this.conversationTopic = value;
    }

    public ArrayOfStringsType getUniqueRecipients() {
        return uniqueRecipients;
    }

    public ArrayOfStringsType getGlobalUniqueRecipients() {
        return globalUniqueRecipients;
    }

    public ArrayOfStringsType getUniqueUnreadSenders() {
        return uniqueUnreadSenders;
    }

    public ArrayOfStringsType getGlobalUniqueUnreadSenders() {
        return globalUniqueUnreadSenders;
    }

    public ArrayOfStringsType getUniqueSenders() {
        return uniqueSenders;
    }

    public ArrayOfStringsType getGlobalUniqueSenders() {
        return globalUniqueSenders;
    }

    public XMLGregorianCalendar getLastDeliveryTime() {
        return lastDeliveryTime;
    }

    public void setLastDeliveryTime(XMLGregorianCalendar value) {
        this.lastDeliveryTime = value;
    }

    public XMLGregorianCalendar getGlobalLastDeliveryTime() {
        return globalLastDeliveryTime;
    }

    public void setGlobalLastDeliveryTime(XMLGregorianCalendar value) {
        this.globalLastDeliveryTime = value;
    }

    public ArrayOfStringsType getCategories() {
        return categories;
    }

    /**
     * Stores the caller's container by reference, so later edits to it appear in the output.
     */
    public void setCategories(ArrayOfStringsType value) {
        this.categories = value;
    }

    /**
     * Replaces rather than appends: each call builds a new container, so earlier categories are
     * dropped, and null clears the element.
     */
    public void setCategories(String[] value) {
        if (value == null) {
            this.categories = null;
            return;
        }
        this.categories = new ArrayOfStringsType();
        for (String v : value) {
            this.categories.add(v);
        }
    }

    public ArrayOfStringsType getGlobalCategories() {
        return globalCategories;
    }

    public FlagStatusType getFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(FlagStatusType value) {
        this.flagStatus = value;
    }

    public FlagStatusType getGlobalFlagStatus() {
        return globalFlagStatus;
    }

    public void setGlobalFlagStatus(FlagStatusType value) {
        this.globalFlagStatus = value;
    }

    // null when the response did not carry the element
    public Boolean isHasAttachments() {
        return hasAttachments;
    }

    /**
     * setHasAttachments and setAttachments store the same field; because they take a primitive,
     * neither can set it back to null.
     */
    public void setHasAttachments(boolean value) {
        this.hasAttachments = value;
    }

    /**
     * For example, with nothing set or read, hasAttachmentsSpecified() is false, hasAttachments()
     * is false and isHasAttachments() is null. After setAttachments(false), the first becomes true
     * and the other two give false.
     */
    public boolean hasAttachmentsSpecified() {
        return hasAttachments != null;
    }

    public boolean hasAttachments() {
        return hasAttachments != null && hasAttachments;
    }

    public void setAttachments(boolean value) {
        this.hasAttachments = value;
    }

    // null when the response did not carry the element
    public Boolean isGlobalHasAttachments() {
        return globalHasAttachments;
    }

    public void setGlobalHasAttachments(boolean value) {
        this.globalHasAttachments = value;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    /**
     * The primitive argument is autoboxed, so after any call the count is present in the output,
     * even when it is 0.
     */
    public void setMessageCount(int value) {
        this.messageCount = value;
    }

    public Integer getGlobalMessageCount() {
        return globalMessageCount;
    }

    public void setGlobalMessageCount(int value) {
        this.globalMessageCount = value;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int value) {
        this.unreadCount = value;
    }

    /**
     * True once unmarshalling or setUnreadCount stores any value, including 0; only a null field
     * gives false.
     */
    public boolean getUnreadCountSpecified() {
        return unreadCount != null;
    }

    public Integer getGlobalUnreadCount() {
        return globalUnreadCount;
    }

    public void setGlobalUnreadCount(int value) {
        this.globalUnreadCount = value;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    /**
     * Tests for null, so a stored size of 0 still counts as specified.
     */
    public boolean getSizeSpecified() {
        return size != null;
    }

    public Integer getGlobalSize() {
        return globalSize;
    }

    public void setGlobalSize(int value) {
        this.globalSize = value;
    }

    public ArrayOfItemClassType getItemClasses() {
        return itemClasses;
    }

    public void setItemClasses(ArrayOfItemClassType value) {
        this.itemClasses = value;
    }

    /**
     * Builds a new ArrayOfItemClassType and adds the strings in order; for example, {"x","y"}
     * gives two entries, and null removes the element.
     */
    public void setItemClasses(String[] value) {
        if (value == null) {
            this.itemClasses = null;
            return;
        }
        this.itemClasses = new ArrayOfItemClassType();
        for (String v : value) {
            this.itemClasses.add(v);
        }
    }

    public ArrayOfItemClassType getGlobalItemClasses() {
        return globalItemClasses;
    }

    public ImportanceChoicesType getImportance() {
        return importance;
    }

    public void setImportance(ImportanceChoicesType value) {
        this.importance = value;
    }

    /**
     * True for any stored constant and false only when importance is null.
     */
    public boolean getImportanceSpecified() {
        return importance != null;
    }

    public ImportanceChoicesType getGlobalImportance() {
        return globalImportance;
    }

    public void setGlobalImportance(ImportanceChoicesType value) {
        this.globalImportance = value;
    }

    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    /**
     * Fills a fresh NonEmptyArrayOfBaseItemIdsType in array order. Only null is tested, so an
     * empty array still creates and stores an empty container.
     */
    public void setItemIds(BaseItemIdType[] value) {
        if (value == null) {
            this.itemIds = null;
            return;
        }
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType v : value) {
            this.itemIds.add(v);
        }
    }

    public NonEmptyArrayOfBaseItemIdsType getGlobalItemIds() {
        return globalItemIds;
    }
}
