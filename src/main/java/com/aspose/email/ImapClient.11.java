package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{

    /**
Retrieves list of messages from a folder <para>
@param folderName folder to retrieve messages from 
@param retrieveRecursively If true - retrieves messages from subfolders too.
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively)
    {
        return listMessages(null, folderName, 0, retrieveRecursively, null);
    }

    /**
Retrieves list of messages from a folder <para>
@param folderName folder to retrieve messages from 
@param retrieveRecursively If true - retrieves messages from subfolders too.
@param extraFields additional fields to be fetched with each message
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively, Iterable<String> extraFields)
    {
        return listMessages(null, folderName, 0, retrieveRecursively, extraFields);
    }

    /**
Retrieves list of messages using the given modification sequence <para>
@param mod_seq the modification sequence
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(long mod_seq)
    {
        return listMessages(null, (String)null, mod_seq, (boolean)false, null);
    }

    /**
Retrieves list of messages from a folder, that match query.<para>
@param connection the connection to work with
@param folderName folder from which to list messages
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery mailQuery, int maxNumberOfMessages)
    {
        return endListMessages(beginListMessages(connection, folderName, mailQuery, maxNumberOfMessages, null, null, null));
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param connection the connection to work with
@param mailQuery Query, that message should match
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery mailQuery)
    {
        return listMessages(connection, (String)null, mailQuery, 0);
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param connection the connection to work with
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery mailQuery, int maxNumberOfMessages)
    {
        return listMessages(connection, (String)null, mailQuery, maxNumberOfMessages);
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param mailQuery Query, that message should match
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(MailQuery mailQuery)
    {
        return listMessages(null, (String)null, mailQuery, 0);
    }

    /**
Retrieves list of messages from a folder, that match query.<para>
@param folderName folder from which to list messages
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(String folderName, MailQuery mailQuery, int maxNumberOfMessages)
    {
        return listMessages(null, folderName, mailQuery, maxNumberOfMessages);
    }

    /**
Retrieves list of messages from the current folder, that match query.<para>
@param mailQuery Query, that message should match
@param maxNumberOfMessages Maximum number of messages to retrieve
@return ImapMessageInfoCollection with messages, that match query.
    */
    public final ImapMessageInfoCollection listMessages(MailQuery mailQuery, int maxNumberOfMessages)
    {
        return listMessages(null, (String)null, mailQuery, maxNumberOfMessages);
    }

    /**
Retrieves list of messages from a folder <para>
@param connection the connection to work with
@param maxNumberOfMessages Maximum number of messages to retrieve 
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(IConnection connection, int maxNumberOfMessages)
    {
        ImapSearchCommand searchCommand = connection == null
            ? new ImapSearchCommand(this, maxNumberOfMessages)
            : new ImapSearchCommand(connection, maxNumberOfMessages);
        searchCommand.Execute();
        return (ImapMessageInfoCollection)searchCommand.getResult();
    }

    /**
Retrieves list of messages from a folder <para>
@param maxNumberOfMessages Maximum number of messages to retrieve 
@return ImapMessageInfoCollection
    */
    public final ImapMessageInfoCollection listMessages(int maxNumberOfMessages)
    {
        return listMessages((IConnection)null, maxNumberOfMessages);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo)
    {
        return beginListMessagesByPage((IConnection)null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, (int)0, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, pageOffset, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, pageOffset, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, itemsPerPage, pageOffset, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage)
    {
        return beginListMessagesByPage(connection, itemsPerPage, (int)0, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, itemsPerPage, (int)0, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, (Object)null);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param itemsPerPage number of messages on a page
    @param pageOffset page offset (page number) to retrieve
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback, Object state)
    {
        ListMessagesByPageTask task = connection == null 
            ? new ListMessagesByPageTask(this, null, itemsPerPage, pageOffset, 0L, null)
            : new ListMessagesByPageTask(connection, null, itemsPerPage, pageOffset, 0L, null) ;
        return task.beginInvoke(callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, pageInfo, null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, pageInfo, callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, pageInfo, callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage)
    {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, null, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, (Object)null);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.
    Begins asynchronous retrieve.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @param callback Object for callback routine.
    @param state State of operation.
    @return IAsyncResult object.
    */
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        ListMessagesByPageTask task = connection == null
            ? new ListMessagesByPageTask(this, folderName, query, pageInfo, 0L, null)
            : new ListMessagesByPageTask(connection, folderName, query, pageInfo, 0L, null);
        return task.beginInvoke(callback, state);
    }

    /**
    Ends an asynchronous retrieval of a page of messages.
    @param asyncResult Object, linked to asynchronous operation.
    @return ImapPageInfo object.
    */
    public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult)
    {
        return (ImapPageInfo)endOperation(asyncResult);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param itemsPerPage - number of messages on page.
    @param pageOffset - page offset(page number) for retrieve.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset)
    {
        return listMessagesByPage((IConnection)null, itemsPerPage, pageOffset);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param connection the connection to work with
    @param itemsPerPage - number of messages on page.
    @param pageOffset - page offset(page number) for retrieve.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
    {
        return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageOffset));
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param connection the connection to work with
    @param itemsPerPage - number of messages on page.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage)
    {
        return listMessagesByPage(connection, itemsPerPage, (int)0);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param itemsPerPage - number of messages on page.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage)
    {
        return listMessagesByPage((IConnection)null, itemsPerPage, (int)0);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(PageInfo pageInfo)
    {
        return listMessagesByPage((IConnection)null, pageInfo);
    }

    /**
    Retrieves list of messages according to paging schema.
    <para>Use this method to make paging by lists of messages in mailbox.</para>
    @param connection the connection to work with
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo pageInfo)
    {
        return listMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset());
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering messages
    @param itemsPerPage number of messages on a page
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage)
    {
        return listMessagesByPage((IConnection)null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo)
    {
        return listMessagesByPage((IConnection)null, folderName, query, pageInfo);
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param itemsPerPage number of messages on a page
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage)
    {
        return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema. Allows to specify a search query.
    <para>Use this method to make paging by search results.</para>
    @param connection the connection to work with
    @param folderName The name of the folder to retrieve messages from.
    @param query List of rules for filtering emails
    @param pageInfo - provide sorting rules and settings for paging.
    @return ImapPageInfo object.
    */
    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo)
    {
        return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
    }

    /**
    Retrieves list of messages according to paging schema and settings.
    <para>Use this method to make paging by list of messages in the mailbox.
    Begins asynchronous retrieve.</para>
    @param itemsPerPage Number of objects on a page.
    @param pageOffset Offset (number of a page to retrieve).
    @param settings Asynchronous page settings.
    @return IAsyncResult object.
    */
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, PageSettingsAsync settings)
    {
        ListMessagesByPageTask task = settings.getConnection() == null
            ? new ListMessagesByPageTask(this, settings.getFolderName(), itemsPerPage, pageOffset, 0L, null)
            : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), itemsPerPage, pageOffset, 0L, null);
        task.setIgnoreExceptions(settings.getIgnoreExceptions());
        return task.beginInvoke(settings.getCallback(), settings.getState());
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema and settings. 
Allows to specify a search query.
<para>Use this method to make paging by search results.
Begins asynchronous retrieve.</para>
    @param query List of rules for filtering messages
    @param pageInfo The page of messages.
    @param settings Settings of asynchronous operation execution.
    @return IAsyncResult object.
    */
    public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettingsAsync settings)
    {
        return settings.getConnection() == null
            ? new ListMessagesByPageTask(this, settings.getFolderName(), query, pageInfo, 0L, null) .beginInvoke(settings.getCallback(), settings.getState())
            : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), query, pageInfo, 0L, null) .beginInvoke(settings.getCallback(), settings.getState());
    }

    /**
    Retrieves list of messages according to paging schema and settings.
    <para>Use this method to make paging by list of messages in the mailbox.
    Begins synchronous retrieve.</para>
    @param itemsPerPage Number of objects on a page.
    @param pageOffset Offset (number of a page to retrieve).
    @param settings Page settings.
    @return ImapPageInfo object.
    */
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset, PageSettings settings)
    {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, pageOffset, new PageSettingsAsync(settings)));
    }

    /**
    Retrieves list of messages from specified mail folder according to paging schema and settings. 
Allows to specify a search query.
<para>Use this method to make paging by search results.
Begins synchronous retrieve.</para>
    @param query List of rules for filtering messages
    @param pageInfo The page of messages.
    @param settings Page settings.
    @return ImapPageInfo object.
    */
    public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettings settings)
    {
        return endListMessagesByPage(beginListMessagesByPage(query, pageInfo, new PageSettingsAsync(settings)));
    }

    /**
Terminates an asynchronous operation of folder movement.
@param asyncResult Object, linked to asynchronous operation.*/
    public final void endMoveFolder(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
Moves specified folder to a new place on the server.
@param newParentFolder String, path of the new parent folder.
@param folderName String, path of the folder to move.*/
    public final void moveFolder(String newParentFolder, String folderName)
    {
        moveFolder((IConnection)null, newParentFolder, folderName);
    }

    /**
Moves specified folder to a new place on the server.
@param connection Connection to ImapClient server.
@param newParentFolder String, path of the new parent folder.
@param folderName String, path of the folder to move.*/
    public final void moveFolder(IConnection connection, String newParentFolder, String folderName)
    {
        FolderSyncCommand cmd = connection == null
            ? new FolderSyncCommand(this, newParentFolder, folderName)
            : new FolderSyncCommand(connection, newParentFolder, folderName);
        cmd.Execute();
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, false, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, false, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, false, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage(connection, uniqueId, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
    Begins an asynchronous operation of moving a message to another folder.
    @param connection Connection to ImapClient server.
    @param uniqueId UniqueId of a message to move to another folder.
    @param newFolderName Destination folder for a message.
    @param expungeMessages Allows to delete messages, marked for deletion.
    @param callback Object for callback routine.
    @param state State of operation.
    @return object of type IAsyncResult.    */
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(uniqueId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(newFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageQueryTask task = connection == null
            ? new MessageQueryTask(this, newFolderName, uniqueId, expungeMessages)
            : new MessageQueryTask(connection, newFolderName, uniqueId, expungeMessages);
        return task.beginInvoke(callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage(connection, sequenceNumber, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
    Begins an asynchronous operation of moving a message to another folder.
    @param connection Connection to ImapClient server.
    @param sequenceNumber Sequence number of a message to move to another folder.
    @param newFolderName Destination folder for a message.
    @param expungeMessages Allows to delete messages, marked for deletion.
    @param callback Object for callback routine.
    @param state State of operation.
    @return object of type IAsyncResult.    */
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(newFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MessageQueryTask task = connection == null
            ? new MessageQueryTask(this, newFolderName, sequenceNumber, expungeMessages)
            : new MessageQueryTask(connection, newFolderName, sequenceNumber, expungeMessages);
        return task.beginInvoke(callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param uniqueId UniqueId of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(String uniqueId, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, uniqueId, newFolderName, expungeMessages, callback, state);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, boolean expungeMessages)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, expungeMessages, callback, (Object)null);
    }

    /**
Begins an asynchronous operation of moving a message to another folder.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@param callback Object for callback routine.
@param state State of operation.
@return object of type IAsyncResult.*/
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String newFolderName, boolean expungeMessages, AsyncCallback callback, Object state)
    {
        return beginMoveMessage((IConnection)null, sequenceNumber, newFolderName, expungeMessages, callback, state);
    }

    /**
Terminates an asynchronous operation of moving a message to another folder.
@param asyncResult Object, linked to asynchronous operation.
@return UniqueId of a moved message.*/
    public final String endMoveMessage(IAsyncResult asyncResult)
    {
        return (String)endOperation(asyncResult);
    }

    /**
Moves a message to another folder.
@param connection Connection to ImapClient server.
@param sequenceNumber Sequence number of a message to move to another folder.
@param newFolderName Destination folder for a message.
@param expungeMessages Allows to delete messages, marked for deletion.
@return UniqueId of a moved message.*/
    public final String moveMessage(IConnection connection, int sequenceNumber, String newFolderName, boolean expungeMessages)
    {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null));
    }

    /**
    Moves a message to another folder.
    @param connection Connection to ImapClient server.
    @param uniqueId UniqueId of a message to move to another folder.
    @param newFolderName Destination folder for a message.
    @param expungeMessages Allows to delete messages, marked for deletion.
    @return UniqueId of a moved message.    */
    public final String moveMessage(IConnection connection, String uniqueId, String newFolderName, boolean expungeMessages)
    {
        return endMoveMessage(beginMoveMessage(connection, uniqueId, newFolderName, expungeMessages, (AsyncCallback)null, (Object)null));
    }
}
