/*
 * Preview variant of the order details panel; it passes its arguments straight to
 * OrderDetailsPanel, inserting true as the fifth argument before orderFixed.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details.utils;

import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.OrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Container;

public class OrderPanel extends OrderDetailsPanel {

    private static final long serialVersionUID = 1L;

    public OrderPanel(Container aParent, IDataHandler dataHandler, Node orderList, ArticleDetailsPanel ap,
            boolean orderFixed) {
        super(aParent, dataHandler, orderList, ap, true, orderFixed);
    }
}
