/*
 * Saves the Retail in Motion exchange settings edited in the insert, on a background executable.
 * The settings DTO is read from the insert's settings node and given the email protocol and a
 * monthly timer. Its email recipients and unit mappings are rebuilt from the rows of two tables.
 * It is then sent through SystemSettingsServiceManager, and the DTO the server returns becomes the
 * insert's new settings node. loadData returns null, and handling on completion is left to the
 * invoker from getInvoker.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionUnitMappingSettingsComplete;

import java.util.ArrayList;
import java.util.List;

class RetailInMotionTransactionExchangeInsertClosure3 extends ThreadSafeExecutable {

	final RetailInMotionTransactionExchangeInsert insert;

	RetailInMotionTransactionExchangeInsertClosure3(final RetailInMotionTransactionExchangeInsert insert) {
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The node is committed before getValue, so the DTO read next is the committed one.
		this.insert.settings.commit(RetailInMotionTransactionExchangeSettingsComplete.class);
		RetailInMotionTransactionExchangeSettingsComplete rimtesc = this.insert.settings.getValue();
		rimtesc.getEMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
		rimtesc.setTimerServiceSettings(this.insert.createMonthlyTimerService());
		List<Table2RowPanel> uTIFList = this.insert.usersToInform.getRows();
		// A fresh list replaces the old one, so a row deleted from the table does not stay saved.
		// The contains check drops duplicates by equals: two rows holding equal receipts add one
		// entry.
		rimtesc.getEMailDataExchangeSettings().setMailReceipts(new ArrayList<>());
		for (Table2RowPanel utif : uTIFList) {
			EMailReceiptComplete l = (EMailReceiptComplete) utif.getModel().getNode().getValue();
			if (!rimtesc.getEMailDataExchangeSettings().getMailReceipts().contains(l)) {
				rimtesc.getEMailDataExchangeSettings().getMailReceipts().add(l);
			}
		}

		List<Table2RowPanel> uMList = this.insert.unitMapping.getRows();
		// Rebuilt the same way as the recipients: a new list, then one entry per distinct row
		// value.
		rimtesc.setUnitMapping(new ArrayList<>());
		for (Table2RowPanel um : uMList) {
			RetailInMotionUnitMappingSettingsComplete l = (RetailInMotionUnitMappingSettingsComplete) um.getModel().getNode().getValue();
			if (!rimtesc.getUnitMapping().contains(l)) {
				rimtesc.getUnitMapping().add(l);
			}
		}

		// Both branches save and wrap the returned DTO in a new node. Only the enabled branch
		// rebinds history to retailInMotionData. The other branch calls getSettingsUnCached and
		// discards its result.
		if (rimtesc.getUseRetailInMotionInterface()) {
			rimtesc = ServiceManagerRegistry.getService(
					SystemSettingsServiceManager.class).updateSettings(rimtesc).getValue();
			Node<RetailInMotionTransactionExchangeSettingsComplete> settingsA = INodeCreator.getDefaultImpl().getNode4DTO(rimtesc,
					false, false);
			// The edited DTO is replaced by the server's copy, so later edits start from what was
			// stored.
			this.insert.settings = settingsA;
			this.insert.lastUpdates.setNode(settingsA);
			this.insert.history.setNode(this.insert.retailInMotionData);
		} else {
			rimtesc = ServiceManagerRegistry.getService(
					SystemSettingsServiceManager.class).updateSettings(rimtesc).getValue();
			this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(rimtesc, false, false);
			ServiceManagerRegistry.getService(
					SystemSettingsServiceManager.class).getSettingsUnCached();
			this.insert.lastUpdates.setNode(this.insert.settings);
		}
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RetailInMotionTransactionExchangeInsertClosure3x1(this);
	}

	@Override
	public long getID() {
		// Always 0 here, as in the send closure.
		return 0;
	}

}
