/*
 * Saves the duty free daily reporting settings from the form, including the mail recipients listed
 * in the users table, and starts or stops the daily reporting timer on the server. loadData
 * commits the form, forces email as the transfer protocol and rebuilds the recipient list. It then
 * takes one of two paths depending on the daily reporting flag; both paths save through the system
 * settings service and set the node shown by lastUpdates. The result goes to
 * DutyFreeDailyReportingInsertClosure3x1.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.ArrayList;
import java.util.List;

class DutyFreeDailyReportingInsertClosure3 extends ThreadSafeExecutable {
	final DutyFreeDailyReportingInsert insert;

	DutyFreeDailyReportingInsertClosure3(final DutyFreeDailyReportingInsert insert) {
		super();
		this.insert = insert;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<?> loadData() throws Exception {
		// commit copies the form's edits into the DTO before it is read.
		this.insert.settings.commit(RetailInMotionDailyReportingSettingsComplete.class);
		RetailInMotionDailyReportingSettingsComplete rimtesc = this.insert.settings.getValue();
		rimtesc.getMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
		List<Table2RowPanel> uTIFList = this.insert.usersToInform.getRows();
		// The recipient list is replaced, not merged, so recipients removed from the table are
		// dropped. The contains check depends on EMailReceiptComplete equality: rows A, B, A give
		// the list [A, B].
		rimtesc.getMailDataExchangeSettings().setMailReceipts(new ArrayList<EMailReceiptComplete>());
		for (Table2RowPanel utif : uTIFList) {
			EMailReceiptComplete l = ((Node<EMailReceiptComplete>) utif.getModel().getNode()).getValue();
			if (!rimtesc.getMailDataExchangeSettings().getMailReceipts().contains(l)) {
				rimtesc.getMailDataExchangeSettings().getMailReceipts().add(l);
			}
		}
		// Boolean.TRUE.equals treats a null flag as off.
		if (Boolean.TRUE.equals(rimtesc.getUseDailyReporting())) {
			// The timer settings carry the hour and minute from the form; only missing ones are
			// replaced by the 19:50 default. When daily reporting is off, the stored timer settings
			// are kept as they are.
			if (rimtesc.getTimerServiceSettings() == null
					|| rimtesc.getTimerServiceSettings().getTimerServiceConfig() == null) {
				rimtesc.setTimerServiceSettings(this.insert.createDailyTimerService());
			}
			TimerServiceSettingsComplete ts;
			ts = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.setTimerServiceData(rimtesc.getTimerServiceSettings()).getValue();
			rimtesc.setTimerServiceSettings(ts);
			rimtesc = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.updateSettings(rimtesc).getValue();
			// The switch passed to the timer manager is getAutoSendData, not the daily reporting
			// flag tested above.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.DUTY_FREE_DAILY_REPORTING,
					rimtesc.getAutoSendData(), ts, -1L);
			// On this path only lastUpdates gets the saved DTO. insert.settings still points to
			// the committed form node, and history is reset to retailInMotionData.
			Node<RetailInMotionDailyReportingSettingsComplete> settingsA = INodeCreator
				.getDefaultImpl().getNode4DTO(rimtesc, false, false);
			this.insert.lastUpdates.setNode(settingsA);
			this.insert.history.setNode(this.insert.retailInMotionData);
		} else {
			// The timer is stopped before the save. Then insert.settings is replaced by a node of
			// the saved DTO, and lastUpdates shows that same node.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.stopTimerService(ServiceTypesForTimerService.DUTY_FREE_DAILY_REPORTING);
			rimtesc = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.updateSettings(rimtesc).getValue();
			this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(rimtesc, false, false);
			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				.getSettingsUnCached();
			this.insert.lastUpdates.setNode(this.insert.settings);
		}
		// Both paths return null, so the loader receives no value.
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new DutyFreeDailyReportingInsertClosure3x1(this);
	}

	@Override
	public long getID() {
		return 0L;
	}
}
