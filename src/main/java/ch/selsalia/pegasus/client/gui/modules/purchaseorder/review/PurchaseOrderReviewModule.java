/*
 * Review variant of the purchase order module. It reports the purchase-review access definition as
 * its invoker, answers true to isCheck and uses the ONE smart icon configuration. It never lets a
 * row be deleted.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.review;

import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModule;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderReviewAccess;

public class PurchaseOrderReviewModule extends PurchaseOrderModule implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModule#getInvoker() */
    @Override
    public AccessDefinitionComplete getInvoker() {
        // Access to this module is checked against the review definition rather than the base
        // module's.
        return PurchaseOrderReviewAccess.MODULE_PURCHASE_REVIEW;
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModule#isCheck() */
    @Override
    public boolean isCheck() {
        return true;
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModule#isDeletable(ch.icit.pegasus
     * .client.gui.table.RowModel) */
    @Override
    public boolean isDeletable(RowModel<PurchaseOrderLight> model) {
        // Returns false for every row, whatever the order's state, so no order can be deleted from
        // the review screen.
        return false;
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModule#getPossibleSmartIcons() */
    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        // One smart icon slot per row in the review table.
        return Table.SmartIconConfiguration.ONE;
    }

}
