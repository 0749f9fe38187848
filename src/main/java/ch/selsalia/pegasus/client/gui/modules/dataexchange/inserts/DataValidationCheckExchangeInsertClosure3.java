/*
 * Runs one of four server-side check reports, chosen by type, then reloads the stock level check
 * settings into the insert so the form shows the server's state afterwards. The Boolean node it
 * returns goes to Closure3x1 through getInvoker.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class DataValidationCheckExchangeInsertClosure3 extends ThreadSafeExecutable {
	final DataValidationCheckExchangeInsert insert;
	final int type; // 0 = stock level, 1 = inventory date, 2 = charge without batches, 3 = charge with only IR batches

	DataValidationCheckExchangeInsertClosure3(final DataValidationCheckExchangeInsert insert, final Object ownerObject,
		final int type) {
		super(ownerObject);
		this.type = type;
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Node<Boolean> n = new Node<Boolean>();
		// Example: type 2 runs generateChargeWithoutBatchesCheck. A value outside 0 to 3 runs no
		// report but still reaches the reload and returns true.
		switch (type) {
			case 0:
				ServiceManagerRegistry.getService(StoreServiceManager.class)
					.generateStockLevelCheck();
				break;
			case 1:
				ServiceManagerRegistry.getService(StoreServiceManager.class)
					.generateInventoryDateCheck();
				break;
			case 2:
				ServiceManagerRegistry.getService(StoreServiceManager.class)
					.generateChargeWithoutBatchesCheck();
				break;
			case 3:
				ServiceManagerRegistry.getService(StoreServiceManager.class)
					.generateChargeWithOnlyIRBatchesCheck();
				break;
			default:
				break;

		}
		n.setValue(true, 0L);
		// If a generate call throws, these two assignments are skipped and insert.edsc and
		// insert.settings keep their previous values.
		this.insert.edsc = ServiceManagerRegistry
			.getService(StoreServiceManager.class)
			.getStockLevelCheckSettings().getValue();
		this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.insert.edsc, false, false);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new DataValidationCheckExchangeInsertClosure3x1(this);
	}

	@Override
	public long getID() {
		return 0L;
	}
}
