/*
 * Resets the last flight update through the NoPro exchange service and then restores the insert's
 * UI state. loadData makes the service call and returns no node. The RemoteLoader from getInvoker
 * then either clears the shown value or reports the failure. In both cases it hides the animation,
 * ends the module and enables the insert again.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class NoProExchangeInsertClosure3 extends ThreadSafeExecutable {

	final NoProExchangeInsert insert;

	NoProExchangeInsertClosure3(final NoProExchangeInsert insert, Object caller) {
		super(caller);
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.resetLastFlightUpdate();
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> loaded) {
				
				// Passing null clears the displayed last flight update, matching the reset just
				// done on the service side.
				insert.updateLastFlightUpdate(null);
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
			}

			@Override
			public void errorOccurred(final ClientException cause) {
				InnerPopupFactory.showErrorDialog(cause, Words.Failed, insert.resetLastFlightUpdate);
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
