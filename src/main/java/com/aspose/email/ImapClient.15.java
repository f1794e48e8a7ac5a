package com.aspose.email;

import com.aspose.email.internal.actions.ActionRunner;
import com.aspose.email.internal.actions.StreamAction;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient {
	
	
	
	// *** Async methods ***
    

    
    /**
     * Begins an asynchronous operation to restore the content of a stream into a mailbox on the mail server using the given credentials.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param strm The stream which contains the message data
     * @param folders Destination folders.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, InputStream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback)
    {
    	return this.startRestoreFromStream(iConnection, Stream.fromJava(strm), folders, options, callback);
    }
    
    /**
     * Restore a stream which contains a PST file.
     * @param strm The stream which contains messages data
     * @param options Restore options. 
     * @param callback asynchronous callback 
     * @return asynchronous result
     */
    @Deprecated
    IAsyncResult startRestoreFromStream(IConnection iConnection, Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback)
    {
    	return this.startRestoreFromStream(iConnection, strm, folders, options, callback, null);
    }

    /**
     * Restore a stream which contains a PST file with specified state object and callback delegate. 
     * @param strm The stream which contains messages data
     * @param options Restore options. 
     * @param callback asynchronous callback 
     * @param state User state
     * @return asynchronous result
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, InputStream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state)
    {
    	return this.startRestoreFromStream(iConnection, Stream.fromJava(strm), folders, options, callback, state);
    }
    
    /**
     * Restore a stream which contains a PST file with specified state object and callback delegate. 
     * @param strm The stream which contains messages data
     * @param options Restore options. 
     * @param callback asynchronous callback 
     * @param state User state
     * @return asynchronous result
     */
    @Deprecated
    IAsyncResult startRestoreFromStream(IConnection iConnection, Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state)
    {
        if (strm == null)
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));
        else if (!strm.canRead())
            throw new NotSupportedException(beh.a(new byte[]{}));

        PersonalStorage pst = PersonalStorage.createFromStream(strm, false);
        ImapRestoreTask itask = iConnection == null ? new ImapRestoreTask(this, folders, pst, true, ImapRestoreSettings.to_RestoreSettings(options)) : new ImapRestoreTask(iConnection, folders, pst, true, ImapRestoreSettings.to_RestoreSettings(options));
        return itask.start(callback, state);
    }


    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst The personal storage object.
     * @param options The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders,
            int options) {
        return this.beginRestore(iConnection, pst, folders, options, null, null);
    }
    
    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst The personal storage object.
     * @param options The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders, 
            int options, AsyncCallback callback) {
        return this.beginRestore(iConnection, pst, folders, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst The personal storage object.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders, 
            int options, AsyncCallback callback, Object state)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));
        else if (folders == null)
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));

        ImapRestoreTask itask = iConnection == null ? new ImapRestoreTask(this, folders, pst, false, ImapRestoreSettings.to_RestoreSettings(options)) : new ImapRestoreTask(iConnection, folders, pst, false, ImapRestoreSettings.to_RestoreSettings(options));
        return itask.start(callback, state);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param destinationFile The PST file.
     * @param options The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(String destinationFile, int options) {
        return this.beginRestore(null, destinationFile, null, options, null, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param destinationFile The PST file.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore(String destinationFile, int options, AsyncCallback callback) {
        return this.beginRestore(null, destinationFile, null, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox.
     * 
     * @param destinationFile The PST file.
     * @param options The restore options.
     * @param callback AsyncCallback delegate. 
     */
    @Deprecated
    public final IAsyncResult beginRestore (String destinationFile, int options, 
            AsyncCallback callback, Object state) {
        return this.beginRestore(null, destinationFile, null, options, callback, state);
    }
    

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, int options) {
        return this.startRestoreStream(Stream.fromJava(strm), options);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStream(Stream strm, int options) {
        return this.startRestoreFromStream(null, strm, null, options, null, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, int options, AsyncCallback callback) {
        return this.startRestoreStreamWithCallback(Stream.fromJava(strm), options, callback);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamWithCallback(Stream strm, int options, AsyncCallback callback) {
        return this.startRestoreFromStream(null, strm, null, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreStreamWithState(Stream.fromJava(strm), options, callback, stateObject);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamWithState(Stream strm, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreFromStream(null, strm, null, options, callback, stateObject);
    }
    
    /**
     * @param options  The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int options) {
        return this.beginRestore(null, pst, null, options, null, null);
    }
 
    
    /**
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int options, AsyncCallback callback) {
        return this.beginRestore(null, pst, null, options, callback, null);
    }
    
    /**
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int options, AsyncCallback callback, Object state) {
        return this.beginRestore(null, pst, null, options, callback, state);
    }

    
    
    /**
     * Restore a PST file into a hosted folder and provide the destination folder collection
     * @param filename The PST file.
     * @param folders the folder collection which will be populated with information for destination folder
     * @param options  The restore options.
     */    
    @Deprecated
    public final IAsyncResult beginRestore(String filename, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(null, filename, folders, options, null, null);
    }
    
 
    /**
     * Restore a PST file into a hosted folder and provide the destination folder collection
     * @param filename The PST file.
     * @param folders the folder collection which will be populated with information for destination folder
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(String filename, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.beginRestore(null, filename, folders, options, callback, null);
    }
    
    /**
     * Restore a PST file into a hosted folder and provide the destination folder collection
     * @param filename The PST file.
     * @param folders the folder collection which will be populated with information for destination folder
     * @param options  The restore options.
     * @param callback AsyncCallback delegate.
     * @param stateObject asynchronously user state
     */
    @Deprecated
    public final IAsyncResult beginRestore(String filename, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object stateObject){
        return this.beginRestore((IConnection) null,filename, folders, options, callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, ImapFolderInfoCollection folders, int options) {
        return this.startRestoreStreamInFolders(Stream.fromJava(strm), folders, options);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamInFolders(Stream strm, ImapFolderInfoCollection folders, int options) {
        return this.startRestoreFromStream(null, strm, folders, options, null, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm,ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.startRestoreStreamInFoldersWithCallback(Stream.fromJava(strm), folders, options, callback);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamInFoldersWithCallback(Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.startRestoreFromStream(null, strm, folders, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    public final IAsyncResult beginRestore(InputStream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreStreamInFoldersWithState(Stream.fromJava(strm), folders, options, callback, stateObject);
    }

    /**
     * Begins an asynchronous operation to restore into a hosted folder
     */
    @Deprecated
    IAsyncResult startRestoreStreamInFoldersWithState(Stream strm, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object stateObject) {
        return this.startRestoreFromStream(null, strm, folders, options, callback, stateObject);
    }
    

    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox. 
     * @param pst The personal storage object.
     * @param options The restore options.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(null, pst, folders, options, null, null);
    }
    
    
    /**
     * Begins an asynchronous operation to restore the content of a mailbox. 
     * @param pst The personal storage object.
     * @param folders The folder info collection , whith which the appropriate folders form the mailbox tree are synchronized,
     *                after the operation is ended.
     * @param options The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.beginRestore(null, pst, folders, options, callback, null);
    }

    /**
     * Begins an asynchronous operation to restore the content of a mailbox. 
     * @param pst The personal storage object.
     * @param folders The folder info collection , whith which the appropriate folders form the mailbox tree are synchronized,
     *                after the operation is ended.
     * @param options The restore options.
     * @param callback AsyncCallback delegate.
     */
    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state) {
        return this.beginRestore((IConnection) null, pst, folders, options, callback,state);
    }


    
    /**
     * Ends asynchronous restore operation.
     * 
     * @param asyncResult The result of an asynchronous operation.
     */
    public final void endRestore(IAsyncResult asyncResult) {
        this.awaitRestore(asyncResult);
    }
    

    /**
     * Restores the content of a pst.
     * 
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pstFile The PST file contatins the data for restore.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, String pstFile, int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pstFile, null, methodOptions));
    }
    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param stream      The stream which contains data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, InputStream stream, int methodOptions) {
        this.restoreFromStreamSync(iConnection, Stream.fromJava(stream), methodOptions);
    }
    
    @Deprecated
    void restoreFromStreamSync(IConnection iConnection, Stream stream, int methodOptions) {
        this.endRestore(startRestoreFromStream(iConnection,stream, null, methodOptions));
    }

    
  
    
    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst         The PST object, which containc data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, PersonalStorage pst, int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pst, null,methodOptions));   
    }


    /**
     * Restores the content of a pst.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pstFile The PST file contatins the data for restore.
     * @param folders The collection of folders, which got synchronized, so they can be used later if needed.
     *                It can be null.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, String pstFile, ImapFolderInfoCollection folders ,int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pstFile,folders,methodOptions));
    }    
    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param stream      The stream which contains data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, InputStream stream, ImapFolderInfoCollection folders, int methodOptions) {
        this.restoreFromStreamInFoldersSync(iConnection, Stream.fromJava(stream), folders, methodOptions);
    } 
    
    @Deprecated
    void restoreFromStreamInFoldersSync(IConnection iConnection, Stream stream, ImapFolderInfoCollection folders, int methodOptions) {
        this.endRestore(startRestoreFromStream(iConnection, stream, folders, methodOptions));
    }  
    
    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param iConnection ImapConnection object which represents already opened connection.
     * @param pst         The PST object, which containc data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(IConnection iConnection, PersonalStorage pst, ImapFolderInfoCollection folders, int methodOptions) {
        this.endRestore(this.beginRestore(iConnection, pst, folders , methodOptions));
    }
    
    /**
     * Restores the content of a pst.
     * @param pstFile The PST file contatins the data for restore.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(String pstFile, int methodOptions) {
        this.endRestore(this.beginRestore(null, pstFile, null, methodOptions));
    }

    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param stream      The stream which contains data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(InputStream stream, int methodOptions) {
        this.restoreStreamSync(Stream.fromJava(stream), methodOptions);
    }
    @Deprecated
    void restoreStreamSync(Stream stream, int methodOptions)
    {
        this.endRestore(this.startRestoreFromStream(null, stream, null, methodOptions));
    }

    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param pst         The PST object, which containc data for restore.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore (PersonalStorage pst, int methodOptions){
        this.endRestore(this.beginRestore(null, pst, null, methodOptions));
    }
    
    /**
     * Restores the content of a pst.
     * @param pstFile The PST file contatins the data for restore.
     * @param folders The collection of folders, which got synchronized, so they can be used later if needed.
     *                It can be null.
     * @param methodOptions The restore options.
     */
    @Deprecated
    public final void restore(String pstFile, ImapFolderInfoCollection folders,int methodOptions) {
        this.endRestore(this.beginRestore(null, pstFile, folders, methodOptions));
    }
    
    
    /**
     * Restore the data into a mailbox, which is taken from a stream containing a PST.
     * @param stream      The stream which contains data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore(InputStream stream,ImapFolderInfoCollection folders, int methodOptions) {
            this.restoreStreamInFoldersSync(Stream.fromJava(stream),folders, methodOptions);
    }

    @Deprecated
    void restoreStreamInFoldersSync(Stream stream, ImapFolderInfoCollection folders, int methodOptions)
    {
        this.endRestore(this.startRestoreFromStream(null, stream, folders, methodOptions));
    }
    
    
    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * @param pst         The PST object, which containc data for restore.
     * @param folders     The collection of folders, which got synchronized, so they can be used later if needed.
     * @param methodOptions Restore options.
     */
    @Deprecated
    public final void restore (PersonalStorage pst, ImapFolderInfoCollection folders,int methodOptions){
        this.endRestore(this.beginRestore(null, pst, folders, methodOptions));
    }
    
    /**
     * Begins an asynchronous operation to restore mailbox's content.
     * 
     * @param pst the pst storage to be restored.
     * @param settings the restore settings used
     */
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapRestoreSettingsAsync settings)
    {
        if (pst == null)
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));

        ImapRestoreSettingsAsync setting = settings;
        if (setting == null)
        {
            setting = new ImapRestoreSettingsAsync();
        }

        settings = setting;
        ImapRestoreTask itask = new ImapRestoreTask(this, settings.getFolders(), pst,
                false, ImapRestoreSettings.to_RestoreSettings(settings.getOptions()), settings.getBeforeItemCallback());
        return itask.start(settings.getCallback(), settings.getState());
    }


    /**
     * Restore the data into a mailbox, which is taken from a pst object.
     * 
     * @param pst the pst storage to be restored.
     * @param settings the restore settings used
     */
    public final void restore (PersonalStorage pst, ImapRestoreSettings settings){
        this.endRestore(this.beginRestore(pst, new ImapRestoreSettingsAsync(settings)));
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final String uidOfMessage, OutputStream resultStream) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueId(iConnection, uidOfMessage, stream);
			}
        });
    	return results[0];
    }
    
    /**
     * Start async save message by uniqueId
     */
    IAsyncResult startSaveMessageByUniqueId(IConnection iConnection, final String uidOfMessage, Stream resultStream) {
    	return startSaveMessageByUniqueIdWithState(iConnection, uidOfMessage, resultStream, null, null);
    }

    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final String uidOfMessage, OutputStream resultStream,
            final AsyncCallback callback){
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdWithCallback(iConnection, uidOfMessage, stream, callback);
			}
        });
        return results[0];
    }
    
    /**
     * Async start save message by uniqueId with callback
     */
    IAsyncResult startSaveMessageByUniqueIdWithCallback(IConnection iConnection, final String uidOfMessage, Stream resultStream, final AsyncCallback callback) {
    	return startSaveMessageByUniqueIdWithState(iConnection, uidOfMessage, resultStream, callback, null);
    }

    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final String uidOfMessage, OutputStream resultStream,
            final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdWithState(iConnection, uidOfMessage, stream, callback, stateObject);
			}
        });
        return results[0];
    }
    
    IAsyncResult startSaveMessageByUniqueIdWithState(IConnection iConnection, final String uidOfMessage, Stream resultStream, final AsyncCallback callback, final Object stateObject) {
    	if (resultStream == null) {
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(uidOfMessage)) {
            throw new AsposeArgumentException(beh.a(new byte[]{}));
        }

        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, resultStream, false, uidOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, resultStream, false, uidOfMessage);

        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final int sequenceNumberOfMessage, OutputStream resultStream) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequence(iConnection, sequenceNumberOfMessage, stream);
			}
        });        
        return results[0];
    }
    
    /**
     * Start async save message by sequence number.
     */
    IAsyncResult startSaveMessageBySequence(IConnection iConnection, final int sequenceNumberOfMessage, Stream resultStream) {
    	return startSaveMessageBySequenceWithState(iConnection, sequenceNumberOfMessage, resultStream, null, null);
    }
    
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final int sequenceNumberOfMessage, OutputStream resultStream,
            final AsyncCallback callback) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceWithCallback(iConnection, sequenceNumberOfMessage, stream, callback);
			}
        });
    	return results[0];
    }
    
    /**
     * Async start save message by sequence number with callback
     */
    IAsyncResult startSaveMessageBySequenceWithCallback(IConnection iConnection, final int sequenceNumberOfMessage, Stream resultStream,
            final AsyncCallback callback){
    	return startSaveMessageBySequenceWithState(iConnection, sequenceNumberOfMessage, resultStream, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, final int sequenceNumberOfMessage, OutputStream resultStream,
            final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceWithState(iConnection, sequenceNumberOfMessage, stream, callback, stateObject);
			}
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageBySequenceWithState(IConnection iConnection, final int sequenceNumberOfMessage, Stream resultStream,
            final AsyncCallback callback, final Object stateObject) {
    	if (resultStream == null) {
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));
        } else if (sequenceNumberOfMessage < 0) {
            throw new ArgumentOutOfRangeException(beh.a(new byte[]{}));
        }

        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, resultStream, false, sequenceNumberOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, resultStream, false, sequenceNumberOfMessage);
        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param fileName The file to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, String uidOfMessage, String fileName) {
        return this.beginSaveMessage(iConnection, uidOfMessage, fileName, null, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, String uidOfMessage, String fileName, AsyncCallback callback) {
        return this.beginSaveMessage(iConnection, uidOfMessage, fileName, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, String uidOfMessage, String fileName, AsyncCallback callback, Object stateObject) {
    	if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(uidOfMessage)) {
            throw new AsposeArgumentException(beh.a(new byte[]{}));
        }

        FileStream stream = FileUtil.openFileStream(fileName);
        
        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, stream, true, uidOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, stream, true, uidOfMessage);

        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param fileName The file to store the message.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, int sequenceNumberOfMessage, String fileName) {
        return this.beginSaveMessage(iConnection, sequenceNumberOfMessage, fileName, null, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, int sequenceNumberOfMessage, String fileName, AsyncCallback callback) {
        return this.beginSaveMessage(iConnection, sequenceNumberOfMessage, fileName, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a file.
     * 
     * @param iConnection IConnection object which represents already opened connection.
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param fileName The file to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(IConnection iConnection, int sequenceNumberOfMessage, String fileName, AsyncCallback callback, Object stateObject) {
    	if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(beh.a(new byte[]{}));
        } else if (sequenceNumberOfMessage < 0) {
            throw new ArgumentOutOfRangeException(beh.a(new byte[]{}));
        }

        FileStream stream = FileUtil.openFileStream(fileName);

        ImapSaveMessageAsyncTask itask = (iConnection == null) ? new ImapSaveMessageAsyncTask(this, stream, true, sequenceNumberOfMessage)
                : new ImapSaveMessageAsyncTask(iConnection, stream, true, sequenceNumberOfMessage);

        return itask.start(callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(final String uidOfMessage, OutputStream resultStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdNoConnection(uidOfMessage, stream);	
			}
        });
        return results[0];
    }
    
    IAsyncResult startSaveMessageByUniqueIdNoConnection(final String uidOfMessage, Stream stream)
    {
    	return startSaveMessageByUniqueIdWithState((IConnection) null, uidOfMessage, stream, null, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(final String uidOfMessage, OutputStream resultStream, final AsyncCallback callback) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdNoConnectionWithCallback(uidOfMessage, stream, callback);		
			}			
        });
    	return results[0];
    }

    IAsyncResult startSaveMessageByUniqueIdNoConnectionWithCallback(final String uidOfMessage, Stream stream, final AsyncCallback callback)
    {
    	return startSaveMessageByUniqueIdWithState((IConnection) null, uidOfMessage, stream, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param uidOfMessage The IMAP UID of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(final String uidOfMessage, OutputStream resultStream, final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageByUniqueIdNoConnectionWithState(uidOfMessage, stream, callback, stateObject);				
			}			
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageByUniqueIdNoConnectionWithState(final String uidOfMessage, Stream stream, final AsyncCallback callback, final Object stateObject)
    {
    	return startSaveMessageByUniqueIdWithState((IConnection) null, uidOfMessage, stream, callback, stateObject);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     */
    public final IAsyncResult beginSaveMessage(final int sequenceNumberOfMessage, OutputStream resultStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceNoConnection(sequenceNumberOfMessage, stream);				
			}			
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageBySequenceNoConnection(final int sequenceNumberOfMessage, Stream stream)
    {
    	return startSaveMessageBySequenceWithState((IConnection) null, sequenceNumberOfMessage, stream, null, null);
    }
        
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     */
    public final IAsyncResult beginSaveMessage(final int sequenceNumberOfMessage, OutputStream resultStream, final AsyncCallback callback) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = startSaveMessageBySequenceNoConnectionWithCallback(sequenceNumberOfMessage, stream, callback);					
			}			
        });
    	return results[0];
    }
    
    IAsyncResult startSaveMessageBySequenceNoConnectionWithCallback(final int sequenceNumberOfMessage, Stream stream, final AsyncCallback callback)
    {
    	return startSaveMessageBySequenceWithState((IConnection) null, sequenceNumberOfMessage, stream, callback, null);
    }
    
    /**
     * Begins an asynchronous operation to retrieve the content of a message and store it into a stream.
     * 
     * @param sequenceNumberOfMessage Number of the message to save.
     * @param resultStream The stream to store the message.
     * @param callback AsyncCallback delegate.
     * @param stateObject The user state.
     */
    public final IAsyncResult beginSaveMessage(final int sequenceNumberOfMessage, OutputStream resultStream, final AsyncCallback callback, final Object stateObject) {
    	final IAsyncResult[] results = new IAsyncResult[1];
    	ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void invoke(Stream stream) {
				results[0] = beginSaveMessageBySequence(sequenceNumberOfMessage, stream, callback, stateObject);				
			}			
        });
    	return results[0];
    }
}
