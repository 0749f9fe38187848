/*
 * loadData reads the edited charge from the panel's node and fetches the stored one. The charge
 * quantity is derived from the stored charge's quantity and converted to the edited article's base
 * unit. Each batch keeps its own edited quantity, converted to the settings' default customs
 * penalty unit. The charge returned by updateArticleCharge replaces the node's value, and the
 * invoker only re-enables the panel or shows the error.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.sql.Timestamp;

/*
 * Commits the edited charge, converts its quantities and stores it.
 */
class ChargeDetailsPanelClosure3 extends ThreadSafeExecutable {
    /**
     * Provides chargeNode and the settings that name the batch target unit; it is also the parent
     * of error dialogs.
     */
    final ChargeDetailsPanel panel;

    ChargeDetailsPanelClosure3(final ChargeDetailsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The commit comes first so the value read next reflects the edits in the node.
        panel.chargeNode.commitThis(ArticleChargeComplete.class);

        ArticleChargeComplete chargeComplete = panel.chargeNode
                .getValue(ArticleChargeComplete.class);

        // get the unchanged charge from service
        ArticleChargeComplete oldCharge = ServiceManagerRegistry
                .getService(SupplyServiceManager.class).getArticleCharge(
                new ArticleChargeReference(chargeComplete.getId())).getValue();

        // The amount is cut to a whole number by longValue before conversion, so a stored 2.75
        // converts as 2; the article and packing quantities used for conversion come from the
        // stored charge.
        double amountInBaseUnit = UnitConversionToolkit.convertUnit(oldCharge.getQuantity().getUnit(), chargeComplete
                .getBasicArticle().getBaseUnit(), oldCharge.getQuantity().getAmount().longValue(),
                oldCharge.getBasicArticle(), oldCharge.getPackingQuantities());

        StoreQuantityComplete qtyInBaseUnit = UnitConversionToolkit.convertToStoreQuantity(new QuantityComplete(
                amountInBaseUnit, chargeComplete.getBasicArticle().getBaseUnit()), oldCharge.getBasicArticle(),
                new Timestamp(System.currentTimeMillis()));

        chargeComplete.setQuantity(qtyInBaseUnit);

        // With no batches the loop does nothing; inside it, amountInBaseUnit and qtyInBaseUnit are
        // reused for values in the default customs penalty unit.
        for (ArticleChargeBatchComplete batchComplete : chargeComplete.getBatches()) {
            // Each batch is converted from its own edited unit and amount, again truncated by
            // longValue.
            amountInBaseUnit = UnitConversionToolkit.convertUnit(batchComplete.getQuantity().getUnit(),
                    panel.settings.getDefaultCustomsPenaltyUnit(), batchComplete.getQuantity()
                            .getAmount().longValue(),
                    oldCharge.getBasicArticle(),
                    oldCharge.getPackingQuantities());

            qtyInBaseUnit = UnitConversionToolkit.convertToStoreQuantity(new QuantityComplete(
                    amountInBaseUnit, panel.settings.getDefaultCustomsPenaltyUnit()), oldCharge
                            .getBasicArticle(),
                    new Timestamp(System.currentTimeMillis()));

            batchComplete.setQuantity(qtyInBaseUnit);
        }

        // The local charge is replaced by what the service returns, so the node set below holds
        // the server's version.
        chargeComplete = ServiceManagerRegistry
                .getService(SupplyServiceManager.class).updateArticleCharge(
                chargeComplete).getValue();
        panel.chargeNode.setValue(chargeComplete, 0);
        panel.chargeNode.updateNode();
        // Null is returned since remoteObjectLoaded never reads the node.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                panel.setEnabled(true);
            }

            @Override
            public void errorOccurred(ClientException e) {
                // On error the panel is re-enabled as well, so the user can edit or retry.
                panel.setEnabled(true);
                InnerPopupFactory.showErrorDialog(e, panel);
            }
        };
    }

    @Override
    public long getID() {
        return 0;
    }
}
