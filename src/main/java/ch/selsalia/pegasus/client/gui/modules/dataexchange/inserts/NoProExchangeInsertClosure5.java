/*
 * Saves the NoPro exchange settings edited in the insert and brings the three timer services
 * (daily, hourly, update) in line with the auto-exchange flag. loadData commits the settings node
 * and completes the DTO with SFTP and freshly built timer settings. It then either persists and
 * schedules the timers, or stops them and persists. Afterwards it rebuilds insert.settings from
 * the saved DTO and rebinds the elements that display it, so the insert's shared state reflects
 * the copy the service returned. The handlers from getInvoker only restore the UI, and show an
 * error dialog on failure.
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
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class NoProExchangeInsertClosure5 extends ThreadSafeExecutable {

	final NoProExchangeInsert insert;

	/**
	 * Unlike the sibling closures, no caller is passed, so the superclass's no-argument
	 * constructor is used.
	 */
	NoProExchangeInsertClosure5(final NoProExchangeInsert insert) {
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<?> loadData() throws Exception {
		// The commit comes before getValue, so the DTO below is read only after the node has been
		// committed.
		insert.settings.commit(ESpecsSettingsComplete.class);
		NoProExchangeSettingsComplete sett = insert.settings.getValue();
		// The protocol is forced to SFTP on every save, whatever the DTO held before.
		sett.getDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
		sett.setTimerServiceSettingsDaily(insert.createTimerServiceDaily());
		sett.setTimerServiceSettingsHourly(insert.createTimerServiceHourly());
		sett.setTimerServiceSettingsUpdate(insert.createTimerServiceUpdate());
		// Boolean.TRUE.equals treats a null flag like false, so a null flag stops the timers
		// instead of throwing on unboxing.
		if (Boolean.TRUE.equals(sett.getAutoExchangeData())) {
			// The settings are saved first, and the returned DTO is used from here on.
			sett = ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).updateSettings(sett).getValue();
			TimerServiceSettingsComplete daily = ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).setTimerServiceData(sett
					.getTimerServiceSettingsDaily()).getValue();
			sett.setTimerServiceSettingsDaily(daily);
			TimerServiceSettingsComplete hourly = ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).setTimerServiceData(sett
					.getTimerServiceSettingsHourly()).getValue();
			sett.setTimerServiceSettingsHourly(hourly);
			TimerServiceSettingsComplete update = ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).setTimerServiceData(sett
					.getTimerServiceSettingsUpdate()).getValue();
			sett.setTimerServiceSettingsUpdate(update);
			// The settings are saved a second time so the stored settings carry the timer settings
			// returned by setTimerServiceData above.
			sett = ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).updateSettings(sett).getValue();
			// The timers are scheduled with the timer settings returned by the service, not the
			// locally built ones.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.NO_PRO_EXCHANGE_DAILY, sett
							.getAutoExchangeData(), daily, -1);
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.NO_PRO_EXCHANGE_HOURLY, sett
							.getAutoExchangeData(), hourly, -1);
			// The update timer is handled only for NoPro companies, both here and in the stop
			// branch.
			if (CompanyUtil.isNoPro(insert.systemSettings)) {
				ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
						.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.NO_PRO_UPDATE, sett
								.getAutoExchangeData(), update, -1);
			}
		} else {
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.NO_PRO_EXCHANGE_HOURLY);
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.NO_PRO_EXCHANGE_DAILY);
			if (CompanyUtil.isNoPro(insert.systemSettings)) {
				ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
						.stopTimerService(ServiceTypesForTimerService.NO_PRO_UPDATE);
			}
			sett = ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).updateSettings(sett).getValue();
		}
		// A new node replaces insert.settings, so the elements below must be rebound; left alone
		// they would still show the old node.
		insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(sett, false,
				false);
		insert.lastUpdates.setNode(insert.settings);
		insert.lastFlightUpdate.getElement().setNode(
				insert.settings.getChildNamed(NoProExchangeSettingsComplete_.lastFlightUpdate));
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> loaded) {
				
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				
			}

			@Override
			public void errorOccurred(final ClientException cause) {
				// On failure the animation is hidden, the module ended and the insert enabled again,
				// as on success, before the error dialog is shown.
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				InnerPopupFactory.showErrorDialog(cause, insert);
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}
}
