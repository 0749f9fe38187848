/*
 * Sends the commission tracking file through the Edelweiss service as a ThreadSafeExecutable task,
 * then reloads the tracked-article commission settings into the owning insert so its last-update
 * view is refreshed; getInvoker wraps this closure in a RemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class TrackedArticleCommissionExchangeInsertClosure3 extends ThreadSafeExecutable {

	/**
	 * Insert whose settings fields loadData overwrites.
	 */
	final TrackedArticleCommissionExchangeInsert insert;

	TrackedArticleCommissionExchangeInsertClosure3(final TrackedArticleCommissionExchangeInsert inserts, Object caller) {
		super(caller);
		this.insert = inserts;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Node<Boolean> ret = new Node<Boolean>();

		EdelweissServiceManager edMan = ServiceManagerRegistry.getService(EdelweissServiceManager.class);
		edMan.sendCommissionTrackingFile();
		// If sending throws, the exception propagates and the settings are not reloaded.
		ret.setValue(true, 0L);

		// reload the settings so the last update info is refreshed
		SystemSettingsServiceManager ssMan = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
		insert.rimsisc = ssMan.getTrackedArticleCommissionSettings().getValue();
		// Rebuilt from the fresh DTO before lastUpdates is repointed, so lastUpdates is not left
		// on the old node.
		insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(insert.rimsisc, false, false);
		insert.lastUpdates.setNode(insert.settings);
		return ret;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new TrackedArticleCommissionExchangeInsertClosure3x1(this);
	}

	@Override
	public long getID() {
		// Every instance reports ID 0.
		return 0;
	}
}
