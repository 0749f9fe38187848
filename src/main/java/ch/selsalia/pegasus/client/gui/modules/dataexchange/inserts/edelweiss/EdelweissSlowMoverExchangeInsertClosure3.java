/*
 * Asks the server to send the slow mover data in the background, then rebinds the insert's
 * last-updates view to its current settings node. The dialogs and UI reset are left to
 * EdelweissSlowMoverExchangeInsertClosure3x1.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissSlowMovingArticleExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

/**
 * Background task that triggers the slow mover data send on the server; the result is reported
 * through EdelweissSlowMoverExchangeInsertClosure3x1.
 */
class EdelweissSlowMoverExchangeInsertClosure3 extends ThreadSafeExecutable {
	final EdelweissSlowMoverExchangeInsert insert;


	EdelweissSlowMoverExchangeInsertClosure3(final EdelweissSlowMoverExchangeInsert insert, final Object caller) {
		// The caller object is handed to the base class.
		super(caller);
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// If sendData throws, the rebinding and return below do not run.
		ServiceManagerRegistry
			.getService(EdelweissSlowMovingArticleExchangeServiceManager.class).sendData();
		insert.lastUpdates.setNode(insert.settings);
		// The existing slow mover data node is returned unchanged as the load result.
		return insert.slowMoverData;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new EdelweissSlowMoverExchangeInsertClosure3x1(this);
	}
}
