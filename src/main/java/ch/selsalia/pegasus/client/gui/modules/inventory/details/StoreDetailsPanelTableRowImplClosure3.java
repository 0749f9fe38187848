/*
 * Toggles the inventory state of one store row: a store not blocked by inventory has its store
 * inventory started on the server, and a blocked one has it closed. loadData reads the inventory
 * from the editor and the store from the row, then calls the InventoryServiceManager. It writes
 * the returned StoreLight into both the row's InventoryStoreComplete and its store child node. The
 * RemoteLoader then shows a server error in a dialog or sets the row's lock button to the new
 * blocked state, and always restores the editor's cursor and enables the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.buttons.LockButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.util.Objects;

class StoreDetailsPanelTableRowImplClosure3 extends ThreadSafeExecutable {
	
	final StoreDetailsPanel.TableRowImpl row;
	
	StoreDetailsPanelTableRowImplClosure3(final StoreDetailsPanel.TableRowImpl row, Object caller) {
		super(caller);
		Objects.requireNonNull(row);
		this.row = row;
	}

	@Override
	public Node<?> loadData() throws Exception {
		InventoryComplete p = (InventoryComplete) row.panel.editor.getModel().getNode().getValue(InventoryComplete.class);
		StoreLight store = (StoreLight) row.model.getNode().getChildNamed(InventoryStoreComplete_.store).getValue(StoreLight.class);
		InventoryStoreComplete inventoryStore = (InventoryStoreComplete) row.model.getNode().getValue();
		StoreLight s = store;
		// The current blocked flag picks the direction, so a store whose getBlockedByInventory is
		// false is started and one whose flag is true is closed.
		if (!s.getBlockedByInventory()) {
			StoreLight l = ServiceManagerRegistry.getService(InventoryServiceManager.class).startStoreInventory(p, s).getValue();
			inventoryStore.setStore(l);
			row.model.getNode().setValue(inventoryStore, 0L);
			row.model.getNode().updateNode();
			Node storeNode = row.model.getNode().getChildNamed(InventoryStoreComplete_.store);
			// For a proxy, the new store becomes its source, and the clear and set that follow act
			// on the node it refers to.
			if (storeNode instanceof ProxyNode) {
				((ProxyNode) storeNode).setSource(l);
				storeNode = ((ProxyNode) storeNode).getRefNode();
			}
			storeNode.removeExistingValues();
			storeNode.setValue(l, 0L);
			storeNode.updateNode();
		} else {
			StoreLight l = ServiceManagerRegistry.getService(InventoryServiceManager.class).closeStoreInventory(p, s).getValue();
			inventoryStore.setStore(l);
			row.model.getNode().setValue(inventoryStore, 0L);
			row.model.getNode().updateNode();
			Node storeNode = row.model.getNode().getChildNamed(InventoryStoreComplete_.store);
			if (storeNode instanceof ProxyNode) {
				((ProxyNode) storeNode).setSource(l);
				storeNode = ((ProxyNode) storeNode).getRefNode();
			}
			storeNode.removeExistingValues();
			storeNode.setValue(l, 0L);
			storeNode.updateNode();
		}
		return row.model.getNode();
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {
			
			@Override
			public void remoteObjectLoaded(Node<?> node) {
				if (node != null) {
					if (node.getValue() instanceof ClientServerCallException) {
						InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), row);
					} else {
						// The delete control is synced only if it is a LockButton, and it is
						// checked exactly when the reloaded store is blocked by inventory.
						if (row.delete instanceof LockButton) {
							((LockButton) row.delete).setChecked(node.getChildNamed(InventoryStoreComplete_.store).getValue(StoreLight.class).getBlockedByInventory());
						}
					}
				}
				// This runs for a null node and after an error dialog too, so this path never
				// leaves the editor disabled.
				CursorController.showCursor(row.panel.editor, false);
				row.panel.editor.setEnabled(true);
			}
			
			@Override
			public void errorOccurred(ClientException exception) {
				row.panel.errorOccurred(exception);
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}

}
