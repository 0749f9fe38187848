/*
 * Sends the daily reporting at once through the retail service, then reloads the reporting
 * settings and points both the last updates view and the history view at fresh data. The true
 * Boolean it returns goes to Closure4x1, which shows the success message.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class DutyFreeDailyReportingInsertClosure4 extends ThreadSafeExecutable {
	final DutyFreeDailyReportingInsert insert;

	DutyFreeDailyReportingInsertClosure4(final DutyFreeDailyReportingInsert insert, final Object ownerObject) {
		super(ownerObject);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Node<Boolean> n = new Node<Boolean>();
		ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
			.sendDailyReporting();
		// This is reached only if sendDailyReporting returns normally. An exception skips the
		// reload below, so the insert keeps its old settings.
		n.setValue(true, 0L);
		this.insert.rimtesc = ServiceManagerRegistry
			.getService(RetailInMotionServiceManager.class)
			.getDailyReportingSettings().getValue();
		this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.insert.rimtesc, false, false);
		// lastUpdates gets the same node as insert.settings, so both show the reloaded settings.
		this.insert.lastUpdates.setNode(this.insert.settings);
		this.insert.history.setNode(this.insert.retailInMotionData);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new DutyFreeDailyReportingInsertClosure4x1(this);
	}

	@Override
	public long getID() {
		return 0L;
	}
}
