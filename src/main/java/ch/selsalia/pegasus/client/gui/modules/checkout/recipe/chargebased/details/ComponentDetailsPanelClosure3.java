/*
 * Loads in the background the charges of a table row's recipe that are held at the store position
 * chosen in a combo box, and turns them into nodes. loadData reads the recipe reference from the
 * row's node and the position from positionCombo, asks WeeklyPlanServiceManager for the charges
 * and wraps the list. getInvoker pairs this work with a ComponentDetailsPanelClosure3x1 built over
 * chargeCombo. The owner panel must not be null at construction.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

class ComponentDetailsPanelClosure3 extends ThreadSafeExecutable {

    final Table2RowModel model;

    final ComboBox positionCombo;

    final ComboBox chargeCombo;

    final ComponentDetailsPanel owner;

    @Override
    public Node<?> loadData() throws Exception {
        // The row's recipe child must hold a RecipeReference, or the cast fails; product must not
        // be null, since its id is read below.
        RecipeReference product = (RecipeReference) this.model.getNode()
                .getChildNamed(RecipeConsumeTransactionComplete_.recipe).getValue();
        // positionCombo must already hold a selected StorePositionLight, which is passed unchanged
        // to the service.
        StorePositionLight storePosition = (StorePositionLight) this.positionCombo.getNode().getValue();
        WeeklyPlanServiceManager service = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
        // A new RecipeReference that carries only the id is sent, not the row's own reference
        // object.
        ListWrapper<RecipeChargeComplete> stock = service.getRecipeChargesForPosition(new RecipeReference(product.getId()),
                storePosition);
        // Each charge in the returned list is handed to the default node creator, with both flags
        // false.
        return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
    }

    @Override
    public RemoteLoader getInvoker() {
        // A new loader is created on every call, tied to this instance and to chargeCombo.
        return new ComponentDetailsPanelClosure3x1(this, this.chargeCombo);
    }

    ComponentDetailsPanelClosure3(final ComponentDetailsPanel owner, final Table2RowModel model,
            final ComboBox positionCombo, final ComboBox chargeCombo) {
        super();
        this.model = model;
        this.positionCombo = positionCombo;
        this.chargeCombo = chargeCombo;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public long getID() {
        return 0L;
    }
}
