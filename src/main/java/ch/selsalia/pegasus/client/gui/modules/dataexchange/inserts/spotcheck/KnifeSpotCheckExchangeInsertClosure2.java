/*
 * loadData writes the edited form into its DTO, saves the timer and spot check settings through
 * the service registry, and hands the server's copy back to the insert, both as rimtesc and as a
 * rebuilt settings node. The RemoteLoader from getInvoker then hides the animation, calls
 * module.ended and re-enables the insert on either outcome.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

/**
 * Background save of the knife spot check settings: commits the form, stores the settings and
 * starts or stops the KNIFE_SPOT_CHECK timer to match the use-spot-check flag.
 */
class KnifeSpotCheckExchangeInsertClosure2 extends ThreadSafeExecutable {

	final KnifeSpotCheckExchangeInsert insert;

	KnifeSpotCheckExchangeInsertClosure2(final KnifeSpotCheckExchangeInsert insert) {
		super();
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// Committing before getValue makes the value read below carry the form's current edits.
		insert.settings.commit(KnifeSpotCheckSettingsComplete.class);
		KnifeSpotCheckSettingsComplete value = insert.settings.getValue();
		if (Boolean.TRUE.equals(value.getUseSpotCheck())) {
			// A fresh daily timer is attached and stored through the system settings service, and
			// the stored copy replaces it, so both the spot check settings and the timer manager
			// below use the server's version in ts.
			value.setTimerServiceSettings(insert.createDailyTimerService());
			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(value.getTimerServiceSettings()).getValue();
			value.setTimerServiceSettings(ts);
			value = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class).updateSpotCheckSettings(value)
					.getValue();
			// The auto-generate flag is read from the settings the server returned, and a null
			// flag counts as false.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.KNIFE_SPOT_CHECK, Boolean.TRUE.equals(value.getAutoGenerate()), ts, -1);
		} else {
			// With the spot check off, the timer is stopped before the settings are saved.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.KNIFE_SPOT_CHECK);
			value = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class).updateSpotCheckSettings(value)
					.getValue();
		}
		// The DTO and the form node are both replaced with the server's result, so later edits and
		// saves start from the stored state.
		insert.rimtesc = value;
		insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
			}

			@Override
			public void errorOccurred(final ClientException exception) {
				InnerPopupFactory.showErrorDialog(exception, insert);
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}
}
