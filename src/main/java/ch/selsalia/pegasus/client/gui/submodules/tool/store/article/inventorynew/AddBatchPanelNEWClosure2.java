/*
 * Runs a background correction of a batch of inventory contents and then gives focus back to the
 * panel. loadData sends the contents to the store service's correct call and wraps the returned
 * map in a ViewNode. It then clears the panel's inventory editor and its store and position
 * selections. The invoker's two callbacks, one for success and one for failure, both close the
 * panel's popup, rebuild focus cycles on whichever inventory views exist and move focus to the
 * article search.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;

import java.util.List;
import java.util.Map;

class AddBatchPanelNEWClosure2 extends ThreadSafeExecutable {
    final List contents;
    final AddBatchPanelNEW panel;

    AddBatchPanelNEWClosure2(final AddBatchPanelNEW panel, Object caller, List contents) {
        super(caller);
        this.contents = contents;
        this.panel = panel;
    }

    @Override
    public long getID() {
        return 0L;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Both true flags are passed through as given. The result maps each
        // IStockInventoryComplete to a String and becomes the value of the returned node.
        Map<IStockInventoryComplete, String> ret = ServiceManagerRegistry
                .getService(StoreServiceManager.class).correct(this.contents, true, true);
        ViewNode n = new ViewNode("");
        n.setValue(ret, 0L);
        // These resets are reached only when correct returns without throwing, so a failed
        // correction leaves the editor and the store and position selections as they were.
        this.panel.inventoryS.getEditor().remoteObjectLoaded(null);
        this.panel.box.getStoreNode().setValue(null, 0L);
        this.panel.box.getPositionNode().setValue(null, 0L);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                // Both callbacks end with the same steps: inventoryS and inventoryScreen may each
                // be null, so only the non-null ones get a new focus cycle before focus moves to
                // the article search.
                panel.popUpClosed(null);
                if (panel.inventoryS != null) {
                    panel.inventoryS.getEditor().createFocusCycle();
                }
                if (panel.inventoryScreen != null) {
                    panel.inventoryScreen.createFocusCycle();
                }
                panel.articleSearch.requestFocusInWindowNow();
            }

            @Override
            public void errorOccurred(ClientException exception) {
                InnerPopupFactory.showErrorDialog(exception, panel);
                panel.popUpClosed(null);
                if (panel.inventoryS != null) {
                    panel.inventoryS.getEditor().createFocusCycle();
                }
                if (panel.inventoryScreen != null) {
                    panel.inventoryScreen.createFocusCycle();
                }
                panel.articleSearch.requestFocusInWindowNow();
            }
        };
    }
}
