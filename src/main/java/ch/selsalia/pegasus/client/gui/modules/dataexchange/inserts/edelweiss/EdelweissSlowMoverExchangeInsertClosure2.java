/*
 * Saves the slow mover exchange settings from the insert's form as a background task. It fixes the
 * send protocol to SFTP and stores the timer settings and then the full settings on the server. It
 * then reschedules the matching timer service and rebinds the insert's views to a node rebuilt
 * from the server's reply. Result handling goes to EdelweissSlowMoverExchangeInsertClosure2x1.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class EdelweissSlowMoverExchangeInsertClosure2 extends ThreadSafeExecutable {
	final EdelweissSlowMoverExchangeInsert insert;
	
	EdelweissSlowMoverExchangeInsertClosure2(final EdelweissSlowMoverExchangeInsert insert) {
		super();
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The node is committed into the DTO type first, so the value read next reflects what the
		// node currently holds.
		insert.settings.commit(EdelweissSlowMovingArticleExchangeSettingsComplete.class);
		EdelweissSlowMovingArticleExchangeSettingsComplete value = insert.settings.getValue();
		// The send protocol is forced to SFTP on every save, whatever the node held.
		value.getSendDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
		value.setSendTimerServiceSettings(insert.createTimerServiceConfig());
		// The timer settings are stored on their own before the main update, and the server's copy
		// replaces the local one, so updateSettings below carries the stored version.
		TimerServiceSettingsComplete sendTS = ServiceManagerRegistry
			.getService(SystemSettingsServiceManager.class).setTimerServiceData(value.getSendTimerServiceSettings())
					.getValue();
		value.setSendTimerServiceSettings(sendTS);
		// From here value is the server's reply, which the new node below is built from.
		value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
									.updateSettings(value).getValue();
		// Uses the active flag from the saved settings and the timer settings stored above.
		ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
			.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_SLOW_MOVER_EXCHANGE, value.getActive(),
				sendTS, -1);
		// The old settings node is replaced, so lastUpdates must be rebound after this line or it
		// would keep the previous node.
		insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
		insert.lastUpdates.setNode(insert.settings);
		insert.history.setNode(insert.slowMoverData);
		return null;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new EdelweissSlowMoverExchangeInsertClosure2x1(this);
	}
}
