/*
 * Runs the invoice item search for InvoiceSearchDetailsPanel. loadData collects the results of the
 * chosen search methods into one Node. getInvoker returns the InvoiceSearchDetailsPanelClosure1 that
 * takes that node and applies it to the view. Both classes reach the panel's fields directly
 * through panel.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class InvoiceSearchDetailsPanelClosure extends ThreadSafeExecutable {

    final InvoiceSearchDetailsPanel panel;

    InvoiceSearchDetailsPanelClosure(final InvoiceSearchDetailsPanel panel, Object caller) {
        super(caller);
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node results = new Node();
        // For a solar company only flights are searched, and the four checkboxes are ignored.
        if (this.panel.isSolarCompany) {
            this.panel.searchFlights(results);
            return results;
        }
        // Every checked category adds to the same results node, always in the order flights, trade
        // goods, requisitions, purchase orders; with nothing checked an empty node is returned.
        if (this.panel.flights.getElement().isChecked()) {
            this.panel.searchFlights(results);
        }
        if (this.panel.tradeGoods.getElement().isChecked()) {
            this.panel.searchTradeGoods(results);
        }
        if (this.panel.requisitions.getElement().isChecked()) {
            this.panel.searchRequisitions(results);
        }
        if (this.panel.purchase.getElement().isChecked()) {
            this.panel.searchPurchaseOrders(results);
        }
        return results;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new InvoiceSearchDetailsPanelClosure1(this);
    }

    @Override
    public long getID() {
        // Every search task returns the same fixed ID, 0.
        return 0;
    }
}
