/*
 * Resolves a scanned barcode to an article charge within the store and store position currently
 * chosen in the row panel. loadData first replaces the values of the two selected nodes in place
 * with the complete store and position, then asks the barcode service for the charge in that store
 * and position. The callback from getInvoker later picks the matching batch, relying on the
 * position node now holding a StorePositionComplete. A charge that is not found ends in an
 * exception rather than a null result.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryWithBarcodeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.utils.BarcodeType;

import java.util.Objects;

class BarcodeChargeLoader extends ThreadSafeExecutable {

	/**
	 * Row panel that supplies the selected store and position; the callback reads it too.
	 */
	final TableRowPanelImpl panel;

	final String barcode;

	final BarcodeType barcodeType;

	BarcodeChargeLoader(final TableRowPanelImpl tableRowPanelImpl, final String barcode,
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
		// Upper-cased before the lookup, so lower-case input matches the same charge; the barcode
		// must not be null or this throws.
		String usedBarcode = this.barcode.toUpperCase();
		Node<StoreLight> node = (Node<StoreLight>) this.panel.storeSearch.getSelectedItem();
		Node<StorePositionLight> node2 = (Node<StorePositionLight>) this.panel.storePositionSearch.getSelectedItem();
		// Loads the complete position for the selected light position; the store is loaded
		// separately, by reference, below.
		StorePositionComplete completeStorePos = (StorePositionComplete) (Object) (ServiceManagerRegistry
				.getService(StoreServiceManager.class))
				.getStore(node2.getValue()).getValue();
		StoreComplete completeStore = ServiceManagerRegistry
				.getService(StoreServiceManager.class)
				.getStoreByReference((StoreReference) node.getValue()).getValue();
		// Writes the complete DTOs back into the selected nodes so the search fields and the
		// callback see complete values; the charge lookup below then reads the store back from the
		// node as a StoreReference.
		node.setValue(completeStore, 0);
		node2.setValue(completeStorePos, 0);
		ArticleChargeComplete articleChargeComplete = ServiceManagerRegistry
				.getService(InventoryWithBarcodeServiceManager.class)
				.getChargeForBarcode(this.barcodeType, usedBarcode, (StoreReference) node.getValue(), node2.getValue())
				.getValue();
		// A null charge means the barcode matched nothing in this store and position; the message
		// names the store code and position name for that context.
		if (articleChargeComplete == null) {
			throw new IllegalStateException(
					"Charge not found in given Store " + completeStore.getCode() + " " + completeStorePos.getName());
		}
		// The callback compares this charge with each batch's charge using equals.
		return INodeCreator.getDefaultImpl().getNode4DTO(articleChargeComplete, false, true);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
	 */
	@Override
	public RemoteLoader getInvoker() {
		return new BarcodeChargeLoaderCallback(this);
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
