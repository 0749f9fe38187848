/*
 * Looks up off the calling thread how much of one chosen charge of a row's recipe is in stock at
 * the selected store position. loadData fetches all batches of the recipe at that position and
 * keeps the batch whose charge equals selectedCharge. It writes that batch's quantity, or null,
 * into currentStockNode and returns the batch as a node. getInvoker hands over to
 * ComponentDetailsPanelClosure4x1, which refreshes the currentStock label. currentStockNode is
 * therefore changed inside loadData, before the loader receives the result.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

class ComponentDetailsPanelClosure4 extends ThreadSafeExecutable {

    final Table2RowModel model;

    final ComboBox positionCombo;

    final RecipeChargeComplete selectedCharge;

    /**
     * Receives the found quantity; loadData overwrites it on every run.
     */
    final Node currentStockNode;

    final TextLabel currentStock;

    final ComponentDetailsPanel owner;

    @Override
    public Node<?> loadData() throws Exception {
        RecipeReference recipe = (RecipeReference) this.model.getNode()
                .getChildNamed(RecipeConsumeTransactionComplete_.recipe).getValue();
        StorePositionLight storePosition = (StorePositionLight) this.positionCombo.getNode().getValue();
        WeeklyPlanServiceManager service = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
        ListWrapper<RecipeChargeBatchComplete> stock = service.getRecipeBatchesForPosition(new RecipeReference(recipe.getId()),
                storePosition);
        // Stays null when no batch matches, including when the service returns an empty list.
        RecipeChargeBatchComplete batch = null;
        // There is no break, so if several batches share the charge the last one wins; for
        // example, matches at the first and third entries leave the third.
        for (RecipeChargeBatchComplete b : stock.getList()) {
            // Matching relies on the charge's equals; under the equals contract a null
            // selectedCharge never matches, and batch stays null.
            if (b.getCharge().equals(this.selectedCharge)) {
                batch = b;
            }
        }
        if (batch != null) {
            // The batch's quantity is passed into a new QuantityComplete before it is stored in
            // the node.
            this.currentStockNode.setValue(new QuantityComplete(batch.getQuantity()), 0L);
        } else {
            // Clears any stock value left from an earlier run when the charge is not stocked at
            // this position.
            this.currentStockNode.setValue(null, 0L);
        }
        // batch may be null here; when a batch matched, it is returned as the loaded node.
        return INodeCreator.getDefaultImpl().getNode4DTO(batch, false, true);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ComponentDetailsPanelClosure4x1(this, this.currentStock);
    }

    ComponentDetailsPanelClosure4(final ComponentDetailsPanel owner, final Table2RowModel model,
            final ComboBox positionCombo, final RecipeChargeComplete selectedCharge,
            final Node currentStockNode, final TextLabel currentStock) {
        super();
        this.model = model;
        this.positionCombo = positionCombo;
        this.selectedCharge = selectedCharge;
        this.currentStockNode = currentStockNode;
        this.currentStock = currentStock;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public long getID() {
        return 0L;
    }
}
