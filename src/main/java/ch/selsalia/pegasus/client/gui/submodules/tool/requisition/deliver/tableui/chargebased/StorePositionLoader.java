/*
 * Resolves a scanned barcode to a store position and returns it with its complete store attached.
 * The barcode service yields a light position. The store is then fetched by the position's store
 * id, and its positions are searched for one equal to the light position, so the returned node
 * carries a StorePositionComplete. Every failure to match ends in an IllegalStateException, never
 * a null result.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryWithBarcodeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.utils.BarcodeType;

import java.util.Objects;

class StorePositionLoader extends ThreadSafeExecutable {

	final TableRowPanelImpl panel;

	final String barcode;

	final BarcodeType barcodeType;

	StorePositionLoader(final TableRowPanelImpl tableRowPanelImpl, final String barcode,
			final BarcodeType barcodeType) {
		this.barcode = barcode;
		this.barcodeType = barcodeType;
		Objects.requireNonNull(tableRowPanelImpl);
		this.panel = tableRowPanelImpl;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#loadData()
	 */
	@Override
	public Node<?> loadData() throws Exception {
		// Upper-cased before the lookup, so lower-case input matches; a null barcode throws here.
		String usedBarcode = this.barcode.toUpperCase();
		StorePositionLight storePosLight = (StorePositionLight) (Object) (ServiceManagerRegistry
				.getService(InventoryWithBarcodeServiceManager.class)).getStorePositionForBarcode(this.barcodeType,
						usedBarcode).getValue();
		// A null result from the service skips the search and falls through to the exception.
		if (storePosLight != null) {
			StoreComplete complete = ServiceManagerRegistry
					.getService(StoreServiceManager.class)
					.getStoreByReference(new StoreReference(storePosLight.getStore().getId())).getValue();
			for (StorePositionComplete storePositionComplete : complete.getPositions()) {
				// Matching relies on equals between the complete position and the light one; if no
				// position of the store matches, the loop ends and the exception follows.
				if (storePositionComplete.equals(storePosLight)) {
					Node<StorePositionComplete> node = INodeCreator.getDefaultImpl()
							.getNode4DTO(storePositionComplete, false, false);
					// replace the light store of the position by the complete one
					Node<StoreLight> child = node.getChildNamed(StorePositionComplete_.store);
					// StorePositionLoaderCallback reads this child as StoreComplete, so this
					// replacement must stay.
					child.setValue(complete, 0);
					return node;
				}
			}
		}
		// Reached both when the barcode names no position and when the fetched store has no
		// matching position.
		throw new IllegalStateException("Position not found");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
	 */
	@Override
	public RemoteLoader getInvoker() {
		return new StorePositionLoaderCallback(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getID()
	 */
	@Override
	public long getID() {
		return 0;
	}

}
