/*
 * Sends the edited charge to the store service's updateCharge, passing the updateOrderPosition
 * flag, then puts the server's returned charge into the popup transaction's charge node. It runs
 * as a ThreadSafeExecutable. Its invoker, EditChargePriceUnitExpiryPopupClosure2x1, closes the
 * popup when the result is null.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;

class EditChargePriceUnitExpiryPopupClosure2 extends ThreadSafeExecutable {
    /**
     * This is the edited charge to be saved. The server's answer replaces it in the node, not in
     * this field.
     */
    final ArticleChargeComplete complete;
    final boolean updateOrderPosition;
    final EditChargePriceUnitExpiryPopup popup;

    EditChargePriceUnitExpiryPopupClosure2(final EditChargePriceUnitExpiryPopup popup, Object caller,
            ArticleChargeComplete complete, boolean updateOrderPosition) {
        super(caller);
        this.complete = complete;
        this.updateOrderPosition = updateOrderPosition;
        this.popup = popup;
    }

    @Override
    public Node<?> loadData() throws Exception {
        ArticleChargeComplete newComplete = ServiceManagerRegistry
                .getService(StoreServiceManager.class).updateCharge(this.complete, this.updateOrderPosition).getValue();
        // Existing values are cleared so the node holds only the server's version, set with
        // timestamp 0.
        this.popup.transaction.getChildNamed(ArticleChargeBatchComplete_.charge).removeExistingValues();
        this.popup.transaction.getChildNamed(ArticleChargeBatchComplete_.charge).setValue(newComplete, 0);
        // A null result makes EditChargePriceUnitExpiryPopupClosure2x1 close the popup. Exceptions
        // from updateCharge leave loadData uncaught.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new EditChargePriceUnitExpiryPopupClosure2x1(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
