/*
 * Loads the full charge record for the charge reference held in the popup's transaction and stores
 * it in the transaction's charge node. It runs as a ThreadSafeExecutable. loadData does the server
 * call, and getInvoker supplies an EditChargePriceUnitExpiryPopupClosure1x1 built around this
 * closure to receive the outcome.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;

class EditChargePriceUnitExpiryPopupClosure extends ThreadSafeExecutable {
    final EditChargePriceUnitExpiryPopup popup;

    EditChargePriceUnitExpiryPopupClosure(final EditChargePriceUnitExpiryPopup popup, Object caller) {
        super(caller);
        this.popup = popup;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The node is the charge child of the popup's transaction, and it is read and rewritten in
        // place.
        Node node = this.popup.transaction.getChildNamed(ArticleChargeBatchComplete_.charge);
        ArticleChargeReference reference = (ArticleChargeReference) node.getValue(ArticleChargeReference.class);
        // With no charge reference there is nothing to load, so null is returned and the node is
        // left as it is.
        if (reference != null) {
            try {
                ArticleChargeComplete complete = ServiceManagerRegistry.getService(StoreServiceManager.class).getCharge(reference).getValue();
                // Old values are removed first so the node holds only the freshly loaded record,
                // stamped with the current time.
                node.removeExistingValues();
                node.setValue(complete, System.currentTimeMillis());
                node.updateNode();
            } catch (ClientGetFromServerException e) {
                // A server failure is not rethrown. It is wrapped in a node named "Error" that
                // holds the exception, so the invoker receives it as an ordinary result.
                ViewNode<ClientGetFromServerException> r = new ViewNode<ClientGetFromServerException>("Error");
                r.setValue(e, 0L);
                return r;
            }
        } else {
            return null;
        }
        // On success the loaded data lives in the transaction node rather than in the returned
        // value.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new EditChargePriceUnitExpiryPopupClosure1x1(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
