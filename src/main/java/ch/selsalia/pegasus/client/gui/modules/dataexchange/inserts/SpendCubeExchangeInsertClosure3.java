/*
 * Saves the spend cube settings that were edited in the insert and then schedules or stops the
 * spend cube timer to match. loadData commits the form into the settings node and marks every SFTP
 * exchange entry with the SFTP protocol. If the use flag is set, it saves the settings, registers
 * the timer data and saves again. Otherwise it stops the timer and saves once. Both branches then
 * request uncached settings and put the saved DTO into lastUpdates, and the invoker hides the
 * animation, ends the module and re-enables the insert afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class SpendCubeExchangeInsertClosure3 extends ThreadSafeExecutable {

	final SpendCubeExchangeInsert insert;

	SpendCubeExchangeInsertClosure3(final SpendCubeExchangeInsert insert) {
		this.insert = insert;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<?> loadData() throws Exception {
		// The form values must be committed before getValue, or the DTO read on the next line
		// would lack the user's edits.
		this.insert.settings.commit(SpendCubeSettingsComplete.class);
		SpendCubeSettingsComplete rimsc = this.insert.settings.getValue();
		for (SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete : rimsc.getDataExchangeSettings()) {
			sftpDataExchangeSettingsComplete.setDataExchangeProtocol(DataTransferProtocolE.SFTP);
		}
		// Boolean.TRUE.equals treats a null flag as false, so an unset flag takes the else branch
		// and stops the timer.
		if (rimsc != null && Boolean.TRUE.equals(rimsc.getUseSpendCube())) {
			// The timer settings built by the insert are attached before the first save, so the
			// stored settings hold a timer configuration before its data is registered.
			rimsc.setTimerServiceSettings(this.insert.createTimerService());
			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();
			SpendCubeSettingsComplete spendCubeSettings = rimsc;
			// The timer settings returned here replace the ones that were sent. The second
			// updateSettings then stores them, so the saved DTO carries the registered timer.
			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(spendCubeSettings.getTimerServiceSettings()).getValue();
			spendCubeSettings.setTimerServiceSettings(ts);
			spendCubeSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(spendCubeSettings).getValue();
			// The interval is managed with the auto-transfer value and the timer settings taken
			// from the stored result, with -1L passed as the last argument.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.SPEND_CUBE_EXCHANGE,
							spendCubeSettings.getAutoTransfer(), ts, -1L);
			// The return value is discarded; only the call itself is made here.
			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			// The node is built from the result of the later resave.
			Node<SpendCubeSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(spendCubeSettings, false, false);
			this.insert.lastUpdates.setNode(settings);
		} else {
			// The timer is stopped before saving, so a disabled exchange has no running timer even
			// if the save later throws.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.SPEND_CUBE_EXCHANGE);
			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();
			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			Node<SpendCubeSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.insert.lastUpdates.setNode(settings);
		}
		// The null result reaches remoteObjectLoaded, which ignores its node argument.
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				SpendCubeExchangeInsertClosure3.this.insert.hideAnimation();
				SpendCubeExchangeInsertClosure3.this.insert.module.ended();
				SpendCubeExchangeInsertClosure3.this.insert.setEnabled(true);
			}

			@SuppressWarnings("deprecation")
			@Override
			public void errorOccurred(ClientException exception) {
				// The UI is restored as in the success path before the error dialog opens on the
				// insert.
				SpendCubeExchangeInsertClosure3.this.insert.hideAnimation();
				SpendCubeExchangeInsertClosure3.this.insert.module.ended();
				SpendCubeExchangeInsertClosure3.this.insert.setEnabled(true);
				InnerPopupFactory.showErrorDialog(exception, SpendCubeExchangeInsertClosure3.this.insert);
			}
		};
	}

	@Override
	public long getID() {
		// Returns the fixed ID 0.
		return 0L;
	}

}
