/*
 * Loads the recipe charges stocked at the store position chosen in a row's position combo and
 * turns them into nodes. loadData reads the recipe from the row model and the position from
 * positionCombo, then queries WeeklyPlanServiceManager. getInvoker hands the loaded result to
 * ComponentDetailsPanelClosure3x1 together with chargeCombo. The panel reference is checked for
 * null in the constructor.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

class ComponentDetailsPanelClosure3 extends ThreadSafeExecutable {
    final Table2RowModel model;

    final ComboBox positionCombo;

    final ComboBox chargeCombo;

    final ComponentDetailsPanel panel;

    /**
     * The panel must not be null because Objects.requireNonNull rejects it, while model and both
     * combos are stored without any check.
     */
    ComponentDetailsPanelClosure3(final ComponentDetailsPanel panel, final Table2RowModel model, final ComboBox positionCombo,
            final ComboBox chargeCombo) {
        super();
        this.model = model;
        this.positionCombo = positionCombo;
        this.chargeCombo = chargeCombo;
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The row's recipe child must hold a RecipeReference, so a different value fails the cast,
        // and a null value fails later at product.getId().
        RecipeReference product = (RecipeReference) this.model.getNode()
                .getChildNamed(RecipeMoveTransactionComplete_.recipe).getValue();
        // The position is whatever value the position combo's node holds when loadData runs, not
        // the value it held when this closure was built.
        StorePositionLight storePosition = (StorePositionLight) this.positionCombo.getNode().getValue();
        // The service gets a new RecipeReference carrying only the recipe's id, not the reference
        // stored in the row.
        ListWrapper<RecipeChargeComplete> stock = ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class)
                .getRecipeChargesForPosition(new RecipeReference(product.getId()), storePosition);
        // Every charge in the returned list becomes a node, and the two false flags pass through
        // unchanged to createNodes.
        return INodeCreator.getDefaultImpl()
                .createNodes(stock.getList(), false, false);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ComponentDetailsPanelClosure3x1(this, this.chargeCombo);
    }

    @Override
    public long getID() {
        return 0L;
    }
}
