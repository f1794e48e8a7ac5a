package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient {

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, options, returnOptions, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="connection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        FolderFetchTask command = connection != null ? new FolderFetchTask(connection, null, parentFolder, loadFullInfo, options, returnOptions) : new FolderFetchTask(this, null, parentFolder, loadFullInfo, options, returnOptions);
        return command.begin(callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    public final IAsyncResult beginListFolders(IConnection iConnection) {
        return beginListFolders(iConnection, null, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, AsyncCallback callback) {
        return beginListFolders(iConnection, null, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, null, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, boolean loadFullInfo) {
        return beginListFolders(iConnection, null, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(iConnection, null, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, null, loadFullInfo, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder) {
        return beginListFolders(iConnection, parentFolder, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, AsyncCallback callback) {
        return beginListFolders(iConnection, parentFolder, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, parentFolder, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(iConnection, parentFolder, loadFullInfo, 0, 0, callback, state);
    }

    public final IAsyncResult beginListFolders() {
        return beginListFolders(null, null, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(AsyncCallback callback) {
        return beginListFolders(null, null, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(AsyncCallback callback, Object state) {
        return beginListFolders(null, null, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(boolean loadFullInfo) {
        return beginListFolders(null, null, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(null, null, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(null, null, loadFullInfo, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder) {
        return beginListFolders(null, parentFolder, false, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, false, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback, Object state) {
        return beginListFolders(null, parentFolder, false, 0, 0, callback, state);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0, callback, null /*state*/);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="callback">
    ///     The AsyncCallback delegate.
    /// </param>
    /// <param name="state">
    ///     The user defined object to qualify the operation.
    /// </param>
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, AsyncCallback callback, Object state) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0, callback, state);
    }

    /// 
    ///     Retrieves full/part of folder list from IMAP server depending on preceding asynchronous operation.
    /// 
    /// <param name="asyncResult">
    ///     Asynchronous call reference object.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection endListFolders(IAsyncResult asyncResult) {
        return (ImapFolderInfoCollection)endOperation(asyncResult);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection) {
        return listFolders(iConnection, null, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, String parentFolder) {
        return listFolders(iConnection, parentFolder, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, boolean loadFullInfo) {
        return listFolders(iConnection, null, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders() {
        return listFolders(null, null, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(String parentFolder) {
        return listFolders(null, parentFolder, false, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(boolean loadFullInfo) {
        return listFolders(null, null, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(String parentFolder, boolean loadFullInfo) {
        return listFolders(null, parentFolder, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo) {
        return listFolders(iConnection, parentFolder, loadFullInfo, 0, 0);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return listFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions);
    }

    /// 
    ///     Lists all or part of the folders (depending on the time of command execution).
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="parentFolder">
    ///     The pattern of folder names.
    /// </param>
    /// <param name="loadFullInfo">
    ///     The trigger whether you need a full information for each folder.
    /// </param>
    /// <param name="options">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ImapListOptions" />.
    /// </param>
    /// <param name="returnOptions">
    ///     The <see cref="T:Aspose.Email.Clients.Imap.ExtendedReturnOptions" />
    /// </param>
    /// <return>
    ///     A list of all folders.
    /// </return>
    public final ImapFolderInfoCollection listFolders(IConnection iConnection, String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return endListFolders(beginListFolders(iConnection, parentFolder, loadFullInfo, options, returnOptions, null /*callback*/, null /*state*/));
    }

    public final IAsyncResult beginListMessage(int sequenceNumber) {
        return beginListMessage((IConnection) null, sequenceNumber, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback) {
        return beginListMessage((IConnection) null, sequenceNumber, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, sequenceNumber, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber) {
        return beginListMessage(iConnection, sequenceNumber, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback) {
        return beginListMessage(iConnection, sequenceNumber, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback, Object state) {
        return beginListMessage(iConnection, sequenceNumber, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields) {
        return beginListMessage((IConnection) null, sequenceNumber, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage((IConnection) null, sequenceNumber, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, sequenceNumber, messageExtraFields, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, Iterable<String> messageExtraFields) {
        return beginListMessage(iConnection, sequenceNumber, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(iConnection, sequenceNumber, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, sequenceNumber, 0L, messageExtraFields) : new ImapSearchCommand(this, sequenceNumber, 0L, messageExtraFields);
        return command.begin(callback, state);
    }

    public final IAsyncResult beginListMessage(String uniqueId) {
        return beginListMessage((IConnection) null, uniqueId, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback) {
        return beginListMessage((IConnection) null, uniqueId, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, uniqueId, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId) {
        return beginListMessage(iConnection, uniqueId, (Iterable<String>) null, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, AsyncCallback callback) {
        return beginListMessage(iConnection, uniqueId, (Iterable<String>) null, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state) {
        return beginListMessage(iConnection, uniqueId, (Iterable<String>) null, callback, state);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields) {
        return beginListMessage((IConnection) null, uniqueId, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage((IConnection) null, uniqueId, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        return beginListMessage((IConnection) null, uniqueId, messageExtraFields, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, Iterable<String> messageExtraFields) {
        return beginListMessage(iConnection, uniqueId, messageExtraFields, (AsyncCallback) null, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection iConnection, String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(iConnection, uniqueId, messageExtraFields, callback, null /*state*/);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, uniqueId, 0L, messageExtraFields) : new ImapSearchCommand(this, uniqueId, 0L, messageExtraFields);
        return command.begin(callback, state);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number depending on preceding asynchronous operation.
    /// 
    /// <param name="asyncResult">
    ///     Asynchronous call reference object.
    /// </param>
    /// <return>
    ///     ImapMessageInfo
    /// </return>
    public final ImapMessageInfo endListMessage(IAsyncResult asyncResult) {
        ImapMessageInfoCollection listMessages = (ImapMessageInfoCollection)endOperation(asyncResult);
        return listMessages == null || listMessages.size() == 0 ? null : listMessages.get_Item(0);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="sequenceNumber">
    ///     The sequence number.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, int sequenceNumber, Iterable<String> messageExtraFields) {
        return endListMessage(beginListMessage(iConnection, sequenceNumber, messageExtraFields, (AsyncCallback) null, null /*state*/));
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="sequenceNumber">
    ///     The sequence number.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, int sequenceNumber) {
        return listMessage(iConnection, sequenceNumber, (Iterable<String>) null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="sequenceNumber">
    ///     Indentier of the message on server.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(int sequenceNumber, Iterable<String> messageExtraFields) {
        return listMessage(null, sequenceNumber, messageExtraFields);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by sequence number.
    /// 
    /// <param name="sequenceNumber">
    ///     Indentier of the message on server.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(int sequenceNumber) {
        return listMessage(null, sequenceNumber, null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, String uniqueId, Iterable<String> messageExtraFields) {
        return endListMessage(beginListMessage(iConnection, uniqueId, messageExtraFields, (AsyncCallback) null, null /*state*/));
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(IConnection iConnection, String uniqueId) {
        return listMessage(iConnection, uniqueId, (Iterable<String>) null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(String uniqueId) {
        return listMessage(null, uniqueId, null);
    }

    /// 
    ///     Retrieves full/part of message from IMAP server by unique ID.
    /// 
    /// <param name="uniqueId">
    ///     Unique ID of the message.
    /// </param>
    /// <param name="messageExtraFields">"Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command.
    ///     To obtain additional message properties with list command make sure to include "MailProperties" under the <see cref="P:Aspose.Email.MailObjectFields" /> to get additional message properties.
    ///     </param>
    /// <return>
    ///     ImapMessageInfo.
    /// </return>
    public final ImapMessageInfo listMessage(String uniqueId, Iterable<String> messageExtraFields) {
        return listMessage(null, uniqueId, messageExtraFields);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(long modificationSequence) {
        return beginListMessages((IConnection)null, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback) {
        return beginListMessages((IConnection)null, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection iConnection, long modificationSequence) {
        return beginListMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection iConnection, long modificationSequence, AsyncCallback callback) {
        return beginListMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection iConnection, long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    public final IAsyncResult beginListMessages() {
        return beginListMessages((IConnection)null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages((IConnection)null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName) {
        return beginListMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/, null /*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback) {
        return beginListMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(IConnection connection, String folderName, long modificationSequence, boolean retrieveRecursively, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, folderName, 1, -1, modificationSequence, retrieveRecursively, messageExtraFields) : new ImapSearchCommand(this, folderName, 1, -1, modificationSequence, retrieveRecursively, messageExtraFields);
        return command.begin(callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(folderName, query, 0, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        return beginListMessages((String)null/*folderName*/, query, maxNumberOfMessages, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages((String)null/*folderName*/, query, 0, callback, state);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages((String)null/*folderName*/, query, 0, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query) {
        return beginListMessages(folderName, query, 0, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages) {
        return beginListMessages((String)null/*folderName*/, query, maxNumberOfMessages, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages) {
        return beginListMessages(folderName, query, maxNumberOfMessages, null/*callback*/, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages, AsyncCallback callback) {
        return beginListMessages(folderName, query, maxNumberOfMessages, callback, null /*state*/);
    }

    /// 
    ///     Begins asynchronous retrieval of the message list from IMAP server by using MailQuery and folder name.
    /// 
    /// <return>
    ///     An IAsyncResult that references the asynchronous operation.
    /// </return>
    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        return beginListMessages((IConnection)null, folderName, query, maxNumberOfMessages, (Iterable<String>)null, callback, state);
    }

    public final IAsyncResult beginListMessages(IConnection connection, String folderName, MailQuery query, int maxNumberOfMessages, Iterable<String> messageExtraFields, AsyncCallback callback, Object state) {
        ImapSearchCommand command = connection != null ? new ImapSearchCommand(connection, folderName, query, maxNumberOfMessages, 0L, messageExtraFields) : new ImapSearchCommand(this, folderName, query, maxNumberOfMessages, 0L, messageExtraFields);
        return command.begin(callback, state);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server depending on preceding asynchronous operation.
    /// 
    /// <param name="asyncResult">
    ///     Asynchronous call reference object.
    /// </param>
    /// <return>
    ///     A list of all messages.
    /// </return>
    public final ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        return (ImapMessageInfoCollection)endOperation(asyncResult);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="folderName">
    ///     The name of folder.
    /// </param>
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <param name="messageExtraFields">
    ///     "Allows to fetch predefined set of additional message properties. Available values are "Size", "BodyStructure" or other properties listed in RFC-3501 that can be used in FETCH command".
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, String folderName, long modificationSequence, boolean retrieveRecursively, Iterable<String> messageExtraFields) {
        return endListMessages(beginListMessages(iConnection, folderName, modificationSequence, retrieveRecursively, messageExtraFields, (AsyncCallback)null/*callback*/, null /*state*/));
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection) {
        return listMessages(iConnection, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, String folderName) {
        return listMessages(iConnection, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, boolean retrieveRecursively) {
        return listMessages(iConnection, (String)null, 0L, retrieveRecursively, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="modificationSequence">
    ///     Indicates that only messages with a mod-sequence smaller than modificationSequence will be fetched.<br /> All messages having a modification sequence which value is superior than modificationSequence won't be fetched.<br />
    ///     </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, long modificationSequence) {
        return listMessages(iConnection, (String)null, modificationSequence, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="iConnection">
    ///     The <see cref="T:Aspose.Email.Clients.IConnection" />.
    /// </param>
    /// <param name="folderName">
    ///     The name of folder.
    /// </param>
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(IConnection iConnection, String folderName, boolean retrieveRecursively) {
        return listMessages(iConnection, folderName, 0L, retrieveRecursively, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages() {
        return listMessages(null, (String)null, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="messageExtraFields">
    ///     Additional message properties to fetch.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields) {
        return listMessages(null, (String)null, 0L, false, messageExtraFields);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="retrieveRecursively">
    ///     Whether messages of nested folders are retrieved as well.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
        return listMessages(null, (String)null, 0L, retrieveRecursively, (Iterable<String>)null/*messageExtraFields*/);
    }

    /// 
    ///     Retrieves full/part of message list from IMAP server.
    /// 
    /// <param name="folderName">
    ///     The name of folder.
    /// </param>
    /// <return>
    ///     A list of all messages, only the headers.
    /// </return>
    public final ImapMessageInfoCollection listMessages(String folderName) {
        return listMessages((IConnection)null, folderName, 0L, false, (Iterable<String>)null/*messageExtraFields*/);
    }
}
