package com.aspose.email;

import com.aspose.email.internal.conversion.Bits;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient {

	IAsyncResult beginSaveMessageBySequence(final int sequenceNumber, Stream resultStream, AsyncCallback callback, Object state) {
		return this.startSaveMessageBySequenceWithState(null, sequenceNumber, resultStream, callback, state);
	}

	public final IAsyncResult beginSaveMessage(final String uniqueId, final String fileName) {
		return this.beginSaveMessage(null, uniqueId, fileName, null, null);
	}

	public final IAsyncResult beginSaveMessage(final String uniqueId, final String fileName, AsyncCallback callback) {
		return this.beginSaveMessage(null, uniqueId, fileName, callback, null);
	}

	public final IAsyncResult beginSaveMessage(final String uniqueId, final String fileName, AsyncCallback callback, Object state) {
		return this.beginSaveMessage(null, uniqueId, fileName, callback, state);
	}

	public final IAsyncResult beginSaveMessage(final int sequenceNumber, final String fileName) {
		return this.beginSaveMessage(null, sequenceNumber, fileName, null, null);
	}

	public final IAsyncResult beginSaveMessage(final int sequenceNumber, final String fileName, AsyncCallback callback) {
		return this.beginSaveMessage(null, sequenceNumber, fileName, callback, null);
	}

	public final IAsyncResult beginSaveMessage(final int sequenceNumber, final String fileName, AsyncCallback callback, Object state) {
		return this.beginSaveMessage(null, sequenceNumber, fileName, callback, state);
	}

	public final void endSaveMessage(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void saveMessage(final IConnection iConnection, final int sequenceNumber, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageBySequence(iConnection, sequenceNumber, stream);

					}
				});
	}

	void saveMessageBySequence(IConnection iConnection, final int sequenceNumber, final Stream resultStream) {
		this.endSaveMessage(this.startSaveMessageBySequenceWithState(iConnection, sequenceNumber, resultStream, null, null));
	}

	public final void saveMessage(final IConnection iConnection, final String uniqueId, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageByUniqueId(iConnection, uniqueId, stream);

					}
				});
	}

	void saveMessageByUniqueId(IConnection iConnection, final String uniqueId, final Stream resultStream) {
		this.endSaveMessage(this.startSaveMessageByUniqueIdWithState(iConnection, uniqueId, resultStream, null, null));
	}

	public final void saveMessage(IConnection iConnection, final String uniqueId, final String fileName) {

		this.endSaveMessage(this.beginSaveMessage(iConnection, uniqueId, fileName, null, null));
	}

	public final void saveMessage(IConnection iConnection, final int sequenceNumber, final String fileName) {

		this.endSaveMessage(this.beginSaveMessage(iConnection, sequenceNumber, fileName, null, null));
	}

	public final void saveMessage(final int sequenceNumber, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageBySequence(sequenceNumber, stream);

					}
				});
	}

	void saveMessageBySequence(final int sequenceNumber, final Stream resultStream) {

		this.saveMessageBySequence(null, sequenceNumber, resultStream);
	}

	public final void saveMessage(final String uniqueId, final OutputStream resultStream) {

		ActionRunner.execute(
				new StreamAction(resultStream)
				{
					@Override
					public void invoke(Stream stream) {

						ImapClient.this.saveMessageByUniqueId(uniqueId, stream);

					}
				});
	}

	void saveMessageByUniqueId(final String uniqueId, final Stream resultStream) {

		this.saveMessageByUniqueId(null, uniqueId, resultStream);
	}

	public final void saveMessage(final String uniqueId, final String fileName) {

		this.saveMessage(null, uniqueId, fileName);
	}

	public final void saveMessage(final int sequenceNumber, final String fileName) {

		this.saveMessage(null, sequenceNumber, fileName);
	}

	public final IAsyncResult beginSelectFolder(String folderName) {
		return this.beginSelectFolder(null, folderName, false, null, null);
	}

	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback) {
		return this.beginSelectFolder(null, folderName, false, callback, null);
	}

	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state) {
		return this.beginSelectFolder(null, folderName, false, callback, state);
	}

	public final IAsyncResult beginSelectFolder(String folderName, boolean readOnly, AsyncCallback callback, Object state) {
		return this.beginSelectFolder(null, folderName, readOnly, callback, state);
	}

	public final IAsyncResult beginSelectFolder(IConnection iConnection, String folderName) {
		return this.beginSelectFolder(iConnection, folderName, false, null, null);
	}

	public final IAsyncResult beginSelectFolder(IConnection iConnection, String folderName, AsyncCallback callback) {
		return this.beginSelectFolder(iConnection, folderName, false, callback, null);
	}

	public final IAsyncResult beginSelectFolder(IConnection iConnection, String folderName, AsyncCallback callback, Object state) {
		return this.beginSelectFolder(iConnection, folderName, false, callback, state);
	}

	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, boolean readOnly, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSelectFolderCommand command = (connection == null) ? (new ImapSelectFolderCommand(this, folderName, readOnly)) : (new ImapSelectFolderCommand(connection, folderName, readOnly));
		return command.beginExecute(callback, state);
	}

	public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult) {
		return (ImapFolderInfo)endAsyncOperation(asyncResult);
	}

	public final void selectFolder(IConnection iConnection, String folderName) {
		this.selectFolder(iConnection, folderName, false);
	}

	public final void selectFolder(IConnection iConnection, String folderName, boolean readOnly) {

		this.endSelectFolder(this.beginSelectFolder(iConnection, folderName, readOnly, null, null));
	}

	public final void selectFolder(String folderName) {
		this.selectFolder((IConnection)null, folderName, false);
	}

	public final void selectFolder(String folderName, boolean readOnly) {

		this.selectFolder((IConnection)null, folderName, readOnly);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit) {
		return this.beginSetQuota(null, quotaRootName, resourceName, resourceLimit, null, null);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
		return this.beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, null);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {
		return this.beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, state);
	}

	public final IAsyncResult beginSetQuota(IConnection iConnection, String quotaRootName, String resourceName, int resourceLimit) {
		return this.beginSetQuota(iConnection, quotaRootName, resourceName, resourceLimit, null, null);
	}

	public final IAsyncResult beginSetQuota(IConnection iConnection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
		return this.beginSetQuota(iConnection, quotaRootName, resourceName, resourceLimit, callback, null);
	}

	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {

		SetQuotaCommandTask command = (connection == null) ? (new SetQuotaCommandTask(this, quotaRootName, resourceName, resourceLimit)) : (new SetQuotaCommandTask(connection, quotaRootName, resourceName, resourceLimit));
		return command.beginExecute(callback, state);
	}

	public final ImapQuota[] endSetQuota(IAsyncResult asyncResult) {
		return Bits.<ImapQuota[]>cast(endAsyncOperation(asyncResult), ImapQuota[].class);
	}

	public final ImapQuota[] setQuota(IConnection iConnection, String quotaRootName, String resourceName, int resourceLimit) {

		return this.endSetQuota(this.beginSetQuota(iConnection, quotaRootName, resourceName, resourceLimit, null, null));
	}

	public final ImapQuota[] setQuota(String quotaRootName, String resourceName, int resourceLimit) {

		return this.setQuota(null, quotaRootName, resourceName, resourceLimit);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection iConnection, String folderName) {
		return this.beginSubscribeFolder(iConnection, folderName, null, null);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection iConnection, String folderName, AsyncCallback callback) {
		return this.beginSubscribeFolder(iConnection, folderName, callback, null);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		SubscribeFolderCommandTask command = (connection == null) ? (new SubscribeFolderCommandTask(this, folderName)) : (new SubscribeFolderCommandTask(connection, folderName));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName) {
		return this.beginSubscribeFolder((IConnection)null, folderName, null, null);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback) {
		return this.beginSubscribeFolder((IConnection)null, folderName, callback, null);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return this.beginSubscribeFolder((IConnection)null, folderName, callback, state);
	}

	public final void endSubscribeFolder(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void subscribeFolder(IConnection iConnection, String folderName) {

		this.endSubscribeFolder(this.beginSubscribeFolder(iConnection, folderName, null, null));
	}

	public final void subscribeFolder(String folderName) {

		this.subscribeFolder(null, folderName);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence) {
		return this.beginUndeleteMessage(iConnection, uniqueId, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, uniqueId, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {

		ImapStoreCommand command = (connection == null) ? (new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId)) : (new ImapStoreCommand(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {

		ImapStoreCommand command = (connection == null) ? (new ImapStoreCommand(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber)) : (new ImapStoreCommand(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, modificationSequence, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, modificationSequence, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId) {
		return this.beginUndeleteMessage(iConnection, uniqueId, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, uniqueId, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage(iConnection, uniqueId, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage(iConnection, sequenceNumber, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, uniqueId, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
		return this.beginUndeleteMessage((IConnection)null, sequenceNumber, 0L, callback, state);
	}

	public final void endUndeleteMessage(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void undeleteMessage(IConnection iConnection, int sequenceNumber) {

		this.undeleteMessage(iConnection, sequenceNumber, 0L);
	}

	public final void undeleteMessage(IConnection iConnection, String uniqueId) {

		this.undeleteMessage(iConnection, uniqueId, 0L);
	}

	public final void undeleteMessage(int sequenceNumber) {

		this.undeleteMessage((IConnection)null, sequenceNumber, 0L);
	}

	public final void undeleteMessage(String uniqueId) {

		this.undeleteMessage((IConnection)null, uniqueId, 0L);
	}

	public final void undeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence) {

		this.endUndeleteMessage(this.beginUndeleteMessage(iConnection, sequenceNumber, modificationSequence));
	}

	public final void undeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence) {

		this.endUndeleteMessage(this.beginUndeleteMessage(iConnection, uniqueId, modificationSequence));
	}

	public final void undeleteMessage(int sequenceNumber, long modificationSequence) {

		this.undeleteMessage((IConnection)null, sequenceNumber, modificationSequence);
	}

	public final void undeleteMessage(String uniqueId, long modificationSequence) {

		this.undeleteMessage((IConnection)null, uniqueId, modificationSequence);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, boolean doNotExpunge) {
		return this.beginUnselectFolder(iConnection, doNotExpunge, null, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, boolean doNotExpunge, AsyncCallback callback) {
		return this.beginUnselectFolder(iConnection, doNotExpunge, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback, Object state) {

		SelectFolderCommand command = (connection == null) ? (new SelectFolderCommand(this, doNotExpunge)) : (new SelectFolderCommand(connection, doNotExpunge));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge) {
		return this.beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback) {
		return this.beginUnselectFolder((IConnection)null, doNotExpunge, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state) {
		return this.beginUnselectFolder((IConnection)null, doNotExpunge, callback, state);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection) {
		return this.beginUnselectFolder(iConnection, false, null, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, AsyncCallback callback) {
		return this.beginUnselectFolder(iConnection, false, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection iConnection, AsyncCallback callback, Object state) {
		return this.beginUnselectFolder(iConnection, false, callback, state);
	}

	public final IAsyncResult beginUnselectFolder() {
		return this.beginUnselectFolder((IConnection)null, false, null, null);
	}

	public final IAsyncResult beginUnselectFolder(AsyncCallback callback) {
		return this.beginUnselectFolder((IConnection)null, false, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state) {
		return this.beginUnselectFolder((IConnection)null, false, callback, state);
	}

	public final void endUnselectFolder(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void unselectFolder(IConnection iConnection) {
		this.unselectFolder(iConnection, false);
	}

	public final void unselectFolder() {
		this.unselectFolder((IConnection)null, false);
	}

	public final void unselectFolder(IConnection iConnection, boolean doNotExpunge) {

		this.endUnselectFolder(this.beginUnselectFolder(iConnection, doNotExpunge, null, null));
	}

	public final void unselectFolder(boolean doNotExpunge) {

		this.unselectFolder((IConnection)null, doNotExpunge);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection iConnection, String folderName) {
		return this.beginUnsubscribeFolder(iConnection, folderName, null, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection iConnection, String folderName, AsyncCallback callback) {
		return this.beginUnsubscribeFolder(iConnection, folderName, callback, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		UnsubscribeFolderCommandTask command = (connection == null) ? (new UnsubscribeFolderCommandTask(this, folderName)) : (new UnsubscribeFolderCommandTask(connection, folderName));
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName) {
		return this.beginUnsubscribeFolder((IConnection)null, folderName, null, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback) {
		return this.beginUnsubscribeFolder((IConnection)null, folderName, callback, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return this.beginUnsubscribeFolder((IConnection)null, folderName, callback, state);
	}

	public final void endUnsubscribeFolder(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	public final void unsubscribeFolder(IConnection iConnection, String folderName) {

		this.endUnsubscribeFolder(this.beginUnsubscribeFolder(iConnection, folderName, null, null));
	}

	public final void unsubscribeFolder(String folderName) {

		this.unsubscribeFolder((IConnection)null, folderName);
	}
}
