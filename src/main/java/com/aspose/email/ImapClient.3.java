package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/// <content>This class provides methods for creating and using an IMAP client.</content>
public final class ImapClient extends CredentialsByHostClient {

    void backupToStream(IConnection connection, ImapFolderInfoCollection folders, Stream backupStream, BackupSettings options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (backupStream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (!backupStream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        ImapFolderBackupTask task = connection == null ? new ImapFolderBackupTask(this, folders, PersonalStorage.createStorage(backupStream, 0), true, options) : new ImapFolderBackupTask(connection, folders, PersonalStorage.createStorage(backupStream, 0), true, options);
        task.run();
    }

    /// <summary>Backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    public final void backup(final ImapFolderInfoCollection folders, String backupFileName, final BackupSettings options) {
        backup(null, folders, backupFileName, options);
    }

    /// <summary>Backups the given folders to a stream.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    public final void backup(final ImapFolderInfoCollection folders, OutputStream backupStream, final BackupSettings options) {
        ActionRunner.run(new StreamAction(backupStream) {
            @Override
            public void invoke(Stream stream) {
                backupToStream(folders, stream, options);
            }
        });
    }

    void backupToStream(ImapFolderInfoCollection folders, Stream backupStream, BackupSettings options) {
        backupToStream(null, folders, backupStream, options);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options) {
        return beginBackup(connection, folders, backupFileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback) {
        return beginBackup(connection, folders, backupFileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <param name="callback">An optional asynchronous callback, to be called when the result is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(backupFileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ImapFolderBackupTask task = connection == null ? new ImapFolderBackupTask(this, folders, PersonalStorage.create(backupFileName, 0), true, BackupSettings.to_BackupSettings(options)) : new ImapFolderBackupTask(connection, folders, PersonalStorage.create(backupFileName, 0), true, BackupSettings.to_BackupSettings(options));
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String backupFileName, int options) {
        return beginBackup(folders, backupFileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <param name="callback">An optional asynchronous callback, to be called when the result is complete.</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback) {
        return beginBackup(folders, backupFileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String backupFileName, int options, AsyncCallback callback, Object state) {
        return beginBackup(null, folders, backupFileName, BackupSettings.to_BackupSettings(options), callback, state);
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
        return result[0];
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return result[0];
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <param name="callback">An optional asynchronous callback, to be called when the result is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options), callback, state);
            }
        });
        return result[0];
    }

    /// <summary>Begins an asynchronous operation that backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
        return result[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(folders, stream, BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return result[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                result[0] = startBackup(folders, stream, BackupSettings.to_BackupSettings(options), callback, state);
            }
        });
        return result[0];
    }

    /// <summary>Backups the given folders to a storage.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, String backupFileName, int options) {
        if (StringHelper.isNullOrEmpty(backupFileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage storage = PersonalStorage.create(backupFileName, 0);
        ImapFolderBackupTask task = connection == null ? new ImapFolderBackupTask(this, folders, storage, true, BackupSettings.to_BackupSettings(options)) : new ImapFolderBackupTask(connection, folders, storage, true, BackupSettings.to_BackupSettings(options));
        task.run();
    }

    /// <summary>Backups the given folders to a stream.</summary>
    /// <param name="connection">The connection which will be used to perform backup operation.</param>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                backupToStream(connection, folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    /// <summary>Backups the given folders to a storage.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileName">Name of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(ImapFolderInfoCollection folders, String backupFileName, int options) {
        backup(null, folders, backupFileName, BackupSettings.to_BackupSettings(options));
    }

    /// <summary>Backups the given folders to a stream.</summary>
    /// <param name="folders">The folders to backup.</param>
    /// <param name="backupFileStream">Stream of the backup file.</param>
    /// <param name="options">Specifies configuration options for backup operation.</param>
    public final void backup(final ImapFolderInfoCollection folders, OutputStream backupFileStream, final int options) {
        ActionRunner.run(new StreamAction(backupFileStream) {
            @Override
            public void invoke(Stream stream) {
                backupToStream(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long modificationSequence) {
        return beginChangeMessageFlags(connection, messageInfoSet, messageFlags, modificationSequence, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, messageInfoSet, messageFlags, modificationSequence, callback, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="messageInfoSet">The set of messages.</param>
    /// <param name="messageFlags">The message flags to set.</param>
    /// <param name="modificationSequence">The modification sequence.</param>
    /// <param name="callback">The callback method.</param>
    /// <param name="state">Additional state to be passed to the callback.</param>
    /// 
    /// <returns><see cref="IAsyncResult" /></returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback, Object state) {
        List<String> uids = new List<String>();
        for (ImapMessageInfo msg : messageInfoSet) {
            uids.addItem(msg.getUniqueId());
        }

        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, messageFlags, 2, modificationSequence, uids, true) : new ImapStoreCommand(connection, messageFlags, 2, modificationSequence, uids, true);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="messages">The set of messages</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(null, messages, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="messages">The set of messages</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(null, messages, flags, lastKnownModSequence, callback, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="messages">The set of messages</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <param name="state">The optional state</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags(null, messages, flags, lastKnownModSequence, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags) {
        return beginChangeMessageFlags(connection, messages, flags, 0L, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, messages, flags, 0L, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags(connection, messages, flags, 0L, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags) {
        return beginChangeMessageFlags(null, messages, flags, 0L, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlags(null, messages, flags, 0L, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags(null, messages, flags, 0L, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, uidSet, true) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, uidSet, true);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified connection specific messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, seqSet, 1) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, seqSet, 1);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, lastKnownModSequence, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, lastKnownModSequence, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="uidSet">The set of message identifiers</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="seqSet">The set of message sequences</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsBySequences(connection, seqSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="uidSet">The set of message identifiers whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, 0, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="seqSet">The set of message sequences whose flags should be updated.</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> seqSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginChangeMessageFlagsBySequences(null, seqSet, flags, 0, callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startUid">The start uid</param>
    /// <param name="endUid">The end uid</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(connection, startUid, endUid, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startUid">The start uid</param>
    /// <param name="endUid">The end uid</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, startUid, endUid, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, startUid, endUid) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, startUid, endUid);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startSequence">The start sequence</param>
    /// <param name="endSequence">The end sequence</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(connection, startSequence, endSequence, flags, lastKnownModSequence, null, null);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="connection">The connection which will be used to perform mail changes operation.</param>
    /// <param name="startSequence">The start sequence</param>
    /// <param name="endSequence">The end sequence</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <param name="callback">The optional callback</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback) {
        return beginChangeMessageFlags(connection, startSequence, endSequence, flags, lastKnownModSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long lastKnownModSequence, AsyncCallback callback, Object state) {
        ImapStoreCommand task = connection == null ? new ImapStoreCommand(this, flags, 2, lastKnownModSequence, startSequence, endSequence) : new ImapStoreCommand(connection, flags, 2, lastKnownModSequence, startSequence, endSequence);
        return task.start(callback, state);
    }

    /// <summary>Begins an asynchronous operation that changes the flags of the specified messages.</summary>
    /// <param name="startUid">The start uid</param>
    /// <param name="endUid">The end uid</param>
    /// <param name="flags">The flag collection</param>
    /// <param name="lastKnownModSequence">The last known modification sequence</param>
    /// <returns>An IAsyncResult that represents the asynchronous call.</returns>
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long lastKnownModSequence) {
        return beginChangeMessageFlags(null, startUid, endUid, flags, lastKnownModSequence, null, null);
    }

}
