/*
 * Adds stores found by a search to the inventory store table. loadData sends the stored
 * StoreSearchConfiguration to the search service and wraps the SearchResult in a Node. The
 * RemoteLoader from getInvoker takes a Node of that shape and turns each store not yet listed into
 * a new InventoryStoreComplete row. It then hides the editor's committing animation and re-enables
 * the editor, while failures go to the panel's errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.util.Objects;

class StoreDetailsPanelClosure extends ThreadSafeExecutable {
	
	final StoreSearchConfiguration searchConfiguration;
	
	final StoreDetailsPanel panel;
	
	StoreDetailsPanelClosure(final StoreDetailsPanel panel, Object caller, final StoreSearchConfiguration searchConfiguration) {
		super(caller);
		// Only the panel is null-checked; the search configuration may be null and is passed on as
		// is.
		Objects.requireNonNull(panel);
		this.panel = panel;
		this.searchConfiguration = searchConfiguration;
	}

	@Override
	public Node<?> loadData() throws Exception {
		SearchResult<StoreLight> r = null;
		r = ServiceManagerRegistry.getService(SearchServiceManager.class).search((ADtoSearchConfiguration) searchConfiguration);
		Node n = new Node<SearchResult<StoreLight>>();
		n.setValue(r, 0L);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				// Rows are added and the editor is re-enabled only when the node holds a
				// SearchResult.
				if (node.getValue() instanceof SearchResult<?>) {
					SearchResult<StoreLight> r = (SearchResult<StoreLight>) node.getValue();
					for (StoreLight l : r.getResults()) {
						if (isStoreContaining(l)) {
							// store is already listed, skip it
						} else {
							InventoryStoreComplete rr = new InventoryStoreComplete();
							rr.setClientOId(ADTO.getNextId());
							// The sequence is the row count at the time of the add, so with three
							// rows listed the new row gets sequence 3.
							rr.setSequence(panel.table.getRowCount());
							rr.setStore(l);
							Node n = INodeCreator.getDefaultImpl().getNode4DTO(rr, true, false);
							panel.table.getModel().getNode().addChild(n, 0L);
						}
					}
					panel.editor.hideCommittingAnimation();
					panel.editor.setEnabled(true);
				}

			}

			private boolean isStoreContaining(StoreLight l) {
				for (Table2RowPanel p : panel.table.getRows()) {
					// A store counts as listed when it equals the value of the store child of any
					// existing row's node, and the scan is linear in the row count.
					if (l.equals(p.getModel().getNode().getChildNamed(InventoryStoreComplete_.store).getValue())) {
						return true;
					}
				}
				return false;
			}

			@Override
			public void errorOccurred(ClientException exception) {
				panel.errorOccurred(exception);
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}

}
