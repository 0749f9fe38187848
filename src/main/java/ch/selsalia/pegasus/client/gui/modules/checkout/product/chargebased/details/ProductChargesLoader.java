/*
 * Fetches the stock charges of one row's product at the store position currently chosen in a combo
 * box and turns them into a node tree. loadData reads the product from the row model and the
 * position from positionCombo, asks the weekly-plan service for matching charges and returns the
 * built nodes. getInvoker hands the outcome to a ProductChargesLoaderListener tied to the same
 * charge combo box and panel.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.Objects;

/**
 * Loads the charges of the row's product that are stored at the selected store position.
 */
class ProductChargesLoader extends ThreadSafeExecutable {

    final Table2RowModel model;

    final ComboBox positionCombo;

    final ComboBox chargeCombo;

    /**
     * Must not be null, because the listener uses it as the parent of its error dialog, so the
     * constructor rejects null up front instead of failing later on the error path.
     */
    final ComponentDetailsPanel panel;

    ProductChargesLoader(final ComponentDetailsPanel p, final Table2RowModel model, final ComboBox positionCombo,
            final ComboBox chargeCombo) {
        this.model = model;
        this.positionCombo = positionCombo;
        this.chargeCombo = chargeCombo;
        this.panel = Objects.requireNonNull(p);
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The row's product child must hold a ProductReference: another value type fails with a
        // ClassCastException, and a null value fails at getId below.
        ProductReference product = (ProductReference) model.getNode()
                .getChildNamed(ProductConsumeTransactionComplete_.product).getValue();
        StorePositionLight storePosition = (StorePositionLight) this.positionCombo.getNode().getValue();
        // A new ProductReference is built from the id alone, and a null position is passed to the
        // service as is.
        ListWrapper<ProductChargeComplete> stock = ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class).getProductChargesForPosition(
                        new ProductReference(product.getId()), storePosition);
        return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ProductChargesLoaderListener(this, this.chargeCombo);
    }

    @Override
    public long getID() {
        return 0;
    }
}
