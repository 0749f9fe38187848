/*
 * Looks up a store by a scanned barcode through the barcode service and returns it as a node.
 * StoreLoaderCallback, supplied by getInvoker, then selects that store and its default position in
 * the row panel. Nothing is read from the panel's current selection, so the barcode alone decides
 * the store.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryWithBarcodeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.utils.BarcodeType;

import java.util.Objects;

class StoreLoader extends ThreadSafeExecutable {

	final TableRowPanelImpl panel;

	final String barcode;

	final BarcodeType barcodeType;

	StoreLoader(final TableRowPanelImpl tableRowPanelImpl, final String barcode, final BarcodeType barcodeType) {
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
		// Upper-cased so lower-case scans match the same store; a null barcode throws here.
		String usedBarcode = this.barcode.toUpperCase();
		StoreComplete selectedStore = ServiceManagerRegistry
				.getService(InventoryWithBarcodeServiceManager.class).getStoreForBarcode(this.barcodeType,
						usedBarcode).getValue();
		// The node wraps the complete store, which the callback casts back to StoreComplete.
		return INodeCreator.getDefaultImpl().getNode4DTO(selectedStore, false, false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
	 */
	@Override
	public RemoteLoader getInvoker() {
		return new StoreLoaderCallback(this);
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
