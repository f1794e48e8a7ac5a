/*
 * Declares the operations an Exchange Web Services client offers: folders, inbox rules, mail tips,
 * user configurations, message tracking, conversations, streamed items, distribution lists, junk
 * marking, read state and people search. Folders, items and conversations are named by string ids
 * or URIs, while rules, configurations and lists travel as objects. Many operations come in
 * overload families that take ids either as varargs or as an Iterable, so a caller holding a
 * collection need not copy it into an array.
 */
package com.aspose.email;

/**
 * The operations of an Exchange Web Services client.
 */
public interface IEWSClient
{
    void emptyFolder(String folderUri, int emptyOptions);
    void deleteInboxRule(String ruleId, String ownerEmailAddress);
    InboxRule[] getInboxRules(String ownerEmailAddress);
    void createInboxRule(InboxRule rule, String mailboxUri);
    void updateInboxRule(InboxRule rule, String mailboxUri);
    MailTips[] getMailTips(GetMailTipsOptions options);
    void createUserConfiguration(UserConfiguration userConfiguration);
    void updateUserConfiguration(UserConfiguration userConfiguration);
    UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName);
    void deleteUserConfiguration(UserConfigurationName userConfigurationName);
    MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options);
    MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options);
    void setConversationReadState(String conversationId, String contextFolderId, boolean isRead);
    void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId);
    void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId);
    void deleteConversationItems(String conversationId, String contextFolderId);
    ExchangeConversation[] findConversations(String folderId);
    /**
     * createItems and updateItems turn an array of streamed items into an array of upload results,
     * and exportItems turns ids back into streamed items.
     */
    ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri);
    ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri);
    ExchangeStreamedItem[] exportItems(String... itemIds);
    void deleteDistributionList(ExchangeDistributionList dl, boolean forever);
    MailAddressCollection fetchDistributionList(ExchangeDistributionList dl);
    void addToDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses);
    void deleteFromDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses);
    MailAddressCollection expandDistributionList(MailAddress grouping);
    /**
     * The four returning overloads differ only in whether moveItem is passed and whether ids come
     * as varargs or as an Iterable.
     */
    String[] markAsJunk(boolean isJunk, String... messageUriEn);
    String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn);
    String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn);
    String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn);
    /**
     * This overload returns nothing, so moved ids, failed ids and error texts can reach the caller
     * only through the three String[][] arguments.
     */
    void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages);
    /**
     * Read state can be set with no folder ids, with varargs or with an Iterable, and markAllItems
     * takes read or unread as a flag and may also suppress read receipts.
     */
    void markAllItemsAsRead();
    void markAllItemsAsUnread();
    void markAllItemsAsRead(String... folderIds);
    void markAllItemsAsUnread(String... folderIds);
    void markAllItemsAsRead(Iterable<String> folderIds);
    void markAllItemsAsUnread(Iterable<String> folderIds);
    void markAllItems(boolean read, String... folderIds);
    void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds);
    void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds);
    Contact[] findPeople(String queryString, int maxNumberOfItems);
    /**
     * Unlike the plain text search above, this one names a folder by URI and filters with a
     * MailQuery.
     */
    Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems);
}
